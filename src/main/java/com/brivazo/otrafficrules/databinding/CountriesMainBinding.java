/*
 * Binds the countries_main layout, a FrameLayout root holding two included sections: the country
 * list content and an empty-state panel. bind wraps each include through its own binding class, so
 * a single call validates the whole tree, and any missing view at any depth surfaces as one
 * NullPointerException naming it.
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

public final class CountriesMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, exposed under a second name.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CountriesContentBinding countriesContent;

  @NonNull
  public final EmptyViewBinding countriesEmpty;

  private CountriesMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull CountriesContentBinding countriesContent,
      @NonNull EmptyViewBinding countriesEmpty) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.countriesContent = countriesContent;
    this.countriesEmpty = countriesEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.countries_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as bottomSheet by a cast instead of a lookup, since the child search
      // used below does not test the root view itself.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.countries_content;
      View countriesContent = ViewBindings.findChildViewById(rootView, id);
      if (countriesContent == null) {
        break missingId;
      }
      // A missing view inside the content include throws from this nested call, naming that inner
      // ID, and the empty view is then never looked up.
      CountriesContentBinding binding_countriesContent = CountriesContentBinding
          .bind(countriesContent);

      id = R.id.countries_empty;
      View countriesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (countriesEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_countriesEmpty = EmptyViewBinding.bind(countriesEmpty);

      // rootView is passed twice, once as the root and once as bottomSheet.
      return new CountriesMainBinding((FrameLayout) rootView, bottomSheet,
          binding_countriesContent, binding_countriesEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
