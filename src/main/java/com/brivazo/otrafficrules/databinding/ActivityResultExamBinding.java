/*
 * Binds the views of the result-exam layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, in the order btnStop,
 * container, titleView, and stops at the first missing one by throwing a NullPointerException that
 * names its resource. The constructor is private and sets each final field once, so a binding
 * object exists only when all three views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

/**
 * Views of R.layout.activity_result_exam, shared by the exam and the signs exam result screens:
 * a title, a stop button and the list of result cards.
 */
public final class ActivityResultExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final TextView titleView;

  private ActivityResultExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnStop, @NonNull RecyclerView container,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind receives the layout's own root
    // rather than the parent. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_result_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultExamBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnStop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout; any other view type fails this cast with a
      // ClassCastException.
      return new ActivityResultExamBinding((ConstraintLayout) rootView, btnStop, container,
          titleView);
    }
    // Turns the int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
