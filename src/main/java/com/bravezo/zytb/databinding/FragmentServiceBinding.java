/*
 * Binds the fragment_service layout. inflate builds the tree and passes its root to bind, which
 * looks up the button, the card and the title by id and hands them to the private constructor. A
 * binding therefore exists only when all three are present. A missing id makes bind throw a
 * NullPointerException naming that id.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

public final class FragmentServiceBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as the ConstraintLayout that bind cast the given view to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnTestNativeInteraction;

    @NonNull
    public final CardView cardNativeInteraction;

    @NonNull
    public final TextView tvTitle;

    private FragmentServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnTestNativeInteraction, @NonNull CardView cardNativeInteraction,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnTestNativeInteraction = btnTestNativeInteraction;
        this.cardNativeInteraction = cardNativeInteraction;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root, not the parent. The parent
        // only contributes layout params, and addView below attaches the root when requested.
        View root = inflater.inflate(R.layout.fragment_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error below.
        int id;
        // Order is button, card, title, and the first null ends the block; a layout missing both
        // the card and the title therefore reports R.id.cardNativeInteraction.
        missingId: {
            id = R.id.btnTestNativeInteraction;
            Button btnTestNativeInteraction = ViewBindings.findChildViewById(rootView, id);
            if (btnTestNativeInteraction == null) {
                break missingId;
            }

            id = R.id.cardNativeInteraction;
            CardView cardNativeInteraction = ViewBindings.findChildViewById(rootView, id);
            if (cardNativeInteraction == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new FragmentServiceBinding((ConstraintLayout) rootView, btnTestNativeInteraction,
                    cardNativeInteraction, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
