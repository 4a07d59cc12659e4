/*
 * Holds typed references to the views of the register_main layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds every required child by id and stops at the first one that is absent, naming it in the
 * exception. bind can also be called directly on a tree inflated elsewhere. The root must be a
 * NestedScrollView, and the policyView child is wrapped in its own PolicyViewBinding rather than
 * exposed as a bare view.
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

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brivazo.otrafficrules.R;

public final class RegisterMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegist;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final EditText emailView;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final EditText loginView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final EditText passwordView;

  /**
   * Nested binding for an included layout, so its children are reached through policyView's own
   * fields; bind builds it from the view found under R.id.policyView.
   */
  @NonNull
  public final PolicyViewBinding policyView;

  private RegisterMainBinding(@NonNull NestedScrollView rootView,
      @NonNull SignInButton btnGoogleLogin, @NonNull Button btnLogin, @NonNull Button btnRegist,
      @NonNull TextInputLayout emailLayout, @NonNull EditText emailView,
      @NonNull TextInputLayout loginLayout, @NonNull EditText loginView,
      @NonNull TextInputLayout nameLayout, @NonNull EditText nameView,
      @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordView,
      @NonNull PolicyViewBinding policyView) {
    this.rootView = rootView;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnLogin = btnLogin;
    this.btnRegist = btnRegist;
    this.emailLayout = emailLayout;
    this.emailView = emailView;
    this.loginLayout = loginLayout;
    this.loginView = loginView;
    this.nameLayout = nameLayout;
    this.nameView = nameView;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
    this.policyView = policyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RegisterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false, so the parent only supplies layout parameters and
   * the inflater returns the layout's own root instead of the parent; attaching is then done by
   * hand with addView. When attachToParent is true, parent must not be null, since addView is
   * called on it.
   */
  @NonNull
  public static RegisterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: btnGoogleLogin, btnLogin, btnRegist, then the email, login, name
   * and password pairs, then policyView, and the first null ends the walk. For example, if both
   * nameView and passwordView are absent, the exception names only nameView. The NestedScrollView
   * cast comes after all lookups succeed, so a root of another type fails with ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public static RegisterMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btnGoogleLogin;
      SignInButton btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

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

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailView;
      EditText emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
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

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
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

      id = R.id.policyView;
      View policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }
      // The included view is checked for null before it is wrapped, so PolicyViewBinding.bind is
      // never handed null from here.
      PolicyViewBinding binding_policyView = PolicyViewBinding.bind(policyView);

      return new RegisterMainBinding((NestedScrollView) rootView, btnGoogleLogin, btnLogin,
          btnRegist, emailLayout, emailView, loginLayout, loginView, nameLayout, nameView,
          passwordLayout, passwordView, binding_policyView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
