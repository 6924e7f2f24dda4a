/*
 * Inflates or wraps the activity_test layout and exposes its NestedScrollView root, three Buttons
 * and a Toolbar as final fields. The inflate overloads end in bind. bind finds each view by id in
 * turn and builds the binding only when all four are present; otherwise it throws naming the first
 * missing id.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Private root, returned from getRoot as a NestedScrollView.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button idBtn1;

  @NonNull
  public final Button idBtn2;

  @NonNull
  public final Button idBtn3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so every argument is a view it has already found.
   */
  private ActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull Button idBtn1,
      @NonNull Button idBtn2, @NonNull Button idBtn3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idBtn1 = idBtn1;
    this.idBtn2 = idBtn2;
    this.idBtn3 = idBtn3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; attaching is done
    // afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break exits with id still holding the failing id, and control goes to the throw.
    missingId: {
      id = R.id.id_btn_1;
      Button idBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (idBtn1 == null) {
        break missingId;
      }

      id = R.id.id_btn_2;
      Button idBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (idBtn2 == null) {
        break missingId;
      }

      id = R.id.id_btn_3;
      Button idBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (idBtn3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTestBinding((NestedScrollView) rootView, idBtn1, idBtn2, idBtn3, toolbar);
    }
    // Example: if id_btn_1 and id_btn_2 are found but id_btn_3 is absent, the message names
    // id/id_btn_3 and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
