/*
 * Hosts a WebView page that shows either a bundled asset or a remote address, under a toolbar
 * whose title follows the page. loadData reads the title, path and local flag from the launching
 * intent, then sets up the toolbar and the WebView. loadPage, run from initViews, turns those
 * fields into the URL it loads, so it must run after the extras are read for them to take effect.
 * Progress callbacks drive the base class's loading and idle states. The back key walks the
 * WebView history before closing, and Companion.start builds the intent this activity reads.
 */
package com.bravezo.zytb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import app.ui.BaseViewStateActivity;
import app.bridge.NativeBridge;
import app.bridge.WebViewCacheManager;

import com.bravezo.zytb.databinding.ActivityWebviewBinding;

/**
 * WebView 演示 Activity，统一复用 BaseViewStateActivity 的状态机制。
 */
public final class WebViewActivity extends BaseViewStateActivity<ActivityWebviewBinding> {

    /**
     * Static holder so callers can launch with WebViewActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();
    /**
     * These three defaults stay in place when the intent has no matching extra, because
     * readIntentExtras overwrites them only with non-null values.
     */
    public String title = "原生交互示例";
    public String htmlPath = "native_interaction.html";
    public boolean isLocal = true;

    @Override
    public ActivityWebviewBinding inflateBinding(LayoutInflater inflater) {
        return ActivityWebviewBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        loadPage();
    }

    @Override
    public void loadData() {
        // Extras are read first because setupToolbar copies title into the action bar and
        // setupWebView adds the bridge only when isLocal holds.
        readIntentExtras();
        setupToolbar();
        setupWebView();
    }

    @Override
    public void onRetry() {
        showToast("正在重新加载页面...");
        // Reload requests the current page again, so the progress callback below switches the
        // state back to loading until it reaches 100.
        getBinding().webView.reload();
    }

    /**
     * 配置页面顶部工具栏与标题。
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * 配置 WebView 设置、JS 桥接和标题回调。
     */
    private void setupWebView() {
        WebView webView = getBinding().webView;
        // Shared settings are applied first, so the explicit setters that follow win wherever they
        // touch the same setting.
        WebViewCacheManager.INSTANCE.applyWebSettings(webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        if (isLocal) {
            // Page script sees the bridge under the name NativeBridge only for asset pages; remote
            // pages load without it.
            webView.addJavascriptInterface(new NativeBridge(this, webView), "NativeBridge");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getBinding().progressBar.setProgress(newProgress);
                // The bar shows below 100 and hides at exactly 100: 40 shows it at 40 and calls
                // setLoadingState, while 100 hides it and calls setIdle.
                getBinding().progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                if (newProgress < 100) {
                    setLoadingState();
                } else {
                    setIdle();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and the about:blank placeholder are skipped, so the intent title
                // stays in the toolbar.
                if (title.length() > 0 && !title.equals("about:blank")) {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(title);
                    }
                }
            }
        });
    }

    /**
     * 根据入参决定加载本地页面或远程页面。
     */
    public final void loadPage() {
        if (isLocal) {
            String url = "file:///android_asset/" + htmlPath;
            // A path with a parent-directory segment is not loaded at all, and the WebView stays
            // empty.
            if (!isInsideAssets(url)) {
                return;
            }
            getBinding().webView.loadUrl(url);
        } else {
            // For remote pages htmlPath is passed unchanged as the full URL.
            getBinding().webView.loadUrl(htmlPath);
        }
    }

    private static boolean isInsideAssets(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // Splits on both slash and backslash. /android_asset/a/../b yields a .. segment and
        // returns false, while /android_asset/a..b/c passes because only whole segments equal to
        // .. count.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读取页面标题、资源路径和本地/远程标识。
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent, all three defaults are kept.
            return;
        }

        String titleExtra = intent.getStringExtra("title");
        title = titleExtra != null ? titleExtra : title;

        String pathExtra = intent.getStringExtra("html_path");
        htmlPath = pathExtra != null ? pathExtra : htmlPath;

        // When the extra is missing, the current value of isLocal (true by default) is kept.
        isLocal = intent.getBooleanExtra("is_local", isLocal);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in WebView history first and closes the activity only
        // when there is none.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the base class runs its own onDestroy.
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow acts exactly like the back key, including history navigation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 统一的启动入口。
     */
    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context,
                                String title,
                                String htmlPath) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("html_path", htmlPath);
            intent.putExtra("is_local", true);
            context.startActivity(intent);
        }
    }
}
