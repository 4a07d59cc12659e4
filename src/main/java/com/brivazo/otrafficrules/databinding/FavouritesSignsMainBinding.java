/*
 * Binds the favourites_signs_main layout, a FrameLayout with three sub-views: the favourite-signs
 * content, an EmptyViewBinding view and a NotAuthViewBinding view. Each sub-view becomes a nested
 * binding, so callers reach inner views as favouritesSignsContent.titleSignsRecyclerView. bind
 * resolves and binds the three sub-views one after another in that order. Any missing view, at
 * this level or inside a nested layout, ends the process with a NullPointerException, and no
 * partial binding is returned.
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

public final class FavouritesSignsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavouritesSignsContentBinding favouritesSignsContent;

  @NonNull
  public final EmptyViewBinding favouritesSignsEmpty;

  /**
   * Bound from the favourites_signs_not_auth sub-view; its views belong to the same tree as the
   * root.
   */
  @NonNull
  public final NotAuthViewBinding favouritesSignsNotAuth;

  private FavouritesSignsMainBinding(@NonNull FrameLayout rootView,
      @NonNull FavouritesSignsContentBinding favouritesSignsContent,
      @NonNull EmptyViewBinding favouritesSignsEmpty,
      @NonNull NotAuthViewBinding favouritesSignsNotAuth) {
    this.rootView = rootView;
    this.favouritesSignsContent = favouritesSignsContent;
    this.favouritesSignsEmpty = favouritesSignsEmpty;
    this.favouritesSignsNotAuth = favouritesSignsNotAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesSignsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesSignsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind gets the new FrameLayout rather than the parent it
    // was added to.
    View root = inflater.inflate(R.layout.favourites_signs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesSignsMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.favourites_signs_content;
      View favouritesSignsContent = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSignsContent == null) {
        break missingId;
      }
      // Binding right after the lookup means an inner missing view, such as
      // titleSignsRecyclerView, throws from FavouritesSignsContentBinding.bind before the empty
      // and not-auth sub-views are checked.
      FavouritesSignsContentBinding binding_favouritesSignsContent = FavouritesSignsContentBinding.bind(favouritesSignsContent);

      id = R.id.favourites_signs_empty;
      View favouritesSignsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSignsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_favouritesSignsEmpty = EmptyViewBinding.bind(favouritesSignsEmpty);

      id = R.id.favourites_signs_not_auth;
      View favouritesSignsNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSignsNotAuth == null) {
        break missingId;
      }
      // Reached only after both earlier sub-views have bound, so all three nested bindings exist
      // when the constructor runs.
      NotAuthViewBinding binding_favouritesSignsNotAuth = NotAuthViewBinding.bind(favouritesSignsNotAuth);

      return new FavouritesSignsMainBinding((FrameLayout) rootView, binding_favouritesSignsContent,
          binding_favouritesSignsEmpty, binding_favouritesSignsNotAuth);
    }
    // Only ids looked up at this level reach here; failures inside a nested layout throw from that
    // layout's own bind with its own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
