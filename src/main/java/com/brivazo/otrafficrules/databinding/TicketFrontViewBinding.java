/*
 * Binds the ticket_front_view layout, a FrameLayout root with a question text, four answer texts,
 * an image, a button and a ScrollView. Both inflate methods end in bind, which resolves eight
 * children by id in a fixed order. It builds the instance only when all are found, and otherwise
 * throws with the first missing id. The instance keeps only these references and the root.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class TicketFrontViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four answer fields map to the answerOne_txv through answerFour_txv ids but are declared
   * alphabetically, so Four comes first and Two last, not in answer order.
   */
  @NonNull
  public final TextView answerFourTxv;

  @NonNull
  public final TextView answerOneTxv;

  @NonNull
  public final TextView answerThreeTxv;

  @NonNull
  public final TextView answerTwoTxv;

  @NonNull
  public final Button btnShowPurchaseA;

  @NonNull
  public final ImageView frontImg;

  @NonNull
  public final TextView questionTxv;

  @NonNull
  public final ScrollView scrollView3;

  /**
   * Four TextView parameters sit side by side, so swapping two would still compile and silently
   * mix up the answers; the order must match the call in bind.
   */
  private TicketFrontViewBinding(@NonNull FrameLayout rootView, @NonNull TextView answerFourTxv,
      @NonNull TextView answerOneTxv, @NonNull TextView answerThreeTxv,
      @NonNull TextView answerTwoTxv, @NonNull Button btnShowPurchaseA, @NonNull ImageView frontImg,
      @NonNull TextView questionTxv, @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.answerFourTxv = answerFourTxv;
    this.answerOneTxv = answerOneTxv;
    this.answerThreeTxv = answerThreeTxv;
    this.answerTwoTxv = answerTwoTxv;
    this.btnShowPurchaseA = btnShowPurchaseA;
    this.frontImg = frontImg;
    this.questionTxv = questionTxv;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.ticket_front_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketFrontViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides what is reported: if only answerTwo_txv and question_txv are absent,
      // the error names answerTwo_txv, since its lookup comes first.
      id = R.id.answerFour_txv;
      TextView answerFourTxv = ViewBindings.findChildViewById(rootView, id);
      if (answerFourTxv == null) {
        break missingId;
      }

      id = R.id.answerOne_txv;
      TextView answerOneTxv = ViewBindings.findChildViewById(rootView, id);
      if (answerOneTxv == null) {
        break missingId;
      }

      id = R.id.answerThree_txv;
      TextView answerThreeTxv = ViewBindings.findChildViewById(rootView, id);
      if (answerThreeTxv == null) {
        break missingId;
      }

      id = R.id.answerTwo_txv;
      TextView answerTwoTxv = ViewBindings.findChildViewById(rootView, id);
      if (answerTwoTxv == null) {
        break missingId;
      }

      id = R.id.btnShowPurchaseA;
      Button btnShowPurchaseA = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPurchaseA == null) {
        break missingId;
      }

      id = R.id.front_img;
      ImageView frontImg = ViewBindings.findChildViewById(rootView, id);
      if (frontImg == null) {
        break missingId;
      }

      id = R.id.question_txv;
      TextView questionTxv = ViewBindings.findChildViewById(rootView, id);
      if (questionTxv == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed; a non-FrameLayout root throws
      // ClassCastException here.
      return new TicketFrontViewBinding((FrameLayout) rootView, answerFourTxv, answerOneTxv,
          answerThreeTxv, answerTwoTxv, btnShowPurchaseA, frontImg, questionTxv, scrollView3);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
