package com.bravezo.zytb.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import com.bravezo.zytb.databinding.ActivityTestBinding;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.BaseViewStateActivity;

/**
 * @description: 测试Activity，包含多个测试按钮
 */
public final class TestActivity extends BaseViewStateActivity<ActivityTestBinding> {

    public IWXAPI wxApi;

    @Override
    public ActivityTestBinding inflateBinding(LayoutInflater inflater) {
        return ActivityTestBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        // 跳转到小程序按钮点击事件
        getBinding().idBtn1.setOnClickListener(view -> onMiniProgramClick());

        // 接入小程序按钮点击事件
        getBinding().idBtn2.setOnClickListener(view -> onBusinessChatClick());

        // 原生交互按钮点击事件
        getBinding().idBtn3.setOnClickListener(view -> onNativeInteractionClick());
    }

    private void onMiniProgramClick() {
        // 跳转到小程序
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";
        // Opens the mini program at its index page. MINIPTOGRAM_TYPE_RELEASE selects the released
        // build.
        launchMiniProgramReq.path = "/pages/index/index";
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版

        wxApi.sendReq(launchMiniProgramReq);
    }

    private void onBusinessChatClick() {
        // 接入小程序
        Uri uri = Uri.parse("weixin://dl/business/?ticket=YOUR_TICKET");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to this package means only that app may handle the link; if it is
        // not installed, startActivity throws ActivityNotFoundException.
        intent.setPackage("com.tencent.mm"); // 微信包名

        startActivity(intent);
    }

    /**
     * Passes a title and the page name native_interaction.html to WebViewActivity's start helper.
     */
    private void onNativeInteractionClick() {
        // 启动原生交互测试页面
        WebViewActivity.Companion.start(this, "原生交互测试", "native_interaction.html");
    }
}
