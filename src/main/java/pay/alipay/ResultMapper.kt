/*
 * Turns an Alipay resultStatus into a numeric code and a user-facing message.
 */
package pay.alipay

/**
 * 功能:支付宝结果码 -> 错误码与错误信息
 */
object ResultMapper {

    private val messages = mapOf(
        "8000" to "正在处理中，支付结果未知",
        "4000" to "订单支付失败",
        "5000" to "重复请求",
        "6002" to "网络连接出错",
        "6004" to "支付结果未知"
    )

    // 结果码不是数字时为 -1
    fun getCode(resultStatus: String): Int = resultStatus.toIntOrNull() ?: -1

    /**
     * Codes missing from the table, including 9000 and 6001, get the generic message.
     */
    fun getMessage(resultStatus: String): String = messages[resultStatus] ?: "其它支付错误"
}
