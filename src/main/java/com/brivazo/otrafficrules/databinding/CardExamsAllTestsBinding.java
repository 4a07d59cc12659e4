/*
 * Binds the card_exams_all_tests layout: a CardView root with a divider, two ImageViews and a
 * title. inflate creates the tree and delegates to bind. bind casts the root, then requires
 * divider, iconViewExam, imageView6 and titleViewExam in that order, throwing a
 * NullPointerException at the first that is missing. Its ids differ from the card_exams binding,
 * which looks up iconView and titleView instead.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardExamsAllTestsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, because the card is the layout's root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconViewExam;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView titleViewExam;

  private CardExamsAllTestsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View divider, @NonNull ImageView iconViewExam, @NonNull ImageView imageView6,
      @NonNull TextView titleViewExam) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.iconViewExam = iconViewExam;
    this.imageView6 = imageView6;
    this.titleViewExam = titleViewExam;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExamsAllTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExamsAllTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added through addView, so parent must not be null.
    // Otherwise the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.card_exams_all_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExamsAllTestsBinding bind(@NonNull View rootView) {
    // A root that is not a CardView fails here with a ClassCastException, before any child is
    // checked.
    CardView cardView = (CardView) rootView;

    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView iconViewExam = ViewBindings.findChildViewById(rootView, R.id.iconViewExam);
    if (iconViewExam == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iconViewExam);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
    if (imageView6 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView6);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView titleViewExam = ViewBindings.findChildViewById(rootView, R.id.titleViewExam);
    if (titleViewExam == null) {
      String missingId = rootView.getResources().getResourceName(R.id.titleViewExam);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and cardView are passed as the same object, giving callers two names for the card.
    return new CardExamsAllTestsBinding((CardView) rootView, cardView, divider, iconViewExam,
        imageView6, titleViewExam);
  }
}
