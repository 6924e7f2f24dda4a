/*
 * Holds the seven values WxPayHandler copies into a WeChat PayReq, with plain getters and setters.
 * Each field starts as an empty string, so an unset field fails the handler's emptiness check.
 * Setters accept null, which that check also rejects.
 */
package app.wxpay;

import pay.api.PayInfo;

/**
 * 功能:自定义微信支付参数
 */
public final class WxPayInfo implements PayInfo {
    // 微信开放平台审核通过的应用APPID
    public String appId = "";

    // 微信支付分配的商户号
    public String partnerId = "";

    // 预支付交易会话ID
    public String prepayId = "";

    /**
     * Kept as a String because it is assigned directly to PayReq.timeStamp.
     */
    public String timeStamp = "";

    public String nonceStr = "";

    /**
     * Copied into PayReq.packageValue, and rejected by the handler when empty, like the other
     * fields.
     */
    public String packageValue = "";

    public String sign = "";

    public final String getAppId() {
        return appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getNonceStr() {
        return nonceStr;
    }

    public final void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public final String getPackageValue() {
        return packageValue;
    }

    public final void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final String getPrepayId() {
        return prepayId;
    }

    public final void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final String getTimeStamp() {
        return timeStamp;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
