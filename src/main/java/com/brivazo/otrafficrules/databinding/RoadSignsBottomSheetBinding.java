/*
 * Binds the road_signs_bottom_sheet layout to a nested button-container binding and a
 * CardStackView. Its root LinearLayout also serves as the bottomSheet field. inflate hands the new
 * tree to bind, which resolves btnContainer before container and throws with the name of the first
 * id it cannot find.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class RoadSignsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to it rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final BtnContainerBinding btnContainer;

  @NonNull
  public final CardStackView container;

  private RoadSignsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull BtnContainerBinding btnContainer,
      @NonNull CardStackView container) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnContainer = btnContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadSignsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attaching goes through addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static RoadSignsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.road_signs_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadSignsBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // looked up.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnContainer;
      View btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }
      // BtnContainerBinding is built before container is checked; if container then turns out to
      // be missing, this binding is dropped and the exception names container.
      BtnContainerBinding binding_btnContainer = BtnContainerBinding.bind(btnContainer);

      id = R.id.container;
      CardStackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new RoadSignsBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          binding_btnContainer, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
