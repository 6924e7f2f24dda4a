package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

/**
 * View binding for act_normal_web. main and the private rootView hold the same RelativeLayout, the
 * inflated root.
 */
public final class ActNormalWebBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button idB1;
    public final Button idB2;
    public final Button idB3;
    public final LinearLayout idBottomLl;
    public final TextView idTvTitle;
    public final WebView idWv;
    public final RelativeLayout main;
    public final Toolbar toolbar;

    private ActNormalWebBinding(RelativeLayout relativeLayout, Button button, Button button2, Button button3, LinearLayout linearLayout, TextView textView, WebView webView, RelativeLayout relativeLayout2, Toolbar toolbar) {
        this.rootView = relativeLayout;
        this.idB1 = button;
        this.idB2 = button2;
        this.idB3 = button3;
        this.idBottomLl = linearLayout;
        this.idTvTitle = textView;
        this.idWv = webView;
        this.main = relativeLayout2;
        this.toolbar = toolbar;
    }

    public static ActNormalWebBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated with attachToRoot false and added by hand when z is true, so z
     * true needs a non-null viewGroup. When given, the group still supplies layout params.
     */
    public static ActNormalWebBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.act_normal_web, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Children are checked in field order. i keeps the ID last tried, so the exception names the
     * first missing view.
     */
    public static ActNormalWebBinding bind(View view) {
        int i = R.id.idB1;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.idB2;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.idB3;
                Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                if (button3 != null) {
                    i = R.id.idBottomLl;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.idTvTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.idWv;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
                            if (webView != null) {
                                // The cast comes before the toolbar lookup, so a root that is not
                                // a RelativeLayout throws ClassCastException even when the toolbar
                                // is also missing.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                if (toolbar != null) {
                                    return new ActNormalWebBinding(relativeLayout, button, button2, button3, linearLayout, textView, webView, relativeLayout, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
