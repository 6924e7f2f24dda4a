/*
 * Binds the junk_com_bravezo_zytb_ui_filler_twelve_activity_text_zero layout: a LinearLayout root
 * plus one required TextView. inflate routes the new tree through bind, which looks the TextView
 * up by id and throws a NullPointerException naming that id when it is absent.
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

public final class JunkComDifZytbUiFillerTwelveActivityTextZeroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.tvTextTwelveZero; the field keeps the generic name tvText used by the other
     * single-text bindings.
     */
    @NonNull
    public final TextView tvText;

    private JunkComDifZytbUiFillerTwelveActivityTextZeroBinding(@NonNull LinearLayout rootView,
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
    public static JunkComDifZytbUiFillerTwelveActivityTextZeroBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiFillerTwelveActivityTextZeroBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_filler_twelve_activity_text_zero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiFillerTwelveActivityTextZeroBinding bind(@NonNull View rootView) {
        // The single lookup of this binding, so a layout without this id is the only case in which
        // bind throws a NullPointerException.
        int id = R.id.tvTextTwelveZero;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // The resource name of R.id.tvTextTwelveZero goes into the message, so the crash names
            // the missing layout id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root to LinearLayout throws ClassCastException when the layout's root is of
        // another class.
        return new JunkComDifZytbUiFillerTwelveActivityTextZeroBinding((LinearLayout) rootView, tvText);
    }
}
