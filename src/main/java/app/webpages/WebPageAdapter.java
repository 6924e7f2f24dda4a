/*
 * Shows a list of web pages in a RecyclerView, where each row hosts a WebView inside its container
 * above a progress bar. Binding a row reattaches the WebView already loaded for that position from
 * the static viewCache. Without one, it takes a view from the small PageCache pool or creates one,
 * configures it and loads the item's URL. When a page finishes, its view is kept in viewCache by
 * position, and its content height is measured with JavaScript, scaled by screen density and
 * stored in pageHeights so later binds size the row at once. Recycling detaches the view, pooling
 * it unless it is cached, and every callback checks boundPosition so a holder rebound to another
 * row ignores late events.
 */
package app.webpages;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bravezo.zytb.network.model.WebItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.bravezo.zytb.R;

import app.bridge.NativeBridge;
import app.bridge.NetworkChecker;
import app.bridge.WebViewCacheManager;

public final class WebPageAdapter extends RecyclerView.Adapter {
    public List<WebItem> items;
    // Loaded web views by position, shared by all adapter instances.
    public static final HashMap<Integer, WebView> viewCache = new HashMap<>();
    /**
     * Measured content heights in device pixels, keyed by position; attach uses the stored value
     * as the WebView's layout height, and WRAP_CONTENT when none is stored.
     */
    public final HashMap<Integer, Integer> pageHeights = new HashMap<>();
    /**
     * Handler on the main looper; height changes and the delayed progress resets are posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-adapter pool of idle WebViews, holding at most three, that attachNewWebView draws from
     * and detachWebView returns to.
     */
    public final PageCache pageCache = new PageCache();

    public WebPageAdapter(List<WebItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.screen_bookmarks_item, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new PageViewHolder(itemView);
    }

    /**
     * Runs from onViewRecycled and detaches the holder's WebView, so the row leaves nothing
     * attached when it is bound to another item.
     */
    public void recycleHolder(PageViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        holder.detachWebView();
    }

    public final void setItems(List<WebItem> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // A position whose page changes no longer reuses the view and height kept for it.
        for (int i = 0; i < this.items.size(); i++) {
            // Example: going from items with URLs [a, b, c] to [a, x] drops the entries for
            // position 1 (URL changed) and position 2 (no longer present), and keeps position 0.
            if (i >= newItems.size() || !this.items.get(i).getUrl().equals(newItems.get(i).getUrl())) {
                viewCache.remove(Integer.valueOf(i));
                this.pageHeights.remove(Integer.valueOf(i));
            }
        }
        this.items = newItems;
        // Every visible holder binds again and picks up either the view still kept for its
        // position or a fresh one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PageViewHolder) viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        recycleHolder((PageViewHolder) viewHolder);
    }

