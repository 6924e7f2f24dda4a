/*
 * Wraps a layout rooted in a LinearLayout that holds one required TextView. The inflate overloads
 * both inflate the layout and hand the root to bind. bind looks up the TextView and builds the
 * binding or throws, so every instance has non-null views from one root.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set by bind after the lookup succeeds, so it is non-null on any instance.
     */
    @NonNull
    public final TextView tvTextIofqxt;

    private JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTextIofqxt) {
        this.rootView = rootView;
        this.tvTextIofqxt = tvTextIofqxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false only so the inflater can make layout params; the
        // branch below attaches. That branch calls parent directly, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_xpyvmb1_activity_mbdvnc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_iofqxt;
            // A missing id under rootView gives null, and the break leaves the block.
            TextView tvTextIofqxt = ViewBindings.findChildViewById(rootView, id);
            if (tvTextIofqxt == null) {
                break missingId;
            }

            // Needs the root to be a LinearLayout; another root type makes the cast throw
            // ClassCastException.
            return new JunkComDifZytbUiXpyvmb1ActivityMbdvnc2Binding((LinearLayout) rootView, tvTextIofqxt);
        }
        // Only reached through the break, with id holding the id not found, so the exception names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
