/*
 * Binds the toolbar_road_signs layout, a FrameLayout root with an info button, a count text, a
 * divider and an autofit title. bind finds the four children by id in order and throws with the
 * first one it cannot find. The toolbar field is not looked up but taken from the root itself, so
 * it and getRoot refer to the same view.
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

public final class ToolbarRoadSignsBinding implements ViewBinding {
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

  /**
   * Same object as the private root; it is exposed under this name alongside getRoot.
   */
  @NonNull
  public final FrameLayout toolbar;

  private ToolbarRoadSignsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnInfo,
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
  public static ToolbarRoadSignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRoadSignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; attaching to parent happens
    // below.
    View root = inflater.inflate(R.layout.toolbar_road_signs, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRoadSignsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Order of checks: btnInfo, countView, divider7, titleView; e.g. with divider7 and titleView
      // both missing, the error names divider7.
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

      // Bound by cast instead of by lookup. This is where a root that is not a FrameLayout fails
      // with ClassCastException, after the four lookups succeed.
      FrameLayout toolbar = (FrameLayout) rootView;

      // Casting the same object again cannot fail once the cast above passed.
      return new ToolbarRoadSignsBinding((FrameLayout) rootView, btnInfo, countView, divider7,
          titleView, toolbar);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
