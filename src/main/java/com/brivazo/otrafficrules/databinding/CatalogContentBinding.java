/*
 * Wraps the catalog_content layout, a ConstraintLayout root holding a button and a RecyclerView.
 * Callers inflate the layout or bind an existing root; bind finds both children by id and either
 * returns a complete binding or throws, naming the child that is absent.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CatalogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPassExam;

  @NonNull
  public final RecyclerView recyclerView;

  private CatalogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPassExam, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonPassExam = buttonPassExam;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView keeps the returned root equal to the
    // layout root; the parent still supplies LayoutParams, and attachToParent true with no parent
    // fails at addView.
    View root = inflater.inflate(R.layout.catalog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id is button_pass_exam while the field is buttonPassExam; id holds the
      // resource id, so a missing button is reported under that resource name.
      id = R.id.button_pass_exam;
      Button buttonPassExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassExam == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException here.
      return new CatalogContentBinding((ConstraintLayout) rootView, buttonPassExam, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
