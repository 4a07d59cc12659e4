/*
 * Wraps the bot_sheet_line_color layout, keeping its FrameLayout root and the child view3 as typed
 * fields. Both inflate overloads end in bind, so a tree built here and a tree inflated elsewhere
 * pass the same check. In either case view3 must exist below the root, or bind throws.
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

public final class BotSheetLineColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View view3;

  private BotSheetLineColorBinding(@NonNull FrameLayout rootView, @NonNull View view3) {
    this.rootView = rootView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotSheetLineColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotSheetLineColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bot_sheet_line_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotSheetLineColorBinding bind(@NonNull View rootView) {
    // A missing view3 throws a NullPointerException whose message carries the full resource name
    // in package:id/view3 form. rootView must also be a FrameLayout, or the cast below fails with
    // a ClassCastException.
    View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
    if (view3 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BotSheetLineColorBinding((FrameLayout) rootView, view3);
  }
}
