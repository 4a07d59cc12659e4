/*
 * Binds the traffic_rules_tests_main layout, a FrameLayout that holds two included sub-layouts.
 * bind finds each included root by its ID and passes it to that sub-layout's own bind, so the
 * result exposes nested bindings rather than plain views. A failure can come from this level,
 * where an included root is missing, or from inside a nested bind, which throws on its own missing
 * children.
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

public final class TrafficRulesTestsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by TrafficRulesTestsContentBinding.bind on the included content root.
   */
  @NonNull
  public final TrafficRulesTestsContentBinding trafficRulesTestsContent;

  @NonNull
  public final EmptyViewBinding trafficRulesTestsEmpty;

  private TrafficRulesTestsMainBinding(@NonNull FrameLayout rootView,
      @NonNull TrafficRulesTestsContentBinding trafficRulesTestsContent,
      @NonNull EmptyViewBinding trafficRulesTestsEmpty) {
    this.rootView = rootView;
    this.trafficRulesTestsContent = trafficRulesTestsContent;
    this.trafficRulesTestsEmpty = trafficRulesTestsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficRulesTestsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficRulesTestsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; the manual addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.traffic_rules_tests_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficRulesTestsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.traffic_rules_tests_content;
      // The included root is found by the ID set on the include, not by the ID of the content
      // layout's own root.
      View trafficRulesTestsContent = ViewBindings.findChildViewById(rootView, id);
      if (trafficRulesTestsContent == null) {
        break missingId;
      }
      // Runs before the empty view is looked up, so a missing child inside the content layout
      // throws here, before traffic_rules_tests_empty is checked.
      TrafficRulesTestsContentBinding binding_trafficRulesTestsContent = TrafficRulesTestsContentBinding.bind(trafficRulesTestsContent);

      id = R.id.traffic_rules_tests_empty;
      View trafficRulesTestsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (trafficRulesTestsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_trafficRulesTestsEmpty = EmptyViewBinding.bind(trafficRulesTestsEmpty);

      // The root cast requires a FrameLayout and throws ClassCastException otherwise.
      return new TrafficRulesTestsMainBinding((FrameLayout) rootView,
          binding_trafficRulesTestsContent, binding_trafficRulesTestsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
