/*
 * Binds the favourites_tickets_signs_main layout, a FrameLayout with three sub-views: the
 * favourite ticket-signs content, an EmptyViewBinding view and a NotAuthViewBinding view. Each
 * sub-view is found by id and wrapped in its own binding class, so inner views are reached as
 * favouritesTicketsSignsContent.titleTicketsRecyclerView. bind handles the sub-views strictly in
 * that order, and a missing view at this level or inside any nested layout throws at once. Either
 * all three nested bindings exist or no object is returned.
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

public final class FavouritesTicketsSignsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavouritesTicketsSignsContentBinding favouritesTicketsSignsContent;

  @NonNull
  public final EmptyViewBinding favouritesTicketsSignsEmpty;

  /**
   * Nested binding for the favourites_tickets_signs_not_auth sub-view; its views sit in the same
   * tree as the root.
   */
  @NonNull
  public final NotAuthViewBinding favouritesTicketsSignsNotAuth;

  private FavouritesTicketsSignsMainBinding(@NonNull FrameLayout rootView,
      @NonNull FavouritesTicketsSignsContentBinding favouritesTicketsSignsContent,
      @NonNull EmptyViewBinding favouritesTicketsSignsEmpty,
      @NonNull NotAuthViewBinding favouritesTicketsSignsNotAuth) {
    this.rootView = rootView;
    this.favouritesTicketsSignsContent = favouritesTicketsSignsContent;
    this.favouritesTicketsSignsEmpty = favouritesTicketsSignsEmpty;
    this.favouritesTicketsSignsNotAuth = favouritesTicketsSignsNotAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTicketsSignsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTicketsSignsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the new FrameLayout, not the parent, reaches bind;
    // addView attaches it when requested.
    View root = inflater.inflate(R.layout.favourites_tickets_signs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTicketsSignsMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.favourites_tickets_signs_content;
      View favouritesTicketsSignsContent = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsSignsContent == null) {
        break missingId;
      }
      // Binding the content before the next lookup makes a missing inner view, such as
      // swipeRefreshLayout, throw from FavouritesTicketsSignsContentBinding.bind before
      // favourites_tickets_signs_empty is checked.
      FavouritesTicketsSignsContentBinding binding_favouritesTicketsSignsContent = FavouritesTicketsSignsContentBinding.bind(favouritesTicketsSignsContent);

      id = R.id.favourites_tickets_signs_empty;
      View favouritesTicketsSignsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsSignsEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_favouritesTicketsSignsEmpty = EmptyViewBinding.bind(favouritesTicketsSignsEmpty);

      id = R.id.favourites_tickets_signs_not_auth;
      View favouritesTicketsSignsNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTicketsSignsNotAuth == null) {
        break missingId;
      }
      // By this point the content and empty sub-views have both bound, so all three nested
      // bindings are non-null.
      NotAuthViewBinding binding_favouritesTicketsSignsNotAuth = NotAuthViewBinding.bind(favouritesTicketsSignsNotAuth);

      // The root must be a FrameLayout, or the cast throws ClassCastException after the three
      // nested bindings have already been built.
      return new FavouritesTicketsSignsMainBinding((FrameLayout) rootView,
          binding_favouritesTicketsSignsContent, binding_favouritesTicketsSignsEmpty,
          binding_favouritesTicketsSignsNotAuth);
    }
    // Only the three ids looked up at this level reach here, each turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
