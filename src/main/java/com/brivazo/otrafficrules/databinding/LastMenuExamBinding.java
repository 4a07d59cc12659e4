/*
 * Binds the last_menu_exam layout, a ConstraintLayout root with three ImageButtons and eight
 * TextViews, exposing each as a public final field. Both inflate overloads create the tree and
 * delegate to bind, which also accepts a view inflated elsewhere. bind resolves the eleven
 * children in a fixed sequence and builds the binding only once every lookup has succeeded. The
 * first child it cannot find ends the sequence and becomes the subject of a NullPointerException.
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

public final class LastMenuExamBinding implements ViewBinding {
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
  public final TextView textView12;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txvInFavourites;

  @NonNull
  public final TextView txwCongratulations;

  @NonNull
  public final TextView txwCorrectAnswers;

  @NonNull
  public final TextView txwExamIsPassed;

  /**
   * Private so that only bind creates instances, after it has confirmed each of the eleven views
   * is present.
   */
  private LastMenuExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnChat,
      @NonNull ImageButton btnRepeat, @NonNull ImageButton btnResult, @NonNull TextView textView,
      @NonNull TextView textView12, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView txvInFavourites, @NonNull TextView txwCongratulations,
      @NonNull TextView txwCorrectAnswers, @NonNull TextView txwExamIsPassed) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnRepeat = btnRepeat;
    this.btnResult = btnResult;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.txvInFavourites = txvInFavourites;
    this.txwCongratulations = txwCongratulations;
    this.txwCorrectAnswers = txwCorrectAnswers;
    this.txwExamIsPassed = txwExamIsPassed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastMenuExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastMenuExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the last_menu_exam root, not the parent, and bind can
    // cast it. Attachment is done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.last_menu_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastMenuExamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // The order of these eleven lookups decides which id is reported when several views are
      // missing; reordering them changes the message but not whether bind succeeds.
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

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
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

      // Example: with txvInFavourites present but txwCongratulations absent, the next block breaks
      // with id set to txwCongratulations. txwCorrectAnswers and txwExamIsPassed are then never
      // searched.
      id = R.id.txvInFavourites;
      TextView txvInFavourites = ViewBindings.findChildViewById(rootView, id);
      if (txvInFavourites == null) {
        break missingId;
      }

      id = R.id.txwCongratulations;
      TextView txwCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (txwCongratulations == null) {
        break missingId;
      }

      id = R.id.txwCorrectAnswers;
      TextView txwCorrectAnswers = ViewBindings.findChildViewById(rootView, id);
      if (txwCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.txwExamIsPassed;
      TextView txwExamIsPassed = ViewBindings.findChildViewById(rootView, id);
      if (txwExamIsPassed == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. A root of a type other than
      // ConstraintLayout then throws ClassCastException rather than the missing-view message.
      return new LastMenuExamBinding((ConstraintLayout) rootView, btnChat, btnRepeat, btnResult,
          textView, textView12, textView16, textView17, txvInFavourites, txwCongratulations,
          txwCorrectAnswers, txwExamIsPassed);
    }
    // id still holds the view whose lookup broke out of the block. getResourceName turns it into a
    // readable name such as com.brivazo.otrafficrules:id/txwExamIsPassed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
