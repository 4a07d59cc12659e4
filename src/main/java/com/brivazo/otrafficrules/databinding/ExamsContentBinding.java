/*
 * Wraps the views of the exams_content layout, whose root is a MotionLayout, in one object with
 * typed fields. Callers then reach the header, the list, the swipe-to-refresh view and the state
 * text without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each child by id in a fixed order and constructs the binding only when all nine
 * are present; otherwise it throws, naming the first missing id. getRoot returns the root so the
 * caller can set it as content or add it to a container.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once,
 * so a binding keeps the same views for its whole life.
 */
public final class ExamsContentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView header;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  private ExamsContentBinding(@NonNull MotionLayout rootView, @NonNull ArcView header,
      @NonNull View headerView, @NonNull ImageView imageView, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout linearLayout4, @NonNull RecyclerView recyclerView,
      @NonNull Space space, @NonNull TextView stateShowTxv, @NonNull SwipeRefreshLayout swipeView) {
    this.rootView = rootView;
    this.header = header;
    this.headerView = headerView;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.linearLayout4 = linearLayout4;
    this.recyclerView = recyclerView;
    this.space = space;
    this.stateShowTxv = stateShowTxv;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is left unattached; the
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would return the parent
    // instead of the new view and bind would then search the wrong tree. Passing parent still lets
    // the root take layout params from it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.exams_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamsContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Lookups follow the field order, so the exception reports the earliest missing view. For
      // example, with both header and swipe_view absent, it names header.
      id = R.id.header;
      ArcView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.state_show_txv;
      TextView stateShowTxv = ViewBindings.findChildViewById(rootView, id);
      if (stateShowTxv == null) {
        break missingId;
      }

      id = R.id.swipe_view;
      SwipeRefreshLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MotionLayout; a view of another type holding
      // these ids would throw ClassCastException here.
      return new ExamsContentBinding((MotionLayout) rootView, header, headerView, imageView,
          imageView4, linearLayout4, recyclerView, space, stateShowTxv, swipeView);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message ends
    // with something like id/header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
