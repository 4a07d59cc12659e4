/*
 * Wires the chart_main layout to typed fields: inflate builds the view tree and passes its root to
 * bind, which finds the line chart and the autofit text view by ID. Both are wrapped with the
 * FrameLayout root in an immutable holder. If either view is absent, bind throws a
 * NullPointerException naming the first missing one.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import lecho.lib.hellocharts.view.LineChartView;

import me.grantland.widget.AutofitTextView;

public final class ChartMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChartView chartView;

  @NonNull
  public final AutofitTextView emptyChartView;

  private ChartMainBinding(@NonNull FrameLayout rootView, @NonNull LineChartView chartView,
      @NonNull AutofitTextView emptyChartView) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.emptyChartView = emptyChartView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // params without adding the view; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chart_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the throw names it; a
    // layout lacking chartView reports chartView and never searches for emptyChartView.
    missingId: {
      id = R.id.chartView;
      LineChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.emptyChartView;
      AutofitTextView emptyChartView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChartView == null) {
        break missingId;
      }

      return new ChartMainBinding((FrameLayout) rootView, chartView, emptyChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
