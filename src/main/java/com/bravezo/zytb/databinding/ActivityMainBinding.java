/*
 * Holds typed references to the activity_main layout: a bottom navigation view and a frame
 * container under a ConstraintLayout root, which is also exposed as main. inflate builds the view
 * and bind fills the fields, throwing a NullPointerException that names the missing child if
 * either is absent. MainActivity reads bottomNavigation for tab clicks and uses the container ID
 * for fragment transactions.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.bravezo.zytb.R;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;
    /**
     * Same object as rootView, taken by casting the root rather than by an ID lookup.
     */
    public final ConstraintLayout main;

    private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, FrameLayout fragmentContainer, ConstraintLayout main) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.main = main;
    }

    /**
     * MainActivity's inflateBinding uses this form, so the view is created detached with no parent
     * layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the view is added to parent after inflation, so parent must then be
     * non-null.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bottomNavigation and fragmentContainer are required. id names whichever was missing
     * first, in that order.
     */
    public static ActivityMainBinding bind(View view) {
        int id = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, id);
        if (bottomNavigation != null) {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer != null) {
                // A root of another type throws ClassCastException here instead of the
                // missing-view message.
                ConstraintLayout main = (ConstraintLayout) view;
                return new ActivityMainBinding(main, bottomNavigation, fragmentContainer, main);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view bind received, which inflate also added to parent when attachToParent was
     * true.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
