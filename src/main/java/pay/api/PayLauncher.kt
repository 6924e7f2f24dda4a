/*
 * Collects an activity, strategy, payment info and callback through chainable setters, then hands
 * them to the strategy's pay.
 */
package pay.api

import android.app.Activity
import app.callback.TaskCallback

class PayLauncher{

    companion object {
        /**
         * Returns a new PayLauncher on every call, not a shared instance.
         */
        fun getInstance():PayLauncher{
            return PayLauncher()
        }
    }

     var activity: Activity?=null

     var strategy: PayApi?=null

     var payInfo:PayInfo?=null

     var callback:TaskCallback?=null

    fun pay(){
        val act = activity
        val pay = payInfo
        val callback = callback
        // If the activity, payInfo, callback or strategy is unset, nothing happens and no callback
        // fires.
        if(act!=null&&pay!=null&&callback!=null){
            strategy?.pay(act,pay,callback)
        }
    }

    fun setPayInfo(payInfo: PayInfo):PayLauncher{
        this.payInfo = payInfo
        return this
    }

    fun setCallback(callback: TaskCallback):PayLauncher{
        this.callback = callback
        return this
    }

    fun setActivity(activity: Activity):PayLauncher{
        this.activity = activity
        return this
    }


    fun setStrategy(strategy: PayApi):PayLauncher{
        this.strategy = strategy
        return this
    }
}
