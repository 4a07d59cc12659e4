/*
 * Binds the nav_header_main layout: a ConstraintLayout root with an ImageView and a TextView. The
 * public field linearLayout is that same root. inflate produces the tree and hands it to bind.
 * bind looks up the two children, reuses the root as linearLayout and returns the binding, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textView2;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.linearLayout = linearLayout;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the nav_header_main root itself, which bind
    // casts. parent only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // linearLayout is the root cast to ConstraintLayout, not a looked-up child, so linearLayout
      // and getRoot() are one object.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((ConstraintLayout) rootView, iconView, linearLayout,
          textView2);
    }
    // Reached only through a break. If iconView is absent, id still holds its id, textView2 is
    // never searched, and the message ends with com.brivazo.otrafficrules:id/iconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
