/*
 * Binds the fragment_purchases layout, a LinearLayout root with two included sub-layouts: a
 * purchase content view and an empty view. inflate builds the view tree and delegates to bind.
 * bind resolves each include by id, binds it with its own binding class and returns the combined
 * object, or throws a NullPointerException naming the first id it could not find.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class FragmentPurchasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PurchaseContentBinding incContentView;

  @NonNull
  public final EmptyViewBinding incEmptyView;

  private FragmentPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull PurchaseContentBinding incContentView, @NonNull EmptyViewBinding incEmptyView) {
    this.rootView = rootView;
    this.incContentView = incContentView;
    this.incEmptyView = incEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the fragment_purchases root rather than the
    // parent, which the LinearLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.incContentView;
      View incContentView = ViewBindings.findChildViewById(rootView, id);
      if (incContentView == null) {
        break missingId;
      }
      // The content include is bound before incEmptyView is searched, so a failure inside
      // PurchaseContentBinding.bind stops the lookups here.
      PurchaseContentBinding binding_incContentView = PurchaseContentBinding.bind(incContentView);

      id = R.id.incEmptyView;
      View incEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyView == null) {
        break missingId;
      }
      EmptyViewBinding binding_incEmptyView = EmptyViewBinding.bind(incEmptyView);

      // Both sub-bindings exist at this point. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentPurchasesBinding((LinearLayout) rootView, binding_incContentView,
          binding_incEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
