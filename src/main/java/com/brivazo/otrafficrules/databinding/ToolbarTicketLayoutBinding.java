/*
 * Binds the toolbar_ticket_layout layout, a ConstraintLayout root holding a RecyclerView, a
 * Guideline, a FrameLayout, a divider and three texts. inflate creates the tree and bind resolves
 * seven children by id in a fixed order. bind throws with the first missing id and otherwise
 * returns an instance whose fields are all non-null. linearLayout5 is not looked up but taken from
 * the root, so it and getRoot return the same object.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class ToolbarTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View divider6;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final Guideline guideline5;

  /**
   * The root view itself, bound by cast in bind, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout5;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewEstimations;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typeView;

  private ToolbarTicketLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countView, @NonNull View divider6, @NonNull FrameLayout frameLayout2,
      @NonNull Guideline guideline5, @NonNull ConstraintLayout linearLayout5,
      @NonNull RecyclerView recyclerViewEstimations, @NonNull TextView titleView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.countView = countView;
    this.divider6 = divider6;
    this.frameLayout2 = frameLayout2;
    this.guideline5 = guideline5;
    this.linearLayout5 = linearLayout5;
    this.recyclerViewEstimations = recyclerViewEstimations;
    this.titleView = titleView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind, with the parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.toolbar_ticket_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTicketLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order; if frameLayout2 and typeView are both absent, the message names
      // frameLayout2 because it is checked first.
      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // Bound by cast, with no lookup and no change to id; a root that is not a ConstraintLayout
      // throws ClassCastException here, before recyclerView_estimations and the two texts are
      // checked.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.recyclerView_estimations;
      RecyclerView recyclerViewEstimations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEstimations == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root passed the cast above, so this repeat cast cannot fail.
      return new ToolbarTicketLayoutBinding((ConstraintLayout) rootView, countView, divider6,
          frameLayout2, guideline5, linearLayout5, recyclerViewEstimations, titleView, typeView);
    }
    // id is the one assigned just before the lookup that returned null, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
