package app.callback

/**
 * 功能:支付等任务的结果回调
 */
interface TaskCallback {

    // 失败:错误码与错误信息
    fun onResult(code: Int, message: String)

    // 成功
    fun onComplete()

    // 用户取消
    fun cancel()
}
