/*
 * Binds the stat_select layout: a FrameLayout root plus six buttons and one text view, each
 * required. The inflate methods build the layout and delegate to bind. bind looks up the children
 * in a fixed order and throws with the name of the first one it cannot find. The root is exposed
 * twice: through getRoot and as the bottomSheet field.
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

public final class StatSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Button buttonExams;

  @NonNull
  public final Button buttonExamsSigns;

  @NonNull
  public final Button buttonSigns;

  @NonNull
  public final Button buttonTests;

  @NonNull
  public final Button buttonTestsSigns;

  @NonNull
  public final Button buttonTraining;

  @NonNull
  public final TextView textView8;

  private StatSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull Button buttonExams, @NonNull Button buttonExamsSigns, @NonNull Button buttonSigns,
      @NonNull Button buttonTests, @NonNull Button buttonTestsSigns, @NonNull Button buttonTraining,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonExams = buttonExams;
    this.buttonExamsSigns = buttonExamsSigns;
    this.buttonSigns = buttonSigns;
    this.buttonTests = buttonTests;
    this.buttonTestsSigns = buttonTestsSigns;
    this.buttonTraining = buttonTraining;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the parent.addView below does
    // the attach, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.stat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any id is set and never null-checked. A root that is not a FrameLayout
      // throws a ClassCastException here instead of the missing-view error.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      // From here each id is stored before its lookup, so a break leaves id naming the first
      // absent button. For example, if button_exams and button_exams_signs are found but
      // button_signs is not, the message names button_signs.
      id = R.id.button_exams;
      Button buttonExams = ViewBindings.findChildViewById(rootView, id);
      if (buttonExams == null) {
        break missingId;
      }

      id = R.id.button_exams_signs;
      Button buttonExamsSigns = ViewBindings.findChildViewById(rootView, id);
      if (buttonExamsSigns == null) {
        break missingId;
      }

      id = R.id.button_signs;
      Button buttonSigns = ViewBindings.findChildViewById(rootView, id);
      if (buttonSigns == null) {
        break missingId;
      }

      id = R.id.button_tests;
      Button buttonTests = ViewBindings.findChildViewById(rootView, id);
      if (buttonTests == null) {
        break missingId;
      }

      id = R.id.button_tests_signs;
      Button buttonTestsSigns = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestsSigns == null) {
        break missingId;
      }

      id = R.id.button_training;
      Button buttonTraining = ViewBindings.findChildViewById(rootView, id);
      if (buttonTraining == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving the same FrameLayout
      // reference that bottomSheet holds.
      return new StatSelectBinding((FrameLayout) rootView, bottomSheet, buttonExams, buttonExamsSigns,
          buttonSigns, buttonTests, buttonTestsSigns, buttonTraining, textView8);
    }
    // Reached only through a break. It converts the stored id to its full resource name,
    // package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
