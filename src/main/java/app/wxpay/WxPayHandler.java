/*
 * Starts a WeChat payment from a WxPayInfo. pay checks the argument type and requires all seven
 * request fields to be non-empty, reporting code 1001 to the callback and returning on failure. It
 * then registers the SDK client on first use and sends a PayReq built from those fields. The
 * callback is kept in a static field shared by every instance, so a later pay call replaces it.
 */
package app.wxpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.TaskCallback;
import pay.api.PayApi;
import pay.api.PayInfo;

/**
 * 功能:微信支付
 */
public final class WxPayHandler implements PayApi {

    public IWXAPI api;
    public boolean registered = false;
    public WxPayInfo request;

    public static TaskCallback payCallback;

    public static final Companion Companion = new Companion();

    @Override
    public void pay(Activity activity, PayInfo payInfo, TaskCallback payCallback) {
        request = payInfo instanceof WxPayInfo ? (WxPayInfo) payInfo : null;
        this.payCallback = payCallback;
        if(request == null){
            payCallback.onResult(
                    1001,
                    "支付参数类型错误"
            );
            return ;
        }
        // A null or empty field fails here, before the SDK is touched. The message comes from
        // WxErrorMessages and falls back to an empty string.
        if(
                TextUtils.isEmpty(request.getAppId())
                || TextUtils.isEmpty(request.getPartnerId())
                || TextUtils.isEmpty(request.getPrepayId())
                || TextUtils.isEmpty(request.getPackageValue())
                || TextUtils.isEmpty(request.getNonceStr())
                || TextUtils.isEmpty(request.getTimeStamp())
                || TextUtils.isEmpty(request.getSign())
        ){
            String message = WxErrorMessages.INSTANCE.getErrorMessage(1001);
            payCallback.onResult(
                    1001,
                    message == null ? "" : message
            );
            return ;
        }
        // Registration happens once per instance, so later calls reuse the client created with the
        // first app ID.
        if(!this.registered){
            Context context = activity.getApplicationContext();
            this
                    .initApi(context, request!=null ? request.getAppId() : null);
        }
        PayReq payReq = new PayReq();
        payReq.appId = request != null ? request.getAppId() : null;

        payReq.partnerId = request != null ? request.getPartnerId() : null;

        payReq.prepayId = request != null ? request.getPrepayId() : null;

        payReq.packageValue = request != null ? request.getPackageValue() : null;

        payReq.nonceStr = request != null ? request.getNonceStr() : null;

        payReq.timeStamp = request != null ? request.getTimeStamp() : null;

        payReq.sign = request != null ? request.getSign() : null;


        // pay itself calls the callback only for the validation failures above.
        this.api.sendReq(payReq);
    }

    /**
     * Creates the client from the application context and registers the app ID. It then sets
     * registered so that pay skips this step afterwards.
     */
    public final void initApi(Context context, String appId){
        this.api = WXAPIFactory.createWXAPI(
                // 适用于Application
                context.getApplicationContext(),
                appId
        );
        this.api.registerApp(appId);
        this.registered = true;
    }

    public static final class Companion {
    }
}
