/*
 * Binds the all_category_of_tests_main layout, a FrameLayout holding two included sub-layouts, and
 * exposes each as its own binding object rather than as a raw view. bind finds the content holder
 * first and the empty holder second. It builds each child binding as soon as that holder is found.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class AllCategoryOfTestsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AllCategoryOfTestsContentBinding allCategoryOfTestsContent;

  @NonNull
  public final EmptyViewBinding allCategoryOfTestsEmpty;

  private AllCategoryOfTestsMainBinding(@NonNull FrameLayout rootView,
      @NonNull AllCategoryOfTestsContentBinding allCategoryOfTestsContent,
      @NonNull EmptyViewBinding allCategoryOfTestsEmpty) {
    this.rootView = rootView;
    this.allCategoryOfTestsContent = allCategoryOfTestsContent;
    this.allCategoryOfTestsEmpty = allCategoryOfTestsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCategoryOfTestsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoryOfTestsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.all_category_of_tests_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoryOfTestsMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.all_category_of_tests_content;
      View allCategoryOfTestsContent = ViewBindings.findChildViewById(rootView, id);
      if (allCategoryOfTestsContent == null) {
        break missingId;
      }
      // If the content layout itself lacks a child, the exception comes from
      // AllCategoryOfTestsContentBinding.bind with that inner id, and the empty holder is never
      // looked up.
      AllCategoryOfTestsContentBinding bindingAllCategoryOfTestsContent = AllCategoryOfTestsContentBinding.bind(allCategoryOfTestsContent);

      id = R.id.all_category_of_tests_empty;
      View allCategoryOfTestsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (allCategoryOfTestsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding bindingAllCategoryOfTestsEmpty = EmptyViewBinding.bind(allCategoryOfTestsEmpty);

      // The FrameLayout cast throws ClassCastException for a root of any other type.
      return new AllCategoryOfTestsMainBinding((FrameLayout) rootView,
          bindingAllCategoryOfTestsContent, bindingAllCategoryOfTestsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
