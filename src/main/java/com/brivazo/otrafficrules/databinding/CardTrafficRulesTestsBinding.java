/*
 * Wraps the card_traffic_rules_tests layout: a card root holding a ConstraintLayout and a title
 * text. bind casts the root to CardView, looks up the two children by id and constructs the
 * binding only if both are found; both inflate overloads end in the same bind.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardTrafficRulesTestsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView titleView;

  private CardTrafficRulesTestsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayout3 = linearLayout3;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTrafficRulesTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTrafficRulesTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_traffic_rules_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to CardView comes before the lookup block, so a wrong root type throws
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static CardTrafficRulesTestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // id is set before each lookup; if linearLayout3 is absent, the break leaves id at
      // R.id.linearLayout3 and titleView is never searched for.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CardTrafficRulesTestsBinding((CardView) rootView, cardView, linearLayout3,
          titleView);
    }
    // getResourceName turns the failing id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
