package pay.alipay

/**
 * 功能:支付宝 payV2 返回结果
 */
class PayResult(rawResult: Map<String, String>) {

    // 结果码,如 9000、6001
    val resultStatus: String? = rawResult["resultStatus"]
}
