/*
 * Binds the help_panel layout: a ConstraintLayout root holding a close ImageButton and a TextView.
 * bind searches for the two children by id, reuses the root itself as clHelpPanel and constructs
 * the binding. When a child is absent, it throws a NullPointerException carrying that child's
 * resource name.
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

public final class HelpPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseHelp;

  @NonNull
  public final ConstraintLayout clHelpPanel;

  @NonNull
  public final TextView txvHelp;

  private HelpPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCloseHelp,
      @NonNull ConstraintLayout clHelpPanel, @NonNull TextView txvHelp) {
    this.rootView = rootView;
    this.btnCloseHelp = btnCloseHelp;
    this.clHelpPanel = clHelpPanel;
    this.txvHelp = txvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the help_panel root rather than the parent, and
    // bind can cast it.
    View root = inflater.inflate(R.layout.help_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnCloseHelp;
      ImageButton btnCloseHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHelp == null) {
        break missingId;
      }

      // clHelpPanel is the root view itself, taken by cast instead of a lookup, so clHelpPanel and
      // getRoot() return the same object.
      ConstraintLayout clHelpPanel = (ConstraintLayout) rootView;

      id = R.id.txvHelp;
      TextView txvHelp = ViewBindings.findChildViewById(rootView, id);
      if (txvHelp == null) {
        break missingId;
      }

      return new HelpPanelBinding((ConstraintLayout) rootView, btnCloseHelp, clHelpPanel, txvHelp);
    }
    // Reached only through a break, with id holding the first view not found. For example, if
    // txvHelp is absent, the message ends with com.brivazo.otrafficrules:id/txvHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
