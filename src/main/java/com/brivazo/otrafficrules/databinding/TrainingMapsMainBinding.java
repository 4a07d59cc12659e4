/*
 * Binds the training_maps_main layout, a FrameLayout holding two included sub-layouts. bind finds
 * each included root by ID and hands it to the matching sub-binding's bind, so callers reach the
 * inner views through trainingMapsContent and trainingMapsEmpty. Either a missing included root or
 * a missing child inside one of them ends with a NullPointerException.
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

public final class TrainingMapsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by TrainingMapsContentBinding.bind from the included content root.
   */
  @NonNull
  public final TrainingMapsContentBinding trainingMapsContent;

  @NonNull
  public final EmptyViewBinding trainingMapsEmpty;

  private TrainingMapsMainBinding(@NonNull FrameLayout rootView,
      @NonNull TrainingMapsContentBinding trainingMapsContent,
      @NonNull EmptyViewBinding trainingMapsEmpty) {
    this.rootView = rootView;
    this.trainingMapsContent = trainingMapsContent;
    this.trainingMapsEmpty = trainingMapsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingMapsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingMapsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.training_maps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingMapsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.training_maps_content;
      // Looked up by the ID given on the include in this layout.
      View trainingMapsContent = ViewBindings.findChildViewById(rootView, id);
      if (trainingMapsContent == null) {
        break missingId;
      }
      // Binds the content before the empty view is checked, so a missing inner content view throws
      // first.
      TrainingMapsContentBinding binding_trainingMapsContent = TrainingMapsContentBinding.bind(trainingMapsContent);

      id = R.id.training_maps_empty;
      View trainingMapsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (trainingMapsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_trainingMapsEmpty = EmptyViewBinding.bind(trainingMapsEmpty);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TrainingMapsMainBinding((FrameLayout) rootView, binding_trainingMapsContent,
          binding_trainingMapsEmpty);
    }
    // Reached only through a break at this level; failures inside a nested bind throw from that
    // bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
