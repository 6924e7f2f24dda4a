/*
 * Holds typed references to the children of the activity_about_us layout, whose root is a
 * ConstraintLayout. inflate creates the view and hands it to bind. bind needs all ten children,
 * looks them up in a fixed order, and throws a NullPointerException naming the first one missing.
 * Every field of a constructed binding is therefore non-null. The root is reachable only through
 * getRoot, with no separate field for it.
 */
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

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
     */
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

    /**
     * Private, so instances come only from bind, which checks every argument for null first.
     */
    private ActivityAboutUsBinding(ConstraintLayout rootView, CardView cardAppInfo, TextView idDevInfo, LinearLayout info, ImageView ivAppLogo, Toolbar toolbar, TextView tvAppName, TextView tvAppVersion, TextView tvCompanyName, TextView tvCopyright, TextView tvIcpNumber) {
        this.rootView = rootView;
        this.cardAppInfo = cardAppInfo;
        this.idDevInfo = idDevInfo;
        this.info = info;
        this.ivAppLogo = ivAppLogo;
        this.toolbar = toolbar;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvCompanyName = tvCompanyName;
        this.tvCopyright = tvCopyright;
        this.tvIcpNumber = tvIcpNumber;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the view directly. When attachToParent is true the view is added to
     * parent afterwards, so parent must not be null then. With the one-argument form the view stays
     * detached and gets no parent layout params.
     */
    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first null child. id always holds the ID
     * just searched, so the message names the missing view, for example tvCopyright when only that
     * view is absent.
     */
    public static ActivityAboutUsBinding bind(View view) {
        // ViewBindings.findChildViewById searches below the given view, so each child may sit at
        // any depth inside the root.
        int id = R.id.cardAppInfo;
        CardView cardAppInfo = ViewBindings.findChildViewById(view, id);
        if (cardAppInfo != null) {
            id = R.id.idDevInfo;
            TextView idDevInfo = ViewBindings.findChildViewById(view, id);
            if (idDevInfo != null) {
                id = R.id.info;
                LinearLayout info = ViewBindings.findChildViewById(view, id);
                if (info != null) {
                    id = R.id.ivAppLogo;
                    ImageView ivAppLogo = ViewBindings.findChildViewById(view, id);
                    if (ivAppLogo != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.tvAppName;
                            TextView tvAppName = ViewBindings.findChildViewById(view, id);
                            if (tvAppName != null) {
                                id = R.id.tvAppVersion;
                                TextView tvAppVersion = ViewBindings.findChildViewById(view, id);
                                if (tvAppVersion != null) {
                                    id = R.id.tvCompanyName;
                                    TextView tvCompanyName = ViewBindings.findChildViewById(view, id);
                                    if (tvCompanyName != null) {
                                        id = R.id.tvCopyright;
                                        TextView tvCopyright = ViewBindings.findChildViewById(view, id);
                                        if (tvCopyright != null) {
                                            id = R.id.tvIcpNumber;
                                            TextView tvIcpNumber = ViewBindings.findChildViewById(view, id);
                                            if (tvIcpNumber != null) {
                                                // The root cast runs only after all ten lookups
                                                // succeed, so a root of the wrong type fails with
                                                // ClassCastException, not with the missing-view
                                                // message.
                                                return new ActivityAboutUsBinding((ConstraintLayout) view, cardAppInfo, idDevInfo, info, ivAppLogo, toolbar, tvAppName, tvAppVersion, tvCompanyName, tvCopyright, tvIcpNumber);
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
        // Any failed check falls through to here. getResourceName turns id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view bind received, which inflate also added to parent when attachToParent
     * was true.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
