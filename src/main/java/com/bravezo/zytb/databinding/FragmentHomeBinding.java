/*
 * Inflates or wraps the fragment_home layout and exposes its ConstraintLayout root with a Button,
 * a RelativeLayout, a ProgressBar and a RecyclerView. The inflate overloads end in bind, which
 * looks up the four ids in a fixed order. bind returns a binding only when all are found;
 * otherwise it throws naming the first missing one.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idBtn1;

  @NonNull
  public final RelativeLayout idLlLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so each binding comes from bind with all four views present.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button idBtn1,
      @NonNull RelativeLayout idLlLoading, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.idBtn1 = idBtn1;
    this.idLlLoading = idLlLoading;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the manual addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.id_btn_1;
      Button idBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (idBtn1 == null) {
        break missingId;
      }

      id = R.id.id_ll_loading;
      RelativeLayout idLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (idLlLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigning to a RecyclerView variable checks the found view's class, so another view type
      // under R.id.recycler_view throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, idBtn1, idLlLoading, progressBar,
          recyclerView);
    }
    // Example: if id_btn_1 and id_ll_loading are found but progressBar is not, id is
    // R.id.progressBar and the message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
