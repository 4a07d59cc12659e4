/*
 * Gives typed access to the views of the training_back_view layout: a FrameLayout root holding a
 * divider and five text views, including a question text and an answer text. Callers inflate the
 * layout or pass an existing root to bind. bind checks the six children in declaration order and
 * either builds the instance with all of them or throws, naming the first ID that was not found.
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

public final class TrainingBackViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider8;

  /**
   * Each field is final and set once in the constructor, so a binding keeps pointing to the same
   * views for its whole lifetime.
   */
  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textDescript;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textQuestionBack;

  @NonNull
  public final TextView textView7;

  private TrainingBackViewBinding(@NonNull FrameLayout rootView, @NonNull View divider8,
      @NonNull TextView textAnswer, @NonNull TextView textDescript,
      @NonNull TextView textDescription, @NonNull TextView textQuestionBack,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.textAnswer = textAnswer;
    this.textDescript = textDescript;
    this.textDescription = textDescription;
    this.textQuestionBack = textQuestionBack;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the layout itself; it is then added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.training_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingBackViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the return and falls through to the throw, with id still
    // set to the ID that failed.
    missingId: {
      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.text_answer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      // text_descript and text_description are separate IDs, and both must be present for bind to
      // succeed.
      id = R.id.text_descript;
      TextView textDescript = ViewBindings.findChildViewById(rootView, id);
      if (textDescript == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_question_back;
      TextView textQuestionBack = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionBack == null) {
        break missingId;
      }

      // The last required child; after this check all six views are known to be non-null.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new TrainingBackViewBinding((FrameLayout) rootView, divider8, textAnswer, textDescript,
          textDescription, textQuestionBack, textView7);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
