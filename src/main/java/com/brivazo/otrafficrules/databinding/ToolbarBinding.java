/*
 * Binds the toolbar layout, whose root is a ConstraintLayout holding a Toolbar, a button, two
 * images and two texts. bind resolves six children by id and takes linearLayout2 straight from the
 * root, so that field and getRoot return the same object. On the first child it cannot find, bind
 * throws with that view's resource name. The instance holds nothing beyond these references.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLang;

  @NonNull
  public final ImageView imageViewLink;

  @NonNull
  public final ImageView imageViewMenu;

  /**
   * This is the root view itself, not a child, so layout changes made through it apply to
   * getRoot() as well.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLang,
      @NonNull ImageView imageViewLink, @NonNull ImageView imageViewMenu,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView title2,
      @NonNull TextView titleToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnLang = btnLang;
    this.imageViewLink = imageViewLink;
    this.imageViewMenu = imageViewMenu;
    this.linearLayout2 = linearLayout2;
    this.title2 = title2;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order; when several views are missing, only the first one in this sequence
      // is named.
      id = R.id.btnLang;
      Button btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.imageViewLink;
      ImageView imageViewLink = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLink == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      // No lookup here: the field is bound to the root by a cast, and id is not reassigned. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, before title2 and
      // the later views are looked up.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root was already cast successfully above, so this cast cannot fail.
      return new ToolbarBinding((ConstraintLayout) rootView, btnLang, imageViewLink, imageViewMenu,
          linearLayout2, title2, titleToolbar, toolbar);
    }
    // id holds the id of the lookup that returned null; the cast step above never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
