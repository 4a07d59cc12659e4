/*
 * Binds the road_signs_main FrameLayout, which holds two included layouts. The content layout is
 * bound through RoadSignsContentBinding and the empty-state layout through EmptyViewBinding. bind
 * finds and wraps them in that order, so callers get typed access to views two levels down.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class RoadSignsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoadSignsContentBinding roadSignsContent;

  @NonNull
  public final EmptyViewBinding roadSignsEmpty;

  private RoadSignsMainBinding(@NonNull FrameLayout rootView,
      @NonNull RoadSignsContentBinding roadSignsContent, @NonNull EmptyViewBinding roadSignsEmpty) {
    this.rootView = rootView;
    this.roadSignsContent = roadSignsContent;
    this.roadSignsEmpty = roadSignsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadSignsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadSignsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.road_signs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadSignsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.road_signs_content;
      View roadSignsContent = ViewBindings.findChildViewById(rootView, id);
      if (roadSignsContent == null) {
        break missingId;
      }
      // Binding the content include runs its nine lookups before road_signs_empty is searched. A
      // view missing inside the content layout therefore throws from RoadSignsContentBinding.bind
      // with that inner id, even if road_signs_empty is also absent.
      RoadSignsContentBinding binding_roadSignsContent = RoadSignsContentBinding.bind(roadSignsContent);

      id = R.id.road_signs_empty;
      View roadSignsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (roadSignsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_roadSignsEmpty = EmptyViewBinding.bind(roadSignsEmpty);

      // The FrameLayout cast follows both nested binds, so a wrong root type is reported only
      // after both includes have been found and bound.
      return new RoadSignsMainBinding((FrameLayout) rootView, binding_roadSignsContent,
          binding_roadSignsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
