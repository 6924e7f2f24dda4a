/*
 * Binds the junk_com_bravezo_zytb_ui_filler_eleven_activity_text_two layout: a LinearLayout root
 * whose one required child is a TextView. bind looks that child up by id and either builds the
 * binding or throws a NullPointerException naming the id, and both inflate overloads end in bind.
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

public final class JunkComDifZytbUiFillerElevenActivityTextTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed as tvText, while bind looks it up under R.id.tvTextElevenTwo, so the field name and
     * the layout id do not match.
     */
    @NonNull
    public final TextView tvText;

    private JunkComDifZytbUiFillerElevenActivityTextTwoBinding(@NonNull LinearLayout rootView,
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
    public static JunkComDifZytbUiFillerElevenActivityTextTwoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextTwoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiFillerElevenActivityTextTwoBinding bind(@NonNull View rootView) {
        // A single required child, so the lookup and the failure are handled inline without a
        // labeled block.
        int id = R.id.tvTextElevenTwo;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            // Builds the message from the resource name of R.id.tvTextElevenTwo, so it names the
            // layout id rather than the field.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The view handed to bind must be a LinearLayout, or this cast throws ClassCastException
        // after the child was found.
        return new JunkComDifZytbUiFillerElevenActivityTextTwoBinding((LinearLayout) rootView, tvText);
    }
}
