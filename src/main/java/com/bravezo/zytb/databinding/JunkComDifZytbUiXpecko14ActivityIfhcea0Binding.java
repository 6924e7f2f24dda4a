/*
 * Wraps a layout whose LinearLayout root holds a single required TextView. Both inflate methods
 * inflate the layout and call bind on the result. bind locates the TextView by id and returns a
 * binding or throws, so each instance has non-null views from one root.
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

public final class JunkComDifZytbUiXpecko14ActivityIfhcea0Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set by bind only after the lookup succeeds, so it is never null.
     */
    @NonNull
    public final TextView tvTextQmydpb;

    private JunkComDifZytbUiXpecko14ActivityIfhcea0Binding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTextQmydpb) {
        this.rootView = rootView;
        this.tvTextQmydpb = tvTextQmydpb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JunkComDifZytbUiXpecko14ActivityIfhcea0Binding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false mean the root comes back detached and gets no layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JunkComDifZytbUiXpecko14ActivityIfhcea0Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only provides layout params; the explicit addView below
        // does the attaching. It calls parent directly, so attachToParent true requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.junk_com_bravezo_zytb_ui_xpecko14_activity_ifhcea0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkComDifZytbUiXpecko14ActivityIfhcea0Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text_qmydpb;
            // If no view with this id exists under rootView the result is null and control breaks
            // out.
            TextView tvTextQmydpb = ViewBindings.findChildViewById(rootView, id);
            if (tvTextQmydpb == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new JunkComDifZytbUiXpecko14ActivityIfhcea0Binding((LinearLayout) rootView, tvTextQmydpb);
        }
        // Reached solely through the break, with id set to the id that failed, whose resource name
        // goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
