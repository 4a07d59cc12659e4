/*
 * Binds the stats_main layout, a FrameLayout root that holds three included sub-layouts: not_auth,
 * stats_content and stats_empty. Each is found by id and passed to its own binding class. The
 * nested bindings become fields, so the whole screen tree is bound by this one bind call. Any
 * missing view, at this level or inside a nested layout, throws before an instance is returned.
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

public final class StatsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NotAuthViewBinding notAuth;

  @NonNull
  public final StatsContentV2Binding statsContent;

  @NonNull
  public final EmptyViewBinding statsEmpty;

  private StatsMainBinding(@NonNull FrameLayout rootView, @NonNull NotAuthViewBinding notAuth,
      @NonNull StatsContentV2Binding statsContent, @NonNull EmptyViewBinding statsEmpty) {
    this.rootView = rootView;
    this.notAuth = notAuth;
    this.statsContent = statsContent;
    this.statsEmpty = statsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.stats_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. not_auth and its whole subtree are checked first, then
      // stats_content with its chart subtree, then stats_empty, and the first missing id in that
      // sequence is the one reported.
      id = R.id.not_auth;
      View notAuth = ViewBindings.findChildViewById(rootView, id);
      if (notAuth == null) {
        break missingId;
      }
      NotAuthViewBinding binding_notAuth = NotAuthViewBinding.bind(notAuth);

      id = R.id.stats_content;
      View statsContent = ViewBindings.findChildViewById(rootView, id);
      if (statsContent == null) {
        break missingId;
      }
      // This one call also binds the chart sub-layout through StatsContentV2Binding, so a missing
      // chart view surfaces from here.
      StatsContentV2Binding binding_statsContent = StatsContentV2Binding.bind(statsContent);

      id = R.id.stats_empty;
      View statsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_statsEmpty = EmptyViewBinding.bind(statsEmpty);

      // The three nested bindings share one FrameLayout root. Callers pick which state shows by
      // changing their roots' visibility.
      return new StatsMainBinding((FrameLayout) rootView, binding_notAuth, binding_statsContent,
          binding_statsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
