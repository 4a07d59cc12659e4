/*
 * Binds the traffic_rules_tests_content layout, whose root is a MotionLayout, to nine typed child
 * fields: an arc header, images, a constraint container, a list, a spacer, a state text and a
 * swipe-refresh wrapper. The inflate overloads load the layout and hand its root to bind. bind
 * looks each child up in a fixed order and builds the instance only when all nine are found.
 * Otherwise it throws a NullPointerException that names the first missing ID. This binding can
 * also be reached through TrafficRulesTestsMainBinding, which calls bind on a child of its own
 * root.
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

public final class TrafficRulesTestsContentBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot().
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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TrafficRulesTestsContentBinding(@NonNull MotionLayout rootView, @NonNull ArcView header,
      @NonNull View headerView, @NonNull ImageView imageView, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout linearLayout4, @NonNull RecyclerView recyclerView,
      @NonNull Space space, @NonNull TextView stateShowTxv,
      @NonNull SwipeRefreshLayout swipeView) {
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
  public static TrafficRulesTestsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficRulesTestsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.traffic_rules_tests_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficRulesTestsContentBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, and id still holds the ID that failed.
    missingId: {
      // Lookups run in declaration order. If both header and swipe_view are absent, the exception
      // names header, because the first break stops the search.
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

      // If this last lookup succeeds, all nine references are non-null and construction cannot
      // fail on a missing view.
      id = R.id.swipe_view;
      SwipeRefreshLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a MotionLayout.
      return new TrafficRulesTestsContentBinding((MotionLayout) rootView, header, headerView,
          imageView, imageView4, linearLayout4, recyclerView, space, stateShowTxv, swipeView);
    }
    // Converts the numeric ID into its resource name so the message shows the name and not a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
