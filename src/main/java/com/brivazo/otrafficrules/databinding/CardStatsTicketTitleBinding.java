/*
 * Wraps the card_stats_ticket_title layout, a card with an icon, a remove button and a title,
 * which is the exam title card without its mark image. Inflation feeds bind, which resolves the
 * three children in field order and throws NullPointerException naming the first one missing.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardStatsTicketTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final TextView title;

  private CardStatsTicketTitleBinding(@NonNull CardView rootView, @NonNull ImageView iconView,
      @NonNull ImageButton imageButtonRemove, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageButtonRemove = imageButtonRemove;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsTicketTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsTicketTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding keeps the returned root equal to the card; a parent
    // passed with attachToParent false only lends its LayoutParams.
    View root = inflater.inflate(R.layout.card_stats_ticket_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsTicketTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because id is updated before each findChildViewById call, the labelled break carries the
      // failing id to the message built after the block.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardStatsTicketTitleBinding((CardView) rootView, iconView, imageButtonRemove,
          title);
    }
    // Runs only after a break; getResourceName resolves the id to a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
