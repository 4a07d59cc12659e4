/*
 * Binds the card_flip_sign layout, whose root is an EasyFlipView from the easyflipview library and
 * has no required children. inflate builds the tree and calls bind, which only null-checks and
 * casts the root.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivazo.otrafficrules.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public final class CardFlipSignBinding implements ViewBinding {
  @NonNull
  private final EasyFlipView rootView;

  @NonNull
  public final EasyFlipView easyFlipView;

  private CardFlipSignBinding(@NonNull EasyFlipView rootView,
      @NonNull EasyFlipView easyFlipView) {
    this.rootView = rootView;
    this.easyFlipView = easyFlipView;
  }

  @Override
  @NonNull
  public EasyFlipView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFlipSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFlipSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_flip_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFlipSignBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here and reported as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // easyFlipView and rootView end up as the same object. A root of any other type throws a
    // ClassCastException.
    EasyFlipView easyFlipView = (EasyFlipView) rootView;

    return new CardFlipSignBinding((EasyFlipView) rootView, easyFlipView);
  }
}
