/*
 * Inflates or wraps the activity_score_input layout and exposes its NestedScrollView root plus
 * twelve child views as final, non-null fields, so callers reach them without repeated view
 * lookups. Both inflate overloads end in bind, which resolves each required id in a fixed order
 * and passes the results to the private constructor. A binding therefore exists only when every
 * view was found. Apart from these references, instances hold no state.
 */
package com.bravezo.zytb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.bravezo.zytb.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScoreInputBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose covariant return type hands callers a
   * NestedScrollView without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextInputEditText editScore;

  @NonNull
  public final TextInputLayout inputLayoutScore;

  @NonNull
  public final LinearLayout layoutRankInfo;

  @NonNull
  public final LinearLayoutCompat layoutSubjects1;

  @NonNull
  public final LinearLayoutCompat layoutSubjects2;

  @NonNull
  public final LinearLayoutCompat layoutSubjects3;

  @NonNull
  public final Spinner spinnerProvince;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRankBatch;

  @NonNull
  public final TextView tvRankPosition;

  @NonNull
  public final TextView tvRankYear;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityScoreInputBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonSubmit, @NonNull TextInputEditText editScore,
      @NonNull TextInputLayout inputLayoutScore, @NonNull LinearLayout layoutRankInfo,
      @NonNull LinearLayoutCompat layoutSubjects1, @NonNull LinearLayoutCompat layoutSubjects2,
      @NonNull LinearLayoutCompat layoutSubjects3, @NonNull Spinner spinnerProvince,
      @NonNull Toolbar toolbar, @NonNull TextView tvRankBatch, @NonNull TextView tvRankPosition,
      @NonNull TextView tvRankYear) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editScore = editScore;
    this.inputLayoutScore = inputLayoutScore;
    this.layoutRankInfo = layoutRankInfo;
    this.layoutSubjects1 = layoutSubjects1;
    this.layoutSubjects2 = layoutSubjects2;
    this.layoutSubjects3 = layoutSubjects3;
    this.spinnerProvince = spinnerProvince;
    this.toolbar = toolbar;
    this.tvRankBatch = tvRankBatch;
    this.tvRankPosition = tvRankPosition;
    this.tvRankYear = tvRankYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater still uses parent to build LayoutParams but returns
    // the layout's own root, not parent; with true it would return parent and bind would look in
    // the wrong tree.
    View root = inflater.inflate(R.layout.activity_score_input, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup leaves the block through break with id still set to the failing id, so one
    // throw site below serves all twelve lookups; the return inside is reached only when every
    // lookup succeeds.
    missingId: {
      id = R.id.button_submit;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class raises ClassCastException here rather than yielding null.
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_score;
      TextInputEditText editScore = ViewBindings.findChildViewById(rootView, id);
      if (editScore == null) {
        break missingId;
      }

      id = R.id.input_layout_score;
      TextInputLayout inputLayoutScore = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutScore == null) {
        break missingId;
      }

      id = R.id.layout_rank_info;
      LinearLayout layoutRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankInfo == null) {
        break missingId;
      }

      id = R.id.layout_subjects_1;
      LinearLayoutCompat layoutSubjects1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjects1 == null) {
        break missingId;
      }

      id = R.id.layout_subjects_2;
      LinearLayoutCompat layoutSubjects2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjects2 == null) {
        break missingId;
      }

      id = R.id.layout_subjects_3;
      LinearLayoutCompat layoutSubjects3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubjects3 == null) {
        break missingId;
      }

      id = R.id.spinner_province;
      Spinner spinnerProvince = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvince == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_rank_batch;
      TextView tvRankBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBatch == null) {
        break missingId;
      }

      id = R.id.tv_rank_position;
      TextView tvRankPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvRankPosition == null) {
        break missingId;
      }

      id = R.id.tv_rank_year;
      TextView tvRankYear = ViewBindings.findChildViewById(rootView, id);
      if (tvRankYear == null) {
        break missingId;
      }

      return new ActivityScoreInputBinding((NestedScrollView) rootView, buttonSubmit, editScore,
          inputLayoutScore, layoutRankInfo, layoutSubjects1, layoutSubjects2, layoutSubjects3,
          spinnerProvince, toolbar, tvRankBatch, tvRankPosition, tvRankYear);
    }
    // Example: if button_submit is found but edit_score is not, id is R.id.edit_score at the break
    // and getResourceName gives a name of the form package:id/edit_score. Only the first missing
    // id in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views always end in this exception; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