    /**
     * Destroys the pooled views and every view in the static viewCache, which is shared, so all
     * adapter instances lose their kept pages; stored heights are forgotten as well.
     */
    public final void releaseWebViews() {
        this.pageCache.clear();
        this.pageHeights.clear();
        Iterable<WebView> webViews = viewCache.values();
        Intrinsics.checkNotNullExpressionValue(webViews, "<get-values>(...)");
        Iterator<WebView> iterator = webViews.iterator();
        while (iterator.hasNext()) {
            WebView webView = iterator.next();
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        // The map is cleared only after the loop so the iteration over its values is not
        // disturbed.
        viewCache.clear();
    }

    public void bindItem(PageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position), position);
    }


    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public int position = -1;
        public WebView webView;
        public final ProgressBar progressBar;
        /**
         * Position the holder currently shows, -1 before the first bind; callbacks and posted
         * runnables compare their captured index with it to drop results that belong to an earlier
         * binding.
         */
        public int boundPosition = -1;
        public String currentUrl = "";

        public PageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View containerView = itemView.findViewById(R.id.cv_bookmarks_item);
            Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
            this.container = (ViewGroup) containerView;
            View progressView = itemView.findViewById(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
            this.progressBar = (ProgressBar) progressView;
        }

        public final void measureContentHeight(final WebView webView, final int index) {
            if (webView != null) {
                // The script returns the largest of the body's and document element's scroll,
                // offset and client heights in CSS pixels, and the result string goes to
                // onContentHeightMeasured together with the captured view, holder and index.
                webView.evaluateJavascript("(function() {\n    var contentHeight = Math.max(\n        document.body.scrollHeight, document.documentElement.scrollHeight,\n        document.body.offsetHeight, document.documentElement.offsetHeight,\n        document.body.clientHeight, document.documentElement.clientHeight\n    );\n    return contentHeight;\n})();",
                        value -> onContentHeightMeasured(webView, WebPageAdapter.this, index, this, value));
            }
        }

        /**
         * Stores the height and posts it to the main thread, unless the same height is already
         * stored for this index, which avoids a needless layout change; a result that is not an
         * integer, such as "null", makes parseInt throw and is only logged.
         */
        public static final void onContentHeightMeasured(final WebView webView, WebPageAdapter adapter, final int index, final PageViewHolder holder, String value) {
            Intrinsics.checkNotNullParameter(webView, "$it");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            try {
                Intrinsics.checkNotNull(value);
                // Converts CSS pixels to device pixels and truncates, e.g. "800" at density 2.75
                // gives (int) 2200.0 = 2200.
                int heightPx = (int) (Integer.parseInt(value) * webView.getResources().getDisplayMetrics().density);
                if (adapter.pageHeights.containsKey(Integer.valueOf(index))) {
                    Integer storedHeight = adapter.pageHeights.get(Integer.valueOf(index));
                    if (storedHeight != null && storedHeight.intValue() == heightPx) {
                        return;
                    }
                }
                adapter.pageHeights.put(Integer.valueOf(index), Integer.valueOf(heightPx));
                adapter.mainHandler.post(new Runnable() {
                    public final void run() {
                        PageViewHolder.applyContentHeight(holder, index, webView, heightPx);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Applies the height only if the holder still shows the same index with the same WebView,
         * so a rebind between measuring and running leaves the new row alone, and it sets the
         * layout params only when the height actually differs.
         */
        public static final void applyContentHeight(PageViewHolder holder, int index, WebView webView, int heightPx) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(webView, "$it");
            if (holder.boundPosition == index && Intrinsics.areEqual(holder.webView, webView)) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                if (layoutParams != null && layoutParams.height != heightPx) {
                    layoutParams.height = heightPx;
                    webView.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * A position with a kept view shows its page again without reloading; any other position
         * loads its URL into a pooled or new view, with the bar reset to 0 first.
         */
        public final void bind(WebItem item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.position = position;
            this.boundPosition = position;
            this.currentUrl = item.getUrl();
            this.progressBar.setProgress(0);
            WebView cachedWebView = viewCache.get(Integer.valueOf(position));
            if (cachedWebView != null) {
                attachCachedWebView(cachedWebView, position);
            } else {
                attachNewWebView(item.getUrl(), position, position);
            }
        }

        public final void onPageLoaded(int index, String url) {
        }

        /**
         * Loads into whichever view is currently attached; with none attached it does nothing.
         */
        public final void loadUrl(String url, int position, int index) {
            WebView currentWebView = this.webView;
            if (currentWebView != null) {
                currentWebView.loadUrl(url);
            }
        }

        /**
         * Removes the view from whatever parent holds it and always clears the holder's reference,
         * whether or not the view goes back to the pool.
         */
        public final void detachWebView() {
            WebView webView = this.webView;
            if (webView != null) {
                ViewParent viewParent = webView.getParent();
                ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }

                // Views kept in the shared cache are not reset or returned to the pool.
                if (!viewCache.containsValue(webView)) {
                    webView.stopLoading();
                    // Blanking the page before pooling keeps the old content from appearing when
                    // the view is handed to another row.
                    webView.loadUrl("about:blank");
                    WebPageAdapter.this.pageCache.releaseWebView(webView);
                }

                this.webView = null;
            }
        }

        public final void attachNewWebView(final String url, final int position, final int index) {
            // Detaching first ensures the holder never owns two views at once.
            detachWebView();
            PageCache cache = WebPageAdapter.this.pageCache;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            WebView webView = cache.obtainWebView(context);
            this.webView = webView;

            // Example: a position measured earlier at 2200 px starts at that height so the row
            // does not jump; a position with no stored height starts at WRAP_CONTENT.
            Integer height = WebPageAdapter.this.pageHeights.get(Integer.valueOf(position));
            int heightValue = height != null ? height.intValue() : ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightValue));
            this.container.addView(webView);

            WebViewCacheManager.INSTANCE.applyWebSettings(webView);

            WebSettings webSettings = webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(false);
            webSettings.setDatabaseEnabled(false);

            // Clears this view's cache and history, then removes and flushes all cookies through
            // the app-wide CookieManager before the page is loaded.
            webView.clearCache(true);
            webView.clearHistory();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            // Page scripts in this view can reach the NativeBridge object under that name.
            webView.addJavascriptInterface(new NativeBridge(context, webView), "NativeBridge");
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress from a view whose holder has moved to another row does not touch
                    // the bar.
                    if (PageViewHolder.this.boundPosition == index) {
                        PageViewHolder.this.progressBar.setProgress(newProgress);
                        if (newProgress == 100) {
                            // On reaching 100 the bar is reset half a second later, unless the
                            // holder has been rebound in the meantime.
                            WebPageAdapter.this.mainHandler.postDelayed(new Runnable() {
                                public final void run() {
                                    resetProgressAfterLoad(PageViewHolder.this, index);
                                }
                            }, 500L);
                        }
                    }
                }

                public static final void resetProgressAfterLoad(PageViewHolder holder, int boundIndex) {
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    if (holder.boundPosition == boundIndex) {
                        holder.progressBar.setProgress(0);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url2, Bitmap favicon) {
                    super.onPageStarted(view, url2, favicon);
                    // A holder rebound to another row keeps its bar as it is.
                    if (PageViewHolder.this.boundPosition != index) {
                        return;
                    }
                    PageViewHolder.this.progressBar.setProgress(0);
                    PageViewHolder.this.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url2) {
                    super.onPageFinished(view, url2);
                    // A view this holder no longer shows (blanked and pooled) is not cached.
                    if (PageViewHolder.this.boundPosition != index || view != PageViewHolder.this.webView) {
                        return;
                    }
                    // The bar shows full, then resets after 500 ms under the same boundPosition
                    // check.
                    PageViewHolder.this.progressBar.setProgress(100);
                    WebPageAdapter.this.mainHandler.postDelayed(new Runnable() {
                        public final void run() {
                            resetProgressAfterFinish(PageViewHolder.this, index);
                        }
                    }, 500L);
                    // The height is measured after every finished load, so pageHeights follows the
                    // page currently shown.
                    PageViewHolder.this.measureContentHeight(view, position);
                    if (view != null) {
                        // From here on the view is the kept view for this index: detachWebView
                        // leaves it intact, and bind reattaches it instead of loading the URL
                        // again.
                        viewCache.put(Integer.valueOf(index), view);
                        PageViewHolder.this.onPageLoaded(index, url2);
                    }
                }

                public static final void resetProgressAfterFinish(PageViewHolder holder, int boundIndex) {
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    if (holder.boundPosition == boundIndex) {
                        holder.progressBar.setProgress(0);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (PageViewHolder.this.boundPosition != index) {
                        return;
                    }
                    // Only failures of the main document trigger recovery, and only while the
                    // network is available: the view's cache is reset through WebViewCacheManager
                    // and the page is reloaded.
                    if (request != null && request.isForMainFrame()) {
                        NetworkChecker networkChecker = NetworkChecker.INSTANCE;
                        Context context = PageViewHolder.this.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        if (networkChecker.isNetworkAvailable(context)) {
                            WebViewCacheManager cacheManager = WebViewCacheManager.INSTANCE;
                            Intrinsics.checkNotNull(view);
                            cacheManager.resetWebViewCache(view);
                            view.reload();
                        }
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    Intrinsics.checkNotNullParameter(request, "request");
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(request, "request");
                    // Every navigation stays inside this WebView: the target URL is loaded here
                    // and true tells the WebView not to handle it.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });

            if (NetworkChecker.INSTANCE.isNetworkAvailable(context)) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            loadUrl(url, position, index);
        }

        public final void attachCachedWebView(WebView webView, final int position) {
            // Detaching first releases any different view the holder still owns.
            detachWebView();
            this.webView = webView;
            // The cached view may still sit in another container, so it is removed from that
            // parent before it is added here.
            ViewParent viewParent = webView.getParent();
            ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            Integer storedHeight = WebPageAdapter.this.pageHeights.get(Integer.valueOf(position));
            if (storedHeight == null) {
                storedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, storedHeight));
            this.container.addView(webView);
            // A kept view has already finished loading, so the bar shows complete.
            this.progressBar.setProgress(100);
        }
    }

    /**
     * Bounded pool of idle WebViews: obtainWebView reuses a pooled view or creates a new one, and
     * releaseWebView queues a view while fewer than maxSize are pooled and destroys it otherwise.
     */
    public static final class PageCache {
        public final LinkedList<WebView> pool;
        public final int maxSize;

        public PageCache() {
            this.pool = new LinkedList<>();
            this.maxSize = 3;
        }

        public final void clear() {
            // Destroys each pooled view and leaves the pool empty and usable again.
            while (!this.pool.isEmpty()) {
                WebView pooled = this.pool.poll();
                pooled.destroy();
            }
        }

        /**
         * Builds a view with the shared settings from WebViewCacheManager, JavaScript, zoom
         * without on-screen controls and the NativeBridge interface.
         */
        public final WebView createWebView(Context context) {
            WebView webView = new WebView(context);
            WebViewCacheManager.INSTANCE.applyWebSettings(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.addJavascriptInterface(new NativeBridge(context, webView), "NativeBridge");
            return webView;
        }

        public final WebView obtainWebView(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // poll takes from the head while offer adds at the tail, so pooled views are reused in
            // first-in, first-out order.
            WebView obtained = this.pool.isEmpty() ? createWebView(context) : this.pool.poll();
            Intrinsics.checkNotNull(obtained);
            return obtained;
        }

        public final void releaseWebView(WebView webView) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            // Example: with three views already pooled, releasing a fourth destroys it instead of
            // queuing it.
            if (this.pool.size() < this.maxSize) {
                this.pool.offer(webView);
            } else {
                webView.destroy();
            }
        }
    }
}
