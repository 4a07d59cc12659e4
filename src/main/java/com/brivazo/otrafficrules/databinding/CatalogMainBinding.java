/*
 * Wraps the catalog_main layout, a FrameLayout root containing two sub-layouts that are bound by
 * their own binding classes. bind finds the catalog_content and catalog_empty views by id and
 * passes each one to that class's bind, so this binding exists only when both views are found and
 * both nested bind calls return.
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

public final class CatalogMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CatalogContentBinding catalogContent;

  @NonNull
  public final EmptyViewBinding catalogEmpty;

  private CatalogMainBinding(@NonNull FrameLayout rootView,
      @NonNull CatalogContentBinding catalogContent, @NonNull EmptyViewBinding catalogEmpty) {
    this.rootView = rootView;
    this.catalogContent = catalogContent;
    this.catalogEmpty = catalogEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.catalog_content;
      View catalogContent = ViewBindings.findChildViewById(rootView, id);
      if (catalogContent == null) {
        break missingId;
      }
      // CatalogContentBinding.bind throws its own NullPointerException when a view inside that
      // sub-layout is missing, and it does so before catalog_empty is even looked up.
      CatalogContentBinding binding_catalogContent = CatalogContentBinding.bind(catalogContent);

      id = R.id.catalog_empty;
      // Only a missing catalog_empty view itself takes the break below.
      View catalogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (catalogEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_catalogEmpty = EmptyViewBinding.bind(catalogEmpty);

      // The root is cast to FrameLayout only here, after both nested bindings were built.
      return new CatalogMainBinding((FrameLayout) rootView, binding_catalogContent,
          binding_catalogEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
