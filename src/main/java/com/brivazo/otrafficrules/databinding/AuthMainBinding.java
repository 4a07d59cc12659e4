/*
 * Binds the auth_main layout, a NestedScrollView holding two buttons, two TextInputLayout fields
 * and two EditText fields. inflate builds the tree. bind finds the six views in order and returns
 * the object only when all exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.brivazo.otrafficrules.R;

public final class AuthMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegist;

  /**
   * Kept apart from loginView: bind checks each by its own id, so a layout that drops either one
   * fails with that id.
   */
  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final EditText loginView;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordView;

  private AuthMainBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegist, @NonNull TextInputLayout loginLayout,
      @NonNull EditText loginView, @NonNull TextInputLayout passwordLayout,
      @NonNull EditText passwordView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegist = btnRegist;
    this.loginLayout = loginLayout;
    this.loginView = loginView;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The flag is honoured just below with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Example: a layout with every view except passwordLayout passes the first four lookups, then
    // breaks with id set to passwordLayout, and passwordView is never searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegist;
      Button btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginView;
      EditText loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordView;
      EditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new AuthMainBinding((NestedScrollView) rootView, btnLogin, btnRegist, loginLayout,
          loginView, passwordLayout, passwordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
