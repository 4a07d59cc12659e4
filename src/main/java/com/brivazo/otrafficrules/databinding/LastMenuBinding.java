/*
 * Binds the last_menu layout, a ConstraintLayout root with three ImageButtons and five TextViews,
 * and exposes each as a public final field. The inflate overloads produce the view tree and pass
 * it to bind. bind resolves the eight children one by one in a fixed order and constructs the
 * binding only when all are present. The first absent child ends the search and is reported in a
 * NullPointerException through its resource name.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class LastMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final ImageButton btnRepeat;

  @NonNull
  public final ImageButton btnResult;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txvInFavourites;

  @NonNull
  public final TextView txw13;

  /**
   * Private so that instances come only from bind, which supplies every view already checked
   * non-null.
   */
  private LastMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnChat,
      @NonNull ImageButton btnRepeat, @NonNull ImageButton btnResult, @NonNull TextView textView,
      @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView txvInFavourites, @NonNull TextView txw13) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnRepeat = btnRepeat;
    this.btnResult = btnResult;
    this.textView = textView;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.txvInFavourites = txvInFavourites;
    this.txw13 = txw13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the last_menu root that bind casts. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.last_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so when several are
      // missing, only the earliest in this sequence is reported.
      id = R.id.btnChat;
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      ImageButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnResult;
      ImageButton btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txvInFavourites;
      TextView txvInFavourites = ViewBindings.findChildViewById(rootView, id);
      if (txvInFavourites == null) {
        break missingId;
      }

      id = R.id.txw13;
      TextView txw13 = ViewBindings.findChildViewById(rootView, id);
      if (txw13 == null) {
        break missingId;
      }

      // Example: if txvInFavourites and txw13 were both absent, the break at txvInFavourites
      // leaves id on that view and txw13 is never searched. The root cast to ConstraintLayout
      // happens only after all eight succeed.
      return new LastMenuBinding((ConstraintLayout) rootView, btnChat, btnRepeat, btnResult,
          textView, textView16, textView17, txvInFavourites, txw13);
    }
    // Turns the numeric id into its package:type/entry name for the message. The thrown
    // NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
