/*
 * Binds the card_exams layout: a CardView root holding a divider, an icon, a second image and a
 * title. inflate builds the tree and then calls bind, which casts the root to CardView and
 * requires divider, iconView, imageView6 and titleView in that order. The first missing one raises
 * a NullPointerException naming its resource, and the rest are not checked.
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

public final class CardExamsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, not a nested card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  /**
   * Second image in the card; bind checks it after iconView.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView titleView;

  private CardExamsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull View divider, @NonNull ImageView iconView, @NonNull ImageView imageView6,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.iconView = iconView;
    this.imageView6 = imageView6;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters. When attachToParent is true, addView on parent
    // attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.card_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExamsBinding bind(@NonNull View rootView) {
    // The cast comes first, so a non-CardView root fails with a ClassCastException even when
    // children are also missing.
    CardView cardView = (CardView) rootView;

    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iconView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If, say, both imageView6 and titleView are absent, the exception names only imageView6,
    // because lookups stop at the first failure.
    ImageView imageView6 = ViewBindings.findChildViewById(rootView, R.id.imageView6);
    if (imageView6 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView6);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
    if (titleView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.titleView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CardExamsBinding((CardView) rootView, cardView, divider, iconView, imageView6,
        titleView);
  }
}
