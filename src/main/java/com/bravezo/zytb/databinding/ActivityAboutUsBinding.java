package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

/**
 * View binding for activity_about_us. Its ConstraintLayout root has ten required children.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardAppInfo;
    public final TextView idDevInfo;
    public final LinearLayout info;
    public final ImageView ivAppLogo;
    public final Toolbar toolbar;
    public final TextView tvAppName;
    public final TextView tvAppVersion;
    public final TextView tvCompanyName;
    public final TextView tvCopyright;
    public final TextView tvIcpNumber;

    private ActivityAboutUsBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, LinearLayout linearLayout, ImageView imageView, Toolbar toolbar, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.cardAppInfo = cardView;
        this.idDevInfo = textView;
        this.info = linearLayout;
        this.ivAppLogo = imageView;
        this.toolbar = toolbar;
        this.tvAppName = textView2;
        this.tvAppVersion = textView3;
        this.tvCompanyName = textView4;
        this.tvCopyright = textView5;
        this.tvIcpNumber = textView6;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view directly. When z is true the view is added to viewGroup
     * afterwards, so viewGroup must not be null then. With the one-argument form the view stays
     * detached and gets no parent layout params.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_about_us, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in declaration order and stop at the first null child. i always holds the ID
     * just searched, so the message names the missing view, for example tvCopyright when only that
     * view is absent.
     */
    public static ActivityAboutUsBinding bind(View view) {
        int i = R.id.cardAppInfo;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.idDevInfo;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.info;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.ivAppLogo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                        if (toolbar != null) {
                            i = R.id.tvAppName;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.tvAppVersion;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.tvCompanyName;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.tvCopyright;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = R.id.tvIcpNumber;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView6 != null) {
                                                // The root is cast only once all children are found.
                                                // A root that is not a ConstraintLayout then throws
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                return new ActivityAboutUsBinding((ConstraintLayout) view, cardView, textView, linearLayout, imageView, toolbar, textView2, textView3, textView4, textView5, textView6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
