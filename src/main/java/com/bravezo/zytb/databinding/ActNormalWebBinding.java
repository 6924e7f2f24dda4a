/*
 * Holds typed references to the children of the act_normal_web layout, whose root is a
 * RelativeLayout. inflate creates the view and passes it to bind. bind looks up each required
 * child by ID and throws a NullPointerException naming the first one missing. As a result, every
 * field of a binding it returns is non-null.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

public final class ActNormalWebBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same view for this field and for main.
     */
    private final RelativeLayout rootView;
    public final Button idB1;
    public final Button idB2;
    public final Button idB3;
    public final LinearLayout idBottomLl;
    public final TextView idTvTitle;
    public final WebView idWv;
    public final RelativeLayout main;
    public final Toolbar toolbar;

    private ActNormalWebBinding(RelativeLayout rootView, Button idB1, Button idB2, Button idB3, LinearLayout idBottomLl, TextView idTvTitle, WebView idWv, RelativeLayout main, Toolbar toolbar) {
        this.rootView = rootView;
        this.idB1 = idB1;
        this.idB2 = idB2;
        this.idB3 = idB3;
        this.idBottomLl = idBottomLl;
        this.idTvTitle = idTvTitle;
        this.idWv = idWv;
        this.main = main;
        this.toolbar = toolbar;
    }

    /**
     * Passes a null parent, so the view stays detached and gets no parent layout params.
     */
    public static ActNormalWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attachToRoot false and added by hand when attachToParent is true, so
     * attachToParent true needs a non-null parent. When given, the group still supplies layout params.
     */
    public static ActNormalWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_normal_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order. id keeps the ID last tried, so the exception names the
     * first missing view.
     */
    public static ActNormalWebBinding bind(View view) {
        int id = R.id.idB1;
        Button idB1 = ViewBindings.findChildViewById(view, id);
        if (idB1 != null) {
            id = R.id.idB2;
            Button idB2 = ViewBindings.findChildViewById(view, id);
            if (idB2 != null) {
                id = R.id.idB3;
                Button idB3 = ViewBindings.findChildViewById(view, id);
                if (idB3 != null) {
                    id = R.id.idBottomLl;
                    LinearLayout idBottomLl = ViewBindings.findChildViewById(view, id);
                    if (idBottomLl != null) {
                        id = R.id.idTvTitle;
                        TextView idTvTitle = ViewBindings.findChildViewById(view, id);
                        if (idTvTitle != null) {
                            id = R.id.idWv;
                            WebView idWv = ViewBindings.findChildViewById(view, id);
                            if (idWv != null) {
                                // The root is cast rather than looked up, so main never fails a
                                // null check. A root of another type throws ClassCastException
                                // here instead of the missing-view message.
                                RelativeLayout main = (RelativeLayout) view;
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    return new ActNormalWebBinding(main, idB1, idB2, idB3, idBottomLl, idTvTitle, idWv, main, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view bind received, which inflate also added to parent when attachToParent was
     * true.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
