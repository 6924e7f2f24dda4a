/*
 * Binds the junk_com_bravezo_zytb_ui_filler_eleven_activity_text_zero layout, which has a
 * LinearLayout root and one required TextView. Inflation goes through bind, which finds the
 * TextView by id and throws a NullPointerException with that id's resource name if it is missing.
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

public final class JunkComDifZytbUiFillerElevenActivityTextZeroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with id R.id.tvTextElevenZero; the shorter field name tvText does not follow
     * the id.
     */
    @NonNull
    public final TextView tvText;

    private JunkComDifZytbUiFillerElevenActivityTextZeroBinding(@NonNull LinearLayout rootView,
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
    public static JunkComDifZytbUiFillerElevenActivityTextZeroBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextZeroBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_zero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextZeroBinding bind(@NonNull View rootView) {
        // The only lookup in this binding, so a failure here is the sole way bind can reject a
        // layout.
        int id = R.id.tvTextElevenZero;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // The message carries the resource name of the id, so a layout lacking
            // R.id.tvTextElevenZero is identified in the crash.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires a LinearLayout root; any other root class makes this cast throw
        // ClassCastException.
        return new JunkComDifZytbUiFillerElevenActivityTextZeroBinding((LinearLayout) rootView, tvText);
    }
}
