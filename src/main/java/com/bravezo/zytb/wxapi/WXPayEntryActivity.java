/*
 * Receives the WeChat payment result intent, parses it with the open SDK and reports it to the
 * callback held in WxPayHandler.payCallback, then closes at once. Success maps to onComplete and a
 * user cancel to cancel. Every other code goes to onResult with a message from WxErrorMessages,
 * falling back to the SDK's errStr and then to an empty string.
 */
package com.bravezo.zytb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.TaskCallback;
import app.wxpay.WxErrorMessages;
import app.wxpay.WxPayHandler;

/**
 * 功能:接收微信支付结果(微信按约定回调 包名.wxapi.WXPayEntryActivity),交给 WxPayHandler.payCallback
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 解析回调无需 appId
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent hands the parsed response to onResp on this object.
        api.handleIntent(getIntent(), this);
        // Finishes right away, since the screen only relays the result.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        TaskCallback callback = WxPayHandler.payCallback;
        // Responses that are not payments, and results that arrive with no registered callback,
        // are ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX || callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onComplete();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            String message = WxErrorMessages.INSTANCE.getErrorMessage(resp.errCode);
            if (message == null) {
                message = resp.errStr;
            }
            callback.onResult(resp.errCode, message == null ? "" : message);
        }
    }
}
