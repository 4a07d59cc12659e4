/*
 * Binds the favourites_training_main layout, a FrameLayout root holding three included
 * sub-layouts, each wrapped in its own binding: training content, an empty view and a not-auth
 * view. bind finds each included root by id and hands it at once to that sub-binding's bind, so
 * the whole tree is checked before this object is built. A missing included root makes this bind
 * throw with its own id. Any failure inside a nested bind stops the remaining lookups.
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

public final class FavouritesTrainingMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavouritesTrainingContentBinding favouritesTrainingContent;

  @NonNull
  public final EmptyViewBinding favouritesTrainingEmpty;

  @NonNull
  public final NotAuthViewBinding favouritesTrainingNotAuth;

  private FavouritesTrainingMainBinding(@NonNull FrameLayout rootView,
      @NonNull FavouritesTrainingContentBinding favouritesTrainingContent,
      @NonNull EmptyViewBinding favouritesTrainingEmpty,
      @NonNull NotAuthViewBinding favouritesTrainingNotAuth) {
    this.rootView = rootView;
    this.favouritesTrainingContent = favouritesTrainingContent;
    this.favouritesTrainingEmpty = favouritesTrainingEmpty;
    this.favouritesTrainingNotAuth = favouritesTrainingNotAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTrainingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTrainingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. With
    // attachToRoot false the returned view is the layout's own FrameLayout, which bind casts.
    View root = inflater.inflate(R.layout.favourites_training_main, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTrainingMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.favourites_training_content;
      View favouritesTrainingContent = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTrainingContent == null) {
        break missingId;
      }
      // FavouritesTrainingContentBinding.bind casts this child to ConstraintLayout and requires
      // its swipeRefreshLayout and titleTrainingRecyclerView. An incomplete include therefore
      // fails here, before the empty and not-auth includes are searched.
      FavouritesTrainingContentBinding binding_favouritesTrainingContent = FavouritesTrainingContentBinding.bind(favouritesTrainingContent);

      id = R.id.favourites_training_empty;
      View favouritesTrainingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTrainingEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_favouritesTrainingEmpty = EmptyViewBinding.bind(favouritesTrainingEmpty);

      id = R.id.favourites_training_not_auth;
      View favouritesTrainingNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTrainingNotAuth == null) {
        break missingId;
      }
      NotAuthViewBinding binding_favouritesTrainingNotAuth = NotAuthViewBinding.bind(favouritesTrainingNotAuth);

      // Reached only when all three includes were found and bound. For example, if
      // favourites_training_not_auth were absent, the break would leave id on that view, and the
      // message would end in its resource name.
      return new FavouritesTrainingMainBinding((FrameLayout) rootView,
          binding_favouritesTrainingContent, binding_favouritesTrainingEmpty,
          binding_favouritesTrainingNotAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
