/*
 * Binds the sign_back_view FrameLayout to its three text views for the answer, description and
 * question. inflate creates the tree and hands it to bind, which checks text_answer,
 * text_description and text_question in that order and throws with the name of the first one
 * missing.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class SignBackViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textQuestion;

  private SignBackViewBinding(@NonNull FrameLayout rootView, @NonNull TextView textAnswer,
      @NonNull TextView textDescription, @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.textAnswer = textAnswer;
    this.textDescription = textDescription;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the inflated FrameLayout as the returned root. The
   * optional attach then goes through addView, so parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static SignBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBackViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Only the id of the first missing TextView is reported; if text_answer is absent, the other
    // two are never looked up.
    missingId: {
      id = R.id.text_answer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // Reached only when all three TextViews exist; a root that is not a FrameLayout then fails
      // with ClassCastException rather than the missing-view message.
      return new SignBackViewBinding((FrameLayout) rootView, textAnswer, textDescription,
          textQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
