/*
 * Binds the tests_signs_main layout, a FrameLayout that holds two included sub-layouts. bind finds
 * the root of each include by id and passes it to the matching child binding's bind, so one call
 * here checks both nested trees. It then exposes them as TestsSignsContentBinding and
 * EmptyViewBinding fields instead of raw views.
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

public final class TestsSignsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included content layout; its own fields reach the views inside it.
   */
  @NonNull
  public final TestsSignsContentBinding testsSignsContent;

  @NonNull
  public final EmptyViewBinding testsSignsEmpty;

  private TestsSignsMainBinding(@NonNull FrameLayout rootView,
      @NonNull TestsSignsContentBinding testsSignsContent,
      @NonNull EmptyViewBinding testsSignsEmpty) {
    this.rootView = rootView;
    this.testsSignsContent = testsSignsContent;
    this.testsSignsEmpty = testsSignsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestsSignsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestsSignsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs; a
    // null parent is passed through by the one-argument inflate.
    View root = inflater.inflate(R.layout.tests_signs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestsSignsMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tests_signs_content;
      View testsSignsContent = ViewBindings.findChildViewById(rootView, id);
      if (testsSignsContent == null) {
        break missingId;
      }
      // The child bind runs before the empty view is looked up, so a view missing inside the
      // content tree throws from TestsSignsContentBinding.bind with that inner id, and the empty
      // view is never checked.
      TestsSignsContentBinding binding_testsSignsContent = TestsSignsContentBinding.bind(testsSignsContent);

      id = R.id.tests_signs_empty;
      View testsSignsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (testsSignsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_testsSignsEmpty = EmptyViewBinding.bind(testsSignsEmpty);

      // The root must be a FrameLayout; this last-step cast throws ClassCastException otherwise.
      return new TestsSignsMainBinding((FrameLayout) rootView, binding_testsSignsContent,
          binding_testsSignsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
