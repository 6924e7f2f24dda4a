/*
 * Holds the server-signed order string, and setPayForm stores it as orderInfo.
 */
package pay.alipay

import pay.api.PayInfo

/**
 * 功能:支付宝支付参数(服务端签好的订单串)
 */
class AliPayRequest : PayInfo {

    var orderInfo: String? = null

    fun setPayForm(payForm: String) {
        orderInfo = payForm
    }
}
