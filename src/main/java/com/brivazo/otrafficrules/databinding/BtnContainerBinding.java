/*
 * Binds the btn_container layout, whose root is a TapBarMenu from tapbarmenulib holding three
 * ImageView buttons. inflate builds the tree and always finishes in bind. bind resolves btnNext,
 * btnPrevious and btnShowPurchase in that order and then wraps them together with the root. A
 * missing button stops bind at the first absent id, so the later ids are not checked.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.brivazo.otrafficrules.R;

public final class BtnContainerBinding implements ViewBinding {
  @NonNull
  private final TapBarMenu rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnShowPurchase;

  /**
   * Refers to the same TapBarMenu instance as rootView.
   */
  @NonNull
  public final TapBarMenu tapBarMenu;

  private BtnContainerBinding(@NonNull TapBarMenu rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull ImageView btnShowPurchase,
      @NonNull TapBarMenu tapBarMenu) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnShowPurchase = btnShowPurchase;
    this.tapBarMenu = tapBarMenu;
  }

  @Override
  @NonNull
  public TapBarMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.btn_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnContainerBinding bind(@NonNull View rootView) {
    // Each lookup searches only the root's descendants, never the root itself.
    ImageView btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
    if (btnNext == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnNext);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView btnPrevious = ViewBindings.findChildViewById(rootView, R.id.btnPrevious);
    if (btnPrevious == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnPrevious);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView btnShowPurchase = ViewBindings.findChildViewById(rootView, R.id.btnShowPurchase);
    if (btnShowPurchase == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnShowPurchase);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the child lookups, so a missing button is reported before a wrong
    // root type would be.
    TapBarMenu tapBarMenu = (TapBarMenu) rootView;

    return new BtnContainerBinding((TapBarMenu) rootView, btnNext, btnPrevious, btnShowPurchase,
        tapBarMenu);
  }
}
