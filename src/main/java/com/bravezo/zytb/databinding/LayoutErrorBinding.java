/*
 * Binds an error layout: a FrameLayout root holding a required Button and a required TextView.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks each view up in
 * turn and builds the binding only when both exist, so no field is ever null.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by bind before tvError and never null on a built binding.
     */
    @NonNull
    public final Button btnRetry;

    /**
     * Looked up second, so it is only searched once btnRetry has been found.
     */
    @NonNull
    public final TextView tvError;

    private LayoutErrorBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
            @NonNull TextView tvError) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the root is detached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params; addView below attaches. That
        // call uses parent, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so after a break it names exactly the view
            // that failed. If both views are missing, only btn_retry is reported, because it is
            // checked first.
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException otherwise.
            return new LayoutErrorBinding((FrameLayout) rootView, btnRetry, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
