/*
 * Binds the bottom_sheet_btn layout, whose ConstraintLayout root doubles as the menu button.
 * inflate builds the tree and hands it to bind. bind then casts the root, looks up imageView2
 * beneath it and builds the holder.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class BottomSheetBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout's root itself is the button, not a child of it.
   */
  @NonNull
  public final ConstraintLayout btnShowMenu;

  @NonNull
  public final ImageView imageView2;

  private BottomSheetBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnShowMenu, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.btnShowMenu = btnShowMenu;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBtnBinding bind(@NonNull View rootView) {
    // No lookup is needed because the button is the root. A root that is not a ConstraintLayout
    // fails here with a ClassCastException.
    ConstraintLayout btnShowMenu = (ConstraintLayout) rootView;

    // imageView2 is the only required child; without it bind throws before any binding is built.
    ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
    if (imageView2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomSheetBtnBinding((ConstraintLayout) rootView, btnShowMenu, imageView2);
  }
}
