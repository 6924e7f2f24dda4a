/*
 * Binds item_spinner_dropdown, a layout made of a single TextView, so there is no child lookup.
 * inflate builds that view and bind wraps it after a null check, with getRoot as the only
 * accessor.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravezo.zytb.R;

public final class ItemSpinnerDropdownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSpinnerDropdownBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerDropdownBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this explicit check is the only thing stopping a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout's root were changed to a non-TextView, this cast would throw
        // ClassCastException on every bind.
        return new ItemSpinnerDropdownBinding((TextView) rootView);
    }
}
