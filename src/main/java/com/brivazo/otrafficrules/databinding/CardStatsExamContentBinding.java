/*
 * Wraps the card_stats_exam_content layout, which has the same children as CardStatsContentBinding
 * except that textView14 and textView15 take the place of residueView. Inflation always ends in
 * bind, bind resolves all eight child views by id, and a binding is created only once every one of
 * them was found. The public fields are final, so callers read the same views for the binding's
 * whole lifetime.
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

public final class CardStatsExamContentBinding implements ViewBinding {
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
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  private CardStatsExamContentBinding(@NonNull CardView rootView, @NonNull TextView acceptView,
      @NonNull Button btnShowPurchaseA, @NonNull TextView date, @NonNull TextView duration,
      @NonNull PieChartView pieChart, @NonNull TextView rejectView, @NonNull TextView textView14,
      @NonNull TextView textView15) {
    this.rootView = rootView;
    this.acceptView = acceptView;
    this.btnShowPurchaseA = btnShowPurchaseA;
    this.date = date;
    this.duration = duration;
    this.pieChart = pieChart;
    this.rejectView = rejectView;
    this.textView14 = textView14;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsExamContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from its layout_ attributes;
    // whatever container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsExamContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView separately makes the returned root the
    // layout root in both cases; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_stats_exam_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsExamContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The shared id variable records which lookup is in progress, so the failure message after
      // the block can report the exact view that was missing.
      id = R.id.acceptView;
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

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      return new CardStatsExamContentBinding((CardView) rootView, acceptView, btnShowPurchaseA,
          date, duration, pieChart, rejectView, textView14, textView15);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the method then throws NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
