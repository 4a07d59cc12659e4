/*
 * Binds the signs_main layout, whose FrameLayout root holds two included sub-layouts. Each child
 * is found by id and then handed to that layout's own binding class (SignsContentBinding,
 * EmptyViewBinding). The two nested bindings are exposed as fields, next to the root.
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

public final class SignsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SignsContentBinding signsContent;

  @NonNull
  public final EmptyViewBinding signsEmpty;

  private SignsMainBinding(@NonNull FrameLayout rootView, @NonNull SignsContentBinding signsContent,
      @NonNull EmptyViewBinding signsEmpty) {
    this.rootView = rootView;
    this.signsContent = signsContent;
    this.signsEmpty = signsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signs_content;
      View signsContent = ViewBindings.findChildViewById(rootView, id);
      if (signsContent == null) {
        break missingId;
      }
      // Binds the content subtree as soon as it is found. A missing view inside it throws from
      // SignsContentBinding.bind with its own id, before signs_empty is ever checked.
      SignsContentBinding binding_signsContent = SignsContentBinding.bind(signsContent);

      id = R.id.signs_empty;
      View signsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (signsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_signsEmpty = EmptyViewBinding.bind(signsEmpty);

      // Both nested bindings share this root, so showing or hiding their roots is how callers
      // switch between the two states.
      return new SignsMainBinding((FrameLayout) rootView, binding_signsContent, binding_signsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
