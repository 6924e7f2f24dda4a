/*
 * Holds typed references to the children of the activity_login layout, whose root is a
 * RelativeLayout. inflate creates the view and hands it to bind. bind needs all eleven children
 * and throws a NullPointerException naming the first one missing in declaration order. A
 * constructed binding therefore never holds a null field, and its root is reachable only through
 * getRoot.
 */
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

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind supplies the inflated view cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView btnGetCode;
    public final AppCompatButton btnLogin;
    public final EditText etPhone;
    public final EditText etVerificationCode;
    public final LinearLayout idLlSmsOnekey;
    public final ImageView ivPrivacyCheck;
    public final ImageView ivServicesCheck;
    /**
     * A RelativeLayout child found by ID. It is a separate view from rootView.
     */
    public final RelativeLayout rlHeader;
    public final Toolbar toolbar;
    public final TextView tvPrivacyPolicy;
    public final TextView tvServicesAgreement;

    /**
     * Private, so bindings come only from bind, after every view has passed its null check.
     */
    private ActivityLoginBinding(RelativeLayout rootView, TextView btnGetCode, AppCompatButton btnLogin, EditText etPhone, EditText etVerificationCode, LinearLayout idLlSmsOnekey, ImageView ivPrivacyCheck, ImageView ivServicesCheck, RelativeLayout rlHeader, Toolbar toolbar, TextView tvPrivacyPolicy, TextView tvServicesAgreement) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.etPhone = etPhone;
        this.etVerificationCode = etVerificationCode;
        this.idLlSmsOnekey = idLlSmsOnekey;
        this.ivPrivacyCheck = ivPrivacyCheck;
        this.ivServicesCheck = ivServicesCheck;
        this.rlHeader = rlHeader;
        this.toolbar = toolbar;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvServicesAgreement = tvServicesAgreement;
    }

    /**
     * Passes a null parent, so the view is detached and has no parent layout params.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. When attachToParent is true it is added to parent
     * afterwards, so parent must be non-null in that case.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded. id holds the last ID tried, so the
     * NullPointerException names the first absent view in field order, for example etPhone if it
     * and later views are missing.
     */
    public static ActivityLoginBinding bind(View view) {
        int id = R.id.btnGetCode;
        // findChildViewById is generic, so the assignment casts the result. If the layout holds a
        // view of an unrelated type under this ID, the lookup throws ClassCastException instead of
        // returning null.
        TextView btnGetCode = ViewBindings.findChildViewById(view, id);
        if (btnGetCode != null) {
            id = R.id.btnLogin;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(view, id);
            if (btnLogin != null) {
                id = R.id.etPhone;
                EditText etPhone = ViewBindings.findChildViewById(view, id);
                if (etPhone != null) {
                    id = R.id.etVerificationCode;
                    EditText etVerificationCode = ViewBindings.findChildViewById(view, id);
                    if (etVerificationCode != null) {
                        id = R.id.idLlSmsOnekey;
                        LinearLayout idLlSmsOnekey = ViewBindings.findChildViewById(view, id);
                        if (idLlSmsOnekey != null) {
                            id = R.id.ivPrivacyCheck;
                            ImageView ivPrivacyCheck = ViewBindings.findChildViewById(view, id);
                            if (ivPrivacyCheck != null) {
                                id = R.id.ivServicesCheck;
                                ImageView ivServicesCheck = ViewBindings.findChildViewById(view, id);
                                if (ivServicesCheck != null) {
                                    id = R.id.rlHeader;
                                    RelativeLayout rlHeader = ViewBindings.findChildViewById(view, id);
                                    if (rlHeader != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            id = R.id.tvPrivacyPolicy;
                                            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, id);
                                            if (tvPrivacyPolicy != null) {
                                                id = R.id.tvServicesAgreement;
                                                TextView tvServicesAgreement = ViewBindings.findChildViewById(view, id);
                                                if (tvServicesAgreement != null) {
                                                    // The root cast runs last, only when all eleven
                                                    // lookups have succeeded.
                                                    return new ActivityLoginBinding((RelativeLayout) view, btnGetCode, btnLogin, etPhone, etVerificationCode, idLlSmsOnekey, ivPrivacyCheck, ivServicesCheck, rlHeader, toolbar, tvPrivacyPolicy, tvServicesAgreement);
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
        // Thrown as a plain NullPointerException, so a caller that catches only InflateException
        // will not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view bind received, the same one inflate added to parent when attachToParent was
     * true.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
