/*
 * Binds the all_tests_exams layout: a ConstraintLayout with one Guideline and two included card
 * layouts. bind looks up the guideline, then include2 and include3. It wraps the two includes in
 * CardExamsAllTestsBinding and CardAllTestsBinding respectively. It throws a NullPointerException
 * naming the first id that is missing.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class AllTestsExamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a required view even though it only guides layout. If it is absent, bind fails just as
   * it would for any visible child.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final CardExamsAllTestsBinding include2;

  @NonNull
  public final CardAllTestsBinding include3;

  private AllTestsExamsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull CardExamsAllTestsBinding include2, @NonNull CardAllTestsBinding include3) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.include2 = include2;
    this.include3 = include3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTestsExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTestsExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the flag is honoured by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.all_tests_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTestsExamsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Order decides the report: with both includes missing, the message names include2, because
    // the search stops there.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // This card binding runs before include3 is searched. An id missing inside the first card is
      // therefore reported ahead of a missing include3.
      CardExamsAllTestsBinding bindingInclude2 = CardExamsAllTestsBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      CardAllTestsBinding bindingInclude3 = CardAllTestsBinding.bind(include3);

      return new AllTestsExamsBinding((ConstraintLayout) rootView, guideline2, bindingInclude2,
          bindingInclude3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
