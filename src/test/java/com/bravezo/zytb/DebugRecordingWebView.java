/*
 * A Robolectric shadow for WebView whose static setWebContentsDebuggingEnabled stores the last
 * value passed in a static flag. The flag starts false and is shared by all WebViews.
 */
package com.bravezo.zytb;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Remembers the app's WebView remote-debugging switch, which Robolectric's WebView drops. */
@Implements(WebView.class)
public class DebugRecordingWebView extends ShadowWebView {
    static boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }
}
