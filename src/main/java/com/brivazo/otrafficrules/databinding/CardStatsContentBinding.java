/*
 * Wraps the card_stats_content layout, a card holding text views, a button and a hellocharts
 * PieChartView, and gives callers typed, final references to them. Both inflate overloads inflate
 * the layout and then pass its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up all seven children by id and constructs the binding only when each one
 * is present, so no field is null once an instance exists.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import lecho.lib.hellocharts.view.PieChartView;

public final class CardStatsContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acceptView;

  @NonNull
  public final Button btnShowPurchaseA;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final PieChartView pieChart;

  @NonNull
  public final TextView rejectView;

  @NonNull
  public final TextView residueView;

  private CardStatsContentBinding(@NonNull CardView rootView, @NonNull TextView acceptView,
      @NonNull Button btnShowPurchaseA, @NonNull TextView date, @NonNull TextView duration,
      @NonNull PieChartView pieChart, @NonNull TextView rejectView,
      @NonNull TextView residueView) {
    this.rootView = rootView;
    this.acceptView = acceptView;
    this.btnShowPurchaseA = btnShowPurchaseA;
    this.date = date;
    this.duration = duration;
    this.pieChart = pieChart;
    this.rejectView = rejectView;
    this.residueView = residueView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root instead of the
    // parent, while a given parent still supplies LayoutParams for the root's layout_ attributes.
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.card_stats_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.acceptView;
      // id is assigned before every lookup, so a break leaves it holding the first missing id in
      // field order; if date and pieChart were both absent, the message would name only date.
      TextView acceptView = ViewBindings.findChildViewById(rootView, id);
      if (acceptView == null) {
        break missingId;
      }

      id = R.id.btnShowPurchaseA;
      Button btnShowPurchaseA = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPurchaseA == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rejectView;
      TextView rejectView = ViewBindings.findChildViewById(rootView, id);
      if (rejectView == null) {
        break missingId;
      }

      id = R.id.residueView;
      TextView residueView = ViewBindings.findChildViewById(rootView, id);
      if (residueView == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the root is some other view type, and it is
      // reached only after all children were found.
      return new CardStatsContentBinding((CardView) rootView, acceptView, btnShowPurchaseA, date,
          duration, pieChart, rejectView, residueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
