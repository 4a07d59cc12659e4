/*
 * Holds typed references to the views of the tests_signs_content layout, whose root must be a
 * MotionLayout. Callers either inflate the layout through one of the two inflate methods, which
 * hand the new tree to bind, or pass an already inflated tree to bind directly. bind looks up ten
 * child views by id in a fixed order and builds the binding only once every one is found, so a
 * constructed instance never holds a null view. Apart from these references the instance keeps no
 * state.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class TestsSignsContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as MotionLayout rather than
   * as a plain View.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnPassExam;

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

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private TestsSignsContentBinding(@NonNull MotionLayout rootView, @NonNull Button btnPassExam,
      @NonNull ArcView header, @NonNull View headerView, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ConstraintLayout linearLayout4,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView stateShowTxv,
      @NonNull SwipeRefreshLayout swipeView) {
    this.rootView = rootView;
    this.btnPassExam = btnPassExam;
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
  public static TestsSignsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestsSignsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent; the parent still supplies layout params, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.tests_signs_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestsSignsContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported: with header and
      // swipe_view both absent, id is left as R.id.header.
      id = R.id.btnPassExam;
      Button btnPassExam = ViewBindings.findChildViewById(rootView, id);
      if (btnPassExam == null) {
        break missingId;
      }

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

      // The cast comes only after all children are found, so a root that is not a MotionLayout
      // throws ClassCastException instead of the missing-view error.
      return new TestsSignsContentBinding((MotionLayout) rootView, btnPassExam, header, headerView,
          imageView, imageView4, linearLayout4, recyclerView, space, stateShowTxv, swipeView);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, e.g. one ending
    // in id/header; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
