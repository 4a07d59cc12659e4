/*
 * Binds the more_view layout, a ConstraintLayout root containing a TextView and an ImageView.
 * inflate builds the tree and passes it to bind. bind finds both children by id, in order, and
 * wraps them with the root, or throws a NullPointerException naming the first id not found.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class MoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMoreSigns;

  @NonNull
  public final ImageView imageView3;

  private MoreViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMoreSigns,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.btnMoreSigns = btnMoreSigns;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the more_view root that bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnMoreSigns;
      // btnMoreSigns is typed as a TextView here, so the view with this id must be a TextView or a
      // subclass of it.
      TextView btnMoreSigns = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSigns == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Reached only when both children were found. For example, a missing imageView3 would
      // instead break with id on imageView3 and report com.brivazo.otrafficrules:id/imageView3.
      return new MoreViewBinding((ConstraintLayout) rootView, btnMoreSigns, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
