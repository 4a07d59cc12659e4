/*
 * Binds the stats_content_v2 layout: a ConstraintLayout root holding a coordinator layout with an
 * app bar, two recycler views, a swipe-refresh container, a guideline and an included chart
 * sub-layout. The inflate methods build the layout and pass its root to bind. bind resolves each
 * required child in a fixed order and wraps the included chart in its own ChartMainBinding. The
 * first absent id ends binding with a NullPointerException that names it.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivazo.otrafficrules.R;

public final class StatsContentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so chart children are reached through
   * chartMain's own fields.
   */
  @NonNull
  public final ChartMainBinding chartMain;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final AppBarLayout coordinatorAppbar;

  @NonNull
  public final CollapsingToolbarLayout coordinatorCollapsing;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A Guideline named divider. It is still a required view, so removing it from the layout breaks
   * bind.
   */
  @NonNull
  public final Guideline divider;

  @NonNull
  public final View headerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private StatsContentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ChartMainBinding chartMain, @NonNull RecyclerView contentRecyclerView,
      @NonNull AppBarLayout coordinatorAppbar,
      @NonNull CollapsingToolbarLayout coordinatorCollapsing,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Guideline divider,
      @NonNull View headerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.chartMain = chartMain;
    this.contentRecyclerView = contentRecyclerView;
    this.coordinatorAppbar = coordinatorAppbar;
    this.coordinatorCollapsing = coordinatorCollapsing;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.headerView = headerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually afterwards. Passing parent only supplies layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stats_content_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsContentV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved first. A missing chartMain id is reported before any other lookup runs.
      id = R.id.chartMain;
      View chartMain = ViewBindings.findChildViewById(rootView, id);
      if (chartMain == null) {
        break missingId;
      }
      // Binds the chart subtree immediately. If a view inside it is missing, ChartMainBinding.bind
      // throws with its own id and the recycler views and app bar below are never looked up.
      ChartMainBinding binding_chartMain = ChartMainBinding.bind(chartMain);

      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.coordinator_appbar;
      AppBarLayout coordinatorAppbar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorAppbar == null) {
        break missingId;
      }

      id = R.id.coordinator_collapsing;
      CollapsingToolbarLayout coordinatorCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorCollapsing == null) {
        break missingId;
      }

      // All views are searched from the root, so nesting in the XML, such as the app bar inside
      // the coordinator, does not change how they are found.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      Guideline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reuses the header_view id also used by the signs content layout; each binding searches
      // only its own root, so the shared name does not collide.
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleRecyclerView;
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      // The root is only cast, never looked up; a non-ConstraintLayout root fails here with a
      // ClassCastException after every child lookup has already succeeded.
      return new StatsContentV2Binding((ConstraintLayout) rootView, binding_chartMain,
          contentRecyclerView, coordinatorAppbar, coordinatorCollapsing, coordinatorLayout, divider,
          headerView, swipeRefreshLayout, titleRecyclerView);
    }
    // Reached only by a break, with id still holding the id that failed. The full resource name is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
