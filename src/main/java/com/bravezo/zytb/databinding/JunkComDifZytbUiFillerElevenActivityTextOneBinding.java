/*
 * Binds the junk_com_bravezo_zytb_ui_filler_eleven_activity_text_one layout, a LinearLayout root
 * with one required TextView. inflate builds the tree and calls bind, which finds the TextView by
 * id and throws a NullPointerException naming that id if it is absent.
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

public final class JunkComDifZytbUiFillerElevenActivityTextOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named tvText, but bind fills it from R.id.tvTextElevenOne, so renaming the id in the layout
     * needs a matching change in bind.
     */
    @NonNull
    public final TextView tvText;

    private JunkComDifZytbUiFillerElevenActivityTextOneBinding(@NonNull LinearLayout rootView,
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
    public static JunkComDifZytbUiFillerElevenActivityTextOneBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextOneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextOneBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; the check and the throw sit inline.
        int id = R.id.tvTextElevenOne;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // The message carries the resource name of R.id.tvTextElevenOne, not the field name
            // tvText.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new JunkComDifZytbUiFillerElevenActivityTextOneBinding((LinearLayout) rootView, tvText);
    }
}
