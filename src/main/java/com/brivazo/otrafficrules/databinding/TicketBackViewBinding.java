/*
 * Binds the ticket_back_view layout, a FrameLayout root holding one image, one button and four
 * text views. inflate creates the view tree and passes it to bind. bind resolves all six children
 * by id and returns an instance only when every one is present; otherwise it throws an exception
 * that names the first missing id.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class TicketBackViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answerRightTxv;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final Button btnShowPurchase;

  @NonNull
  public final TextView commentTxv;

  @NonNull
  public final TextView questionBackTxv;

  @NonNull
  public final TextView titleComment;

  /**
   * Private, so every instance is built by bind with all six views already checked for null.
   */
  private TicketBackViewBinding(@NonNull FrameLayout rootView, @NonNull TextView answerRightTxv,
      @NonNull ImageView backImg, @NonNull Button btnShowPurchase, @NonNull TextView commentTxv,
      @NonNull TextView questionBackTxv, @NonNull TextView titleComment) {
    this.rootView = rootView;
    this.answerRightTxv = answerRightTxv;
    this.backImg = backImg;
    this.btnShowPurchase = btnShowPurchase;
    this.commentTxv = commentTxv;
    this.questionBackTxv = questionBackTxv;
    this.titleComment = titleComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent only supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.ticket_back_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBackViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order, answer_right_txv first and title_comment last; only the first
      // missing one reaches the error message.
      id = R.id.answer_right_txv;
      TextView answerRightTxv = ViewBindings.findChildViewById(rootView, id);
      if (answerRightTxv == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btnShowPurchase;
      Button btnShowPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPurchase == null) {
        break missingId;
      }

      id = R.id.comment_txv;
      TextView commentTxv = ViewBindings.findChildViewById(rootView, id);
      if (commentTxv == null) {
        break missingId;
      }

      id = R.id.question_back_txv;
      TextView questionBackTxv = ViewBindings.findChildViewById(rootView, id);
      if (questionBackTxv == null) {
        break missingId;
      }

      id = R.id.title_comment;
      TextView titleComment = ViewBindings.findChildViewById(rootView, id);
      if (titleComment == null) {
        break missingId;
      }

      // All six children are non-null here, which is what makes every field safe to read without a
      // null check.
      return new TicketBackViewBinding((FrameLayout) rootView, answerRightTxv, backImg,
          btnShowPurchase, commentTxv, questionBackTxv, titleComment);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
