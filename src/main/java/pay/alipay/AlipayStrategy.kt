/*
 * Runs an Alipay payment for an AliPayRequest. pay stores the activity, request and callback, then
 * starts a worker thread that calls the SDK's blocking payV2. The result map is posted to a
 * main-looper handler, which reads resultStatus and reports back through the callback held in the
 * companion object.
 */
package pay.alipay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.callback.TaskCallback
import com.alipay.sdk.app.PayTask
import pay.api.PayApi
import pay.api.PayInfo

class AlipayStrategy : PayApi {

    companion object{
        private const val SDK_PAY_FLAG = 6406

        /**
         * Shared by every instance, so each call to pay replaces the callback that the next result
         * is delivered to.
         */
        private var callback:TaskCallback?=null

        fun getCallback():TaskCallback?{
            return callback
        }

        @SuppressLint("HandlerLeak")
        private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        val payResult =
                            PayResult(msg.obj as Map<String, String>)
                        val resultStatus = payResult.resultStatus
                        // Status "9000" goes to onComplete and "6001" to cancel. Anything else,
                        // including a null status read as an empty string, becomes a code and
                        // message through ResultMapper.
                        when {
                            TextUtils.equals(resultStatus, "9000") -> {
                                getCallback()?.onComplete()
                            }
                            TextUtils.equals(resultStatus, "6001") -> {
                                getCallback()?.cancel()
                            }
                            else -> {
                                getCallback()?.onResult(ResultMapper.getCode(resultStatus?:""),ResultMapper.getMessage(resultStatus?:""))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        fun runPayTask(strategy: AlipayStrategy){
            val task = PayTask(strategy.activity)
            val result = task.payV2(strategy.payRequest?.orderInfo, true)
            val msg = Message.obtain()
            msg.what =
                SDK_PAY_FLAG
            msg.obj = result
            mainHandler.sendMessage(msg)
        }
    }

    private var activity: Activity? = null
    private var payRequest:AliPayRequest?=null

    override fun pay(activity: Activity, payInfo: PayInfo, payCallback: TaskCallback)  {
        this.activity = activity
        // A PayInfo of any other type becomes null here, so the early return reports -1 without
        // starting a thread.
        payRequest = payInfo as? AliPayRequest
        callback = payCallback
        if(payRequest==null){
            payCallback.onResult(-1,"支付参数类型错误")
            return
        }
        // payV2 blocks until the payment finishes, so it runs on a worker thread
        Thread(Runnable { runPayTask(this@AlipayStrategy) }).start()
    }

}
