/*
 * Binds item_webview, a CardView root holding a ProgressBar and a FrameLayout. inflate builds the
 * tree and calls bind, which finds both children by id and constructs the binding only if both
 * exist. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

public final class ItemWebviewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Looked up first in bind, so when both children are missing the error names R.id.progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout webViewContainer;

    private ItemWebviewBinding(@NonNull CardView rootView, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webViewContainer = webViewContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the CardView as the return value, which bind needs for its cast; addView
        // below attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWebviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webViewContainer;
            FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // rootView must be a CardView, or this cast throws ClassCastException even though both
            // children were found.
            return new ItemWebviewBinding((CardView) rootView, progressBar, webViewContainer);
        }
        // Resolves the id kept by the last lookup into its resource name, so the message points at
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
