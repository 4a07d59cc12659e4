/*
 * Binds the training_front_view layout, a FrameLayout root holding one image and one question
 * text. The inflate overloads load the layout and call bind, and bind can also wrap a root that is
 * already inflated. The instance is built only when both children are found. Otherwise bind throws
 * a NullPointerException naming the missing ID.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class TrainingFrontViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView frontImg;

  @NonNull
  public final TextView textQuestionFront;

  /**
   * Private; bind is the only caller, and it passes only references that have been checked for
   * null.
   */
  private TrainingFrontViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView frontImg,
      @NonNull TextView textQuestionFront) {
    this.rootView = rootView;
    this.frontImg = frontImg;
    this.textQuestionFront = textQuestionFront;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout root is returned; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.training_front_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingFrontViewBinding bind(@NonNull View rootView) {
    int id;
    // If front_img is missing, the search stops there and the message names front_img, even when
    // text_question_front is missing too.
    missingId: {
      id = R.id.front_img;
      ImageView frontImg = ViewBindings.findChildViewById(rootView, id);
      if (frontImg == null) {
        break missingId;
      }

      id = R.id.text_question_front;
      TextView textQuestionFront = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionFront == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TrainingFrontViewBinding((FrameLayout) rootView, frontImg, textQuestionFront);
    }
    // Reached only by a break, with id set to the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
