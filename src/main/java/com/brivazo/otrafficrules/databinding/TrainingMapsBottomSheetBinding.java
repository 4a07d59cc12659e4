/*
 * Binds the training_maps_bottom_sheet layout, a LinearLayout root that holds an included button
 * container and a card stack view. bind casts the root first, then finds the included container
 * and passes it to BtnContainerBinding.bind, then finds the card stack. A missing child at either
 * level ends with a NullPointerException naming the ID; a root of the wrong type ends with a
 * ClassCastException.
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

public final class TrainingMapsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under this public name.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final BtnContainerBinding btnContainer;

  @NonNull
  public final CardStackView container;

  private TrainingMapsBottomSheetBinding(@NonNull LinearLayout rootView,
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
  public static TrainingMapsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingMapsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.training_maps_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingMapsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnContainer;
      View btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }
      // A missing child inside the button container throws from the nested bind, before container
      // is looked up.
      BtnContainerBinding binding_btnContainer = BtnContainerBinding.bind(btnContainer);

      id = R.id.container;
      CardStackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TrainingMapsBottomSheetBinding((LinearLayout) rootView, bottomSheet,
          binding_btnContainer, container);
    }
    // id holds the last ID tried, so the message names the first missing view at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
