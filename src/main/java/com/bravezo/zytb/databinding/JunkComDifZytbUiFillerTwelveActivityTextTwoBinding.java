/*
 * Binds the junk_com_bravezo_zytb_ui_filler_twelve_activity_text_two layout, a LinearLayout root
 * with one required TextView. Both inflate overloads build the tree and call bind, which finds the
 * TextView by id and either wraps both views or throws a NullPointerException naming the id.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

public final class JunkComDifZytbUiFillerTwelveActivityTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public as tvText, but bound from R.id.tvTextTwelveTwo, so a search for the id will not find
     * this field by name.
     */
    @NonNull
    public final TextView tvText;

    private JunkComDifZytbUiFillerTwelveActivityTextTwoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JunkComDifZytbUiFillerTwelveActivityTextTwoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiFillerTwelveActivityTextTwoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_filler_twelve_activity_text_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiFillerTwelveActivityTextTwoBinding bind(@NonNull View rootView) {
        // One child, so the lookup and the error are written inline instead of through a labeled
        // block.
        int id = R.id.tvTextTwelveTwo;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // Resolves R.id.tvTextTwelveTwo to its resource name for the message, naming the
            // layout id rather than tvText.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view given to bind is not a LinearLayout.
        return new JunkComDifZytbUiFillerTwelveActivityTextTwoBinding((LinearLayout) rootView,
                tvText);
    }
}
