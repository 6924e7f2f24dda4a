package pay.api

/**
 * 功能:支付参数(各支付方式自定义)
 */
interface PayInfo
