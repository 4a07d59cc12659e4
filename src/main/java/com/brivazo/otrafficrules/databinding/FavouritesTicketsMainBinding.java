/*
 * Binds the favourites_tickets_main layout, a FrameLayout with three sub-views: the
 * favourite-tickets content, an EmptyViewBinding view and a NotAuthViewBinding view. Each is found
 * by id and immediately wrapped in its own binding class, so the content's guidelines, containers
 * and list are reached through favouritesTicketsContent. bind works in the order content, empty,
 * not-auth and stops at the first missing view at any depth. It returns a binding only when all
 * three nested bindings succeeded.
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

public final class FavouritesTicketsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavouritesTicketsContentBinding favouritesTicketsContent;

  @NonNull
  public final EmptyViewBinding favouritesTicketsEmpty;

  /**
   * Nested binding for the favourites_tickets_not_auth sub-view, built from a view inside this
   * root.
   */
  @NonNull
  public final NotAuthViewBinding favouritesTicketsNotAuth;

  private FavouritesTicketsMainBinding(@NonNull FrameLayout rootView,
      @NonNull FavouritesTicketsContentBinding favouritesTicketsContent,
      @NonNull EmptyViewBinding favouritesTicketsEmpty,
      @NonNull NotAuthViewBinding favouritesTicketsNotAuth) {
    this.rootView = rootView;
    this.favouritesTicketsContent = favouritesTicketsContent;
    this.favouritesTicketsEmpty = favouritesTicketsEmpty;
    this.favouritesTicketsNotAuth = favouritesTicketsNotAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTicketsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTicketsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the new FrameLayout; attaching directly would
    // hand bind the parent instead.
    View root = inflater.inflate(R.layout.favourites_tickets_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTicketsMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.favourites_tickets_content;
      View favouritesTicketsContent = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsContent == null) {
        break missingId;
      }
      // Binding the content right away means any of its eight inner views that is missing throws
      // from FavouritesTicketsContentBinding.bind, before favourites_tickets_empty is even looked
      // up.
      FavouritesTicketsContentBinding binding_favouritesTicketsContent = FavouritesTicketsContentBinding.bind(favouritesTicketsContent);

      id = R.id.favourites_tickets_empty;
      View favouritesTicketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_favouritesTicketsEmpty = EmptyViewBinding.bind(favouritesTicketsEmpty);

      id = R.id.favourites_tickets_not_auth;
      View favouritesTicketsNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsNotAuth == null) {
        break missingId;
      }
      // Reached only after the content and empty sub-views have bound, so the constructor never
      // sees a null nested binding.
      NotAuthViewBinding binding_favouritesTicketsNotAuth = NotAuthViewBinding.bind(favouritesTicketsNotAuth);

      return new FavouritesTicketsMainBinding((FrameLayout) rootView,
          binding_favouritesTicketsContent, binding_favouritesTicketsEmpty,
          binding_favouritesTicketsNotAuth);
    }
    // Only this level's three ids can end up here; nested failures throw from the nested bind with
    // the nested id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
