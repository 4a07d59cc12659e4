/*
 * Binds the info_panel layout: a ConstraintLayout root with a close ImageButton and a TextView.
 * Through inflate or directly, bind locates the two children in order, treats the root itself as
 * clInfoPanel and returns the binding. If either child is missing, the resource name of the first
 * missing one goes into a NullPointerException.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseInfo;

  @NonNull
  public final ConstraintLayout clInfoPanel;

  @NonNull
  public final TextView txvInfo;

  private InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCloseInfo,
      @NonNull ConstraintLayout clInfoPanel, @NonNull TextView txvInfo) {
    this.rootView = rootView;
    this.btnCloseInfo = btnCloseInfo;
    this.clInfoPanel = clInfoPanel;
    this.txvInfo = txvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Because attachToRoot is false, the view returned is
    // the info_panel root, not the parent.
    View root = inflater.inflate(R.layout.info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnCloseInfo;
      ImageButton btnCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInfo == null) {
        break missingId;
      }

      // No lookup is made for clInfoPanel; it is the same object as rootView, so the two fields
      // always refer to one view.
      ConstraintLayout clInfoPanel = (ConstraintLayout) rootView;

      id = R.id.txvInfo;
      TextView txvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo == null) {
        break missingId;
      }

      return new InfoPanelBinding((ConstraintLayout) rootView, btnCloseInfo, clInfoPanel, txvInfo);
    }
    // Converts the numeric id of the first view not found into its package:type/entry name. For
    // example, a missing btnCloseInfo gives com.brivazo.otrafficrules:id/btnCloseInfo, and txvInfo
    // is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
