/*
 * Binds the road_signs_content layout, rooted in a MotionLayout, to its header arc, images, list,
 * spacer, status text and swipe-refresh container. inflate passes the tree to bind, which checks
 * nine child ids in a fixed order and throws with the name of the first one not found.
 * RoadSignsMainBinding does not inflate this layout; it calls bind on its included
 * road_signs_content view.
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

public final class RoadSignsContentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView header;

  /**
   * Typed as plain View, so any view class that carries the header_view id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Declared as ConstraintLayout; findChildViewById's result is cast to the assigned type, so a
   * different view class under this id makes bind fail with ClassCastException.
   */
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

  private RoadSignsContentBinding(@NonNull MotionLayout rootView, @NonNull ArcView header,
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
  public static RoadSignsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; it must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static RoadSignsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.road_signs_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Snake-case ids such as header_view, state_show_txv and swipe_view are stored in camel-case
   * fields. The lookup order is header, header_view, imageView, imageView4, linearLayout4,
   * recyclerView, space, state_show_txv, swipe_view. If space and swipe_view are both absent, the
   * exception names only space.
   */
  @NonNull
  public static RoadSignsContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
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

      // The MotionLayout cast runs only after all nine lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than the missing-view message.
      return new RoadSignsContentBinding((MotionLayout) rootView, header, headerView, imageView,
          imageView4, linearLayout4, recyclerView, space, stateShowTxv, swipeView);
    }
    // Built from the id left behind by the break, giving the entry name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
