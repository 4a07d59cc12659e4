/*
 * Wraps the card_ticket layout, whose root is itself an EasyFlipView, and exposes no child views.
 * bind needs no id lookups: it checks the root for null, casts it and builds the binding around
 * it.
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

public final class CardTicketBinding implements ViewBinding {
  @NonNull
  private final EasyFlipView rootView;

  /**
   * The same object as rootView; both come from casting the one root in bind.
   */
  @NonNull
  public final EasyFlipView easyFlipView;

  private CardTicketBinding(@NonNull EasyFlipView rootView, @NonNull EasyFlipView easyFlipView) {
    this.rootView = rootView;
    this.easyFlipView = easyFlipView;
  }

  @Override
  @NonNull
  public EasyFlipView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTicketBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with message rootView before the cast
    // runs; a root that is not an EasyFlipView then throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EasyFlipView easyFlipView = (EasyFlipView) rootView;

    return new CardTicketBinding((EasyFlipView) rootView, easyFlipView);
  }
}
