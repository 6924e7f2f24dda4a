/*
 * Shows one web page inside the app, taking its address and title from the nwa_url and nwa_name
 * extras. loadData reads the extras and sets up the toolbar, WebView and bottom buttons, while
 * initViews loads the address, so the page only gets its address if loadData has run before
 * initViews. The back key, the toolbar up arrow and the first bottom button all step back through
 * web history before leaving the screen, and onRetry reloads the current page.
 */
package com.bravezo.zytb.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import app.ui.BaseViewStateActivity;

import com.bravezo.zytb.databinding.ActNormalWebBinding;

/**
 * 普通网页页面：标题取自 nwa_name，网址取自 nwa_url；底部按钮为后退、刷新、关闭。
 */
public final class NormalWebActivity extends BaseViewStateActivity<ActNormalWebBinding> {

    /**
     * Empty until readIntentExtras runs, and kept as is when the extra is absent.
     */
    public String url = "";
    public String name = "";

    @Override
    public ActNormalWebBinding inflateBinding(LayoutInflater inflater) {
        return ActNormalWebBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // Loads whatever url holds at this moment, which is still empty if the extras have not
        // been read yet.
        getBinding().idWv.loadUrl(url);
    }

    @Override
    public void loadData() {
        readIntentExtras();
        setupToolbar();
        setupWebView();

        // 后退
        getBinding().idB1.setOnClickListener(view -> onBackPressed());
        // 刷新
        getBinding().idB2.setOnClickListener(view -> getBinding().idWv.reload());
        // 关闭
        getBinding().idB3.setOnClickListener(view -> finish());
    }

    @Override
    public void onRetry() {
        getBinding().idWv.reload();
    }

    /**
     * 读取网址与标题。
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        String urlExtra = intent.getStringExtra("nwa_url");
        // A missing extra keeps the current value instead of storing null.
        url = urlExtra != null ? urlExtra : url;
        String nameExtra = intent.getStringExtra("nwa_name");
        name = nameExtra != null ? nameExtra : name;
    }

    /**
     * 标题显示在工具栏内的 idTvTitle 中。
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        getBinding().idTvTitle.setText(name);
    }

    /**
     * 页内链接在本页打开。
     */
    private void setupWebView() {
        WebView webView = getBinding().idWv;
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for pages that need scripts and local storage; wide
        // viewport with overview mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first, and only with no history left does the screen
        // close.
        if (getBinding().idWv.canGoBack()) {
            getBinding().idWv.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true marks the up navigation as handled.
        return true;
    }

    @Override
    public void onDestroy() {
        // The WebView is emptied and destroyed before the base class teardown runs, releasing its
        // resources.
        getBinding().idWv.removeAllViews();
        getBinding().idWv.destroy();
        super.onDestroy();
    }
}
