/*
 * Binds the estimation_layout layout, whose ConstraintLayout root is exposed both as the root and
 * as estimationLayout, alongside an image and two text views. bind takes the root by cast, then
 * looks up the three children in order and throws a NullPointerException naming the first one
 * missing.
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

public final class EstimationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, set from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout estimationLayout;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final TextView ticketTitle2;

  private EstimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout estimationLayout, @NonNull ImageView selectImg,
      @NonNull TextView ticketTitle, @NonNull TextView ticketTitle2) {
    this.rootView = rootView;
    this.estimationLayout = estimationLayout;
    this.selectImg = selectImg;
    this.ticketTitle = ticketTitle;
    this.ticketTitle2 = ticketTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.estimation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for because the child lookup never matches the root
      // itself; a root that is not a ConstraintLayout throws ClassCastException here before any
      // lookup.
      ConstraintLayout estimationLayout = (ConstraintLayout) rootView;

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      // Reached only after ticket_title was found; if this one is missing, the error names
      // ticket_title2.
      id = R.id.ticket_title2;
      TextView ticketTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle2 == null) {
        break missingId;
      }

      return new EstimationLayoutBinding((ConstraintLayout) rootView, estimationLayout, selectImg,
          ticketTitle, ticketTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
