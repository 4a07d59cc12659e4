/*
 * Holds the countries_content layout: a MotionLayout root with an arc-shaped header, a header
 * view, a list, a spacer and a pull-to-refresh container. bind resolves the five IDs beneath the
 * root in order and throws a NullPointerException naming the first one it cannot find. The IDs
 * header, header_view, recyclerView, space and swipe_view are the same constants chat_content
 * uses, each resolved only within its own root.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class CountriesContentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView header;

  /**
   * Typed as plain View, so its lookup needs no cast and matches any widget type.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  private CountriesContentBinding(@NonNull MotionLayout rootView, @NonNull ArcView header,
      @NonNull View headerView, @NonNull RecyclerView recyclerView, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeView) {
    this.rootView = rootView;
    this.header = header;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.space = space;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false and adding below lets the parent shape layout params; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.countries_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error: if both header and space are missing, only header
    // is reported, since the first break ends the search.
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

      id = R.id.swipe_view;
      SwipeRefreshLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a MotionLayout.
      return new CountriesContentBinding((MotionLayout) rootView, header, headerView, recyclerView,
          space, swipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
