/*
 * Binds the all_category_of_tests_content layout, whose root is a MotionLayout, and keeps a final
 * reference to each of its nine named child views. inflate creates the tree and passes it to bind.
 * bind finds the children one after another and builds the object only when none is missing;
 * otherwise it throws a NullPointerException naming the missing id. This binding holds no nested
 * bindings: every field is a plain view.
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
 * Besides standalone use, AllCategoryOfTestsMainBinding.bind creates this class from the view it
 * finds under the all_category_of_tests_content id.
 */
public final class AllCategoryOfTestsContentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView header;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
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

  private AllCategoryOfTestsContentBinding(@NonNull MotionLayout rootView,
      @NonNull ArcView header, @NonNull View headerView, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ConstraintLayout linearLayout4,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView stateShowTxv,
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
  public static AllCategoryOfTestsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoryOfTestsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params at inflation. addView below
    // performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_category_of_tests_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoryOfTestsContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, header first and swipe_view last, and stop at the first miss.
    // The id left in id is the one reported, so with both imageView and space absent the message
    // names imageView.
    missingId: {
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

      // The root is cast to MotionLayout. A tree whose root is another type throws
      // ClassCastException here, even though all nine children were already found.
      return new AllCategoryOfTestsContentBinding((MotionLayout) rootView, header, headerView,
          imageView, imageView4, linearLayout4, recyclerView, space, stateShowTxv, swipeView);
    }
    // Only reachable through a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
