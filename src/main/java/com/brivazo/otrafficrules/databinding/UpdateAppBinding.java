/*
 * Holds typed references to the views of the update_app layout: a FrameLayout root with two
 * buttons and a text view. inflate creates the layout and passes the root to bind. bind looks up
 * each child by id and builds the holder only when all three are found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class UpdateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself for both fields.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final Button buttonNow;

  @NonNull
  public final TextView textView8;

  private UpdateAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull Button buttonLater, @NonNull Button buttonNow, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonLater = buttonLater;
    this.buttonNow = buttonNow;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not the parent, comes back; it is added by
    // hand when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppBinding bind(@NonNull View rootView) {
    FrameLayout bottomSheet = (FrameLayout) rootView;

    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed.
    missingId: {
      id = R.id.button_later;
      Button buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_now;
      Button buttonNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNow == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new UpdateAppBinding((FrameLayout) rootView, bottomSheet, buttonLater, buttonNow,
          textView8);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
