package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravezo.zytb.R;

/**
 * View binding for activity_login, with eleven required children under a RelativeLayout root.
 */
public final class ActivityLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * btnGetCode is bound as a TextView, not a Button, so the layout may use any TextView subclass
     * there.
     */
    public final TextView btnGetCode;
    public final AppCompatButton btnLogin;
    public final EditText etPhone;
    public final EditText etVerificationCode;
    public final LinearLayout idLlSmsOnekey;
    public final ImageView ivPrivacyCheck;
    public final ImageView ivServicesCheck;
    /**
     * rlHeader is a separate child looked up by ID. It is not the root, unlike main in the other
     * bindings.
     */
    public final RelativeLayout rlHeader;
    public final Toolbar toolbar;
    public final TextView tvPrivacyPolicy;
    public final TextView tvServicesAgreement;

    private ActivityLoginBinding(RelativeLayout relativeLayout, TextView textView, AppCompatButton appCompatButton, EditText editText, EditText editText2, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, Toolbar toolbar, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.btnGetCode = textView;
        this.btnLogin = appCompatButton;
        this.etPhone = editText;
        this.etVerificationCode = editText2;
        this.idLlSmsOnekey = linearLayout;
        this.ivPrivacyCheck = imageView;
        this.ivServicesCheck = imageView2;
        this.rlHeader = relativeLayout2;
        this.toolbar = toolbar;
        this.tvPrivacyPolicy = textView2;
        this.tvServicesAgreement = textView3;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view. When z is true it is added to viewGroup afterwards, so
     * viewGroup must be non-null in that case.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one succeeded. i holds the last ID tried, so the
     * NullPointerException names the first absent view in field order, for example etPhone if it
     * and later views are missing.
     */
    public static ActivityLoginBinding bind(View view) {
        int i = R.id.btnGetCode;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.btnLogin;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton != null) {
                i = R.id.etPhone;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.etVerificationCode;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText2 != null) {
                        i = R.id.idLlSmsOnekey;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.ivPrivacyCheck;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.id.ivServicesCheck;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.rlHeader;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                        if (toolbar != null) {
                                            i = R.id.tvPrivacyPolicy;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.tvServicesAgreement;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    // The root cast comes last, so an absent child is
                                                    // reported before a wrong root type.
                                                    return new ActivityLoginBinding((RelativeLayout) view, textView, appCompatButton, editText, editText2, linearLayout, imageView, imageView2, relativeLayout, toolbar, textView2, textView3);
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
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
