/*
 * Wraps the toolbar_training_maps layout, whose root is a FrameLayout, with typed fields for its
 * info button, count text, divider and autofit title. Both inflate overloads end in bind, and bind
 * can also take a root that is already inflated. bind fails with the name of the first required
 * child it cannot find, so a built instance never holds a null view.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import me.grantland.widget.AutofitTextView;

public final class ToolbarTrainingMapsBinding implements ViewBinding {
  /**
   * Same object as toolbar, since both come from the single root given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View divider7;

  @NonNull
  public final AutofitTextView titleView;

  @NonNull
  public final FrameLayout toolbar;

  private ToolbarTrainingMapsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnInfo,
      @NonNull TextView countView, @NonNull View divider7, @NonNull AutofitTextView titleView,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.countView = countView;
    this.divider7 = divider7;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTrainingMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTrainingMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so inflate returns the root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_training_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTrainingMapsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.titleView;
      AutofitTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself stands for toolbar; the cast throws ClassCastException if the layout root
      // is not a FrameLayout.
      FrameLayout toolbar = (FrameLayout) rootView;

      return new ToolbarTrainingMapsBinding((FrameLayout) rootView, btnInfo, countView, divider7,
          titleView, toolbar);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
