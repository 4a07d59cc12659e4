/*
 * Binds the exams_main layout: a FrameLayout root holding two sub-views, exams_content and
 * exams_empty, each wrapped in its own binding class rather than exposed as a plain view. bind
 * finds each sub-view by id and binds it at once, so a fault inside a nested layout surfaces
 * before the next lookup.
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

public final class ExamsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExamsContentBinding examsContent;

  @NonNull
  public final EmptyViewBinding examsEmpty;

  private ExamsMainBinding(@NonNull FrameLayout rootView, @NonNull ExamsContentBinding examsContent,
      @NonNull EmptyViewBinding examsEmpty) {
    this.rootView = rootView;
    this.examsContent = examsContent;
    this.examsEmpty = examsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind receives the new FrameLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.exams_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamsMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.exams_content;
      View examsContent = ViewBindings.findChildViewById(rootView, id);
      if (examsContent == null) {
        break missingId;
      }
      // Because the nested bind runs right after the lookup, a view missing inside exams_content
      // throws from ExamsContentBinding.bind, naming that inner id, before exams_empty is checked.
      ExamsContentBinding binding_examsContent = ExamsContentBinding.bind(examsContent);

      id = R.id.exams_empty;
      View examsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (examsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_examsEmpty = EmptyViewBinding.bind(examsEmpty);

      // The root must be a FrameLayout. Both nested bindings hold views from this same tree, so
      // changes through them show in this root.
      return new ExamsMainBinding((FrameLayout) rootView, binding_examsContent, binding_examsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
