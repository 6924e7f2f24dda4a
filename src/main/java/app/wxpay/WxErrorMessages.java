/*
 * Maps payment error codes to user-facing messages through a static table filled once at class
 * load. getErrorMessage returns null for any code other than 1000 and 1001.
 */
package app.wxpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;

/**
 * 功能:微信错误类型定义
 */
public final class WxErrorMessages implements BaseResp.ErrCode {

    public static final WxErrorMessages INSTANCE = new WxErrorMessages();

    public static final HashMap messages;

    static {
        messages = new HashMap();
        messages.put(
                1000,"未安装微信或者微信版本太低"
        );
        messages.put(
                1001,"订单参数不合法"
        );
    }

    public final String getErrorMessage(int errCode){
        return (String) messages.get(errCode);
    }
}
