/*
 * Wraps the view tree of the fragment_mine layout in typed final fields, so callers reach its 25
 * child views without looking them up again. Either inflate overload builds the tree with the
 * given LayoutInflater and hands the root to bind. bind finds each required child by id under that
 * root and passes them all to the private constructor. Because the constructor is reached only
 * through bind, an instance exists only when every lookup succeeded. Otherwise bind throws a
 * NullPointerException naming the first missing id. getRoot returns the top ConstraintLayout that
 * bind was given.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bravezo.zytb.R;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot; it is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The seven item* fields hold the ConstraintLayouts bound to the ids of the same names; each
     * is non-null because bind refuses to build the binding when any of them is missing.
     */
    @NonNull
    public final ConstraintLayout itemAboutUs;

    @NonNull
    public final ConstraintLayout itemContactService;

    @NonNull
    public final ConstraintLayout itemRate;

    @NonNull
    public final ConstraintLayout itemSettings;

    @NonNull
    public final ConstraintLayout itemShare;

    @NonNull
    public final ConstraintLayout itemyhxy;

    @NonNull
    public final ConstraintLayout itemysxy;

    /**
     * Each icon field pairs with an *Arrow field of the same stem: ivAboutUs with ivAboutUsArrow,
     * and likewise for ContactService, Rate, Settings, Share, yhxyService and ysxyService. All of
     * them are plain ImageViews bound by id.
     */
    @NonNull
    public final ImageView ivAboutUs;

    @NonNull
    public final ImageView ivAboutUsArrow;

    /**
     * Unlike the other image fields, this one is typed as CircleImageView. bind casts the lookup
     * result to that type, so a view of another class at R.id.ivAvatar makes bind throw a
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivContactService;

    @NonNull
    public final ImageView ivContactServiceArrow;

    @NonNull
    public final ImageView ivRate;

    @NonNull
    public final ImageView ivRateArrow;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivSettingsArrow;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivShareArrow;

    @NonNull
    public final ImageView ivyhxyService;

    @NonNull
    public final ImageView ivyhxyServiceArrow;

    @NonNull
    public final ImageView ivysxyService;

    @NonNull
    public final ImageView ivysxyServiceArrow;

    /**
     * layoutUserInfo, tvUserName and tvUserPhone are looked up last in bind, so a missing one is
     * reported only when all earlier ids were found.
     */
    @NonNull
    public final ConstraintLayout layoutUserInfo;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserPhone;

    /**
     * Private, so bind is the single way in; it only stores the references it is given and checks
     * nothing, which leaves the non-null guarantee to the lookups in bind.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemAboutUs,
            @NonNull ConstraintLayout itemContactService, @NonNull ConstraintLayout itemRate,
            @NonNull ConstraintLayout itemSettings, @NonNull ConstraintLayout itemShare,
            @NonNull ConstraintLayout itemyhxy, @NonNull ConstraintLayout itemysxy,
            @NonNull ImageView ivAboutUs, @NonNull ImageView ivAboutUsArrow, @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivContactService, @NonNull ImageView ivContactServiceArrow, @NonNull ImageView ivRate,
            @NonNull ImageView ivRateArrow, @NonNull ImageView ivSettings, @NonNull ImageView ivSettingsArrow,
            @NonNull ImageView ivShare, @NonNull ImageView ivShareArrow, @NonNull ImageView ivyhxyService,
            @NonNull ImageView ivyhxyServiceArrow, @NonNull ImageView ivysxyService,
            @NonNull ImageView ivysxyServiceArrow, @NonNull ConstraintLayout layoutUserInfo,
            @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
        this.rootView = rootView;
        this.itemAboutUs = itemAboutUs;
        this.itemContactService = itemContactService;
        this.itemRate = itemRate;
        this.itemSettings = itemSettings;
        this.itemShare = itemShare;
        this.itemyhxy = itemyhxy;
        this.itemysxy = itemysxy;
        this.ivAboutUs = ivAboutUs;
        this.ivAboutUsArrow = ivAboutUsArrow;
        this.ivAvatar = ivAvatar;
        this.ivContactService = ivContactService;
        this.ivContactServiceArrow = ivContactServiceArrow;
        this.ivRate = ivRate;
        this.ivRateArrow = ivRateArrow;
        this.ivSettings = ivSettings;
        this.ivSettingsArrow = ivSettingsArrow;
        this.ivShare = ivShare;
        this.ivShareArrow = ivShareArrow;
        this.ivyhxyService = ivyhxyService;
        this.ivyhxyServiceArrow = ivyhxyServiceArrow;
        this.ivysxyService = ivysxyService;
        this.ivysxyServiceArrow = ivysxyServiceArrow;
        this.layoutUserInfo = layoutUserInfo;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
    }

    /**
     * Satisfies ViewBinding with a ConstraintLayout return type, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root layout_* attributes get no parent to produce layout params
     * and nothing is attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only to supply layout params during inflation, because the inflater is
     * always told not to attach. When attachToParent is true, attaching happens separately with
     * addView before the children are looked up.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself rather than the parent,
        // which bind needs because it casts its argument to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached or not, every path ends in bind, so a layout lacking any required id fails here
        // rather than later at first use of a field.
        return bind(root);
    }

    /**
     * Accepts any view inflated from fragment_mine, not only one from inflate; rootView must be a
     * ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error below.
        int id;
        // Lookups run in a fixed order and stop at the first null, so only the first missing id is
        // reported even when several are absent. For example, if both itemRate and tvUserName are
        // missing, id still holds R.id.itemRate when the break leaves the block.
        missingId: {
            id = R.id.itemAboutUs;
            ConstraintLayout itemAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (itemAboutUs == null) {
                break missingId;
            }

            id = R.id.itemContactService;
            ConstraintLayout itemContactService = ViewBindings.findChildViewById(rootView, id);
            if (itemContactService == null) {
                break missingId;
            }

            id = R.id.itemRate;
            ConstraintLayout itemRate = ViewBindings.findChildViewById(rootView, id);
            if (itemRate == null) {
                break missingId;
            }

            id = R.id.itemSettings;
            ConstraintLayout itemSettings = ViewBindings.findChildViewById(rootView, id);
            if (itemSettings == null) {
                break missingId;
            }

            id = R.id.itemShare;
            ConstraintLayout itemShare = ViewBindings.findChildViewById(rootView, id);
            if (itemShare == null) {
                break missingId;
            }

            id = R.id.itemyhxy;
            ConstraintLayout itemyhxy = ViewBindings.findChildViewById(rootView, id);
            if (itemyhxy == null) {
                break missingId;
            }

            id = R.id.itemysxy;
            ConstraintLayout itemysxy = ViewBindings.findChildViewById(rootView, id);
            if (itemysxy == null) {
                break missingId;
            }

            id = R.id.ivAboutUs;
            ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (ivAboutUs == null) {
                break missingId;
            }

            id = R.id.ivAboutUsArrow;
            ImageView ivAboutUsArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAboutUsArrow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivContactService;
            ImageView ivContactService = ViewBindings.findChildViewById(rootView, id);
            if (ivContactService == null) {
                break missingId;
            }

            id = R.id.ivContactServiceArrow;
            ImageView ivContactServiceArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivContactServiceArrow == null) {
                break missingId;
            }

            id = R.id.ivRate;
            ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
            if (ivRate == null) {
                break missingId;
            }

            id = R.id.ivRateArrow;
            ImageView ivRateArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRateArrow == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.ivSettingsArrow;
            ImageView ivSettingsArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsArrow == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivShareArrow;
            ImageView ivShareArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivShareArrow == null) {
                break missingId;
            }

            id = R.id.ivyhxyService;
            ImageView ivyhxyService = ViewBindings.findChildViewById(rootView, id);
            if (ivyhxyService == null) {
                break missingId;
            }

            id = R.id.ivyhxyServiceArrow;
            ImageView ivyhxyServiceArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivyhxyServiceArrow == null) {
                break missingId;
            }

            id = R.id.ivysxyService;
            ImageView ivysxyService = ViewBindings.findChildViewById(rootView, id);
            if (ivysxyService == null) {
                break missingId;
            }

            id = R.id.ivysxyServiceArrow;
            ImageView ivysxyServiceArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivysxyServiceArrow == null) {
                break missingId;
            }

            id = R.id.layoutUserInfo;
            ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvUserPhone;
            TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPhone == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned views. The argument order must match the
            // constructor's parameter order: many parameters share a type, so a swap would still
            // compile but would bind the wrong views.
            return new FragmentMineBinding((ConstraintLayout) rootView, itemAboutUs, itemContactService, itemRate,
                    itemSettings, itemShare, itemyhxy, itemysxy, ivAboutUs, ivAboutUsArrow, ivAvatar,
                    ivContactService, ivContactServiceArrow, ivRate, ivRateArrow, ivSettings, ivSettingsArrow, ivShare,
                    ivShareArrow, ivyhxyService, ivyhxyServiceArrow, ivysxyService, ivysxyServiceArrow, layoutUserInfo,
                    tvUserName, tvUserPhone);
        }
        // Turns the numeric id into its resource name, in package:type/entry form ending in
        // id/itemRate for the example above, so the message names the view rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no throws clause, and the
        // failure surfaces at inflation time rather than at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
