/*
 * Inflates or wraps the activity_settings layout and holds its ConstraintLayout root and ten child
 * views: three ConstraintLayout rows, six ImageViews and a Toolbar. Each inflate overload ends in
 * bind. bind looks up every id, stops at the first one it cannot find, and otherwise builds the
 * binding through the private constructor. The fields are final and set once, so a binding always
 * refers to the same view tree it was built from.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clearCache;

  @NonNull
  public final ConstraintLayout deleteAccount;

  @NonNull
  public final ImageView ivClearCache;

  @NonNull
  public final ImageView ivClearCacheArrow;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final ImageView ivDeleteAccountArrow;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivLogoutArrow;

  @NonNull
  public final ConstraintLayout logoutAccount;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearCache, @NonNull ConstraintLayout deleteAccount,
      @NonNull ImageView ivClearCache, @NonNull ImageView ivClearCacheArrow,
      @NonNull ImageView ivDeleteAccount, @NonNull ImageView ivDeleteAccountArrow,
      @NonNull ImageView ivLogout, @NonNull ImageView ivLogoutArrow,
      @NonNull ConstraintLayout logoutAccount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.deleteAccount = deleteAccount;
    this.ivClearCache = ivClearCache;
    this.ivClearCacheArrow = ivClearCacheArrow;
    this.ivDeleteAccount = ivDeleteAccount;
    this.ivDeleteAccountArrow = ivDeleteAccountArrow;
    this.ivLogout = ivLogout;
    this.ivLogoutArrow = ivLogoutArrow;
    this.logoutAccount = logoutAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and its layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; attaching, if asked
    // for, is done separately on the next line.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true with a null parent leads to addView on null, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every break jumps straight past the return to the error path, carrying the last id tried.
    missingId: {
      id = R.id.clear_cache;
      // Assignment to a typed variable checks the found view's class, so a view under this id that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.delete_account;
      ConstraintLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache;
      ImageView ivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCache == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache_arrow;
      ImageView ivClearCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCacheArrow == null) {
        break missingId;
      }

      id = R.id.iv_delete_account;
      ImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.iv_delete_account_arrow;
      ImageView ivDeleteAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccountArrow == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_logout_arrow;
      ImageView ivLogoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutArrow == null) {
        break missingId;
      }

      id = R.id.logout_account;
      ConstraintLayout logoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is also used by other layouts in this package; the lookup only searches
      // rootView's tree, so a toolbar elsewhere cannot satisfy it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, clearCache, deleteAccount,
          ivClearCache, ivClearCacheArrow, ivDeleteAccount, ivDeleteAccountArrow, ivLogout,
          ivLogoutArrow, logoutAccount, toolbar);
    }
    // Example: with every view present except iv_logout, id is R.id.iv_logout here and the message
    // ends in id/iv_logout; the remaining lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
