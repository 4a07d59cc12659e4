/*
 * Maps the chat_menu layout, a ConstraintLayout root with three image buttons, a message text
 * field and an image. bind fetches the five children in a fixed order and either returns a holder
 * with all of them or throws on the first missing ID. ChatContentBinding calls bind directly on an
 * included view, so the same checks run whether this layout is inflated alone or embedded.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class ChatMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final ImageButton btnSendMessage;

  @NonNull
  public final ImageButton btnSmil;

  @NonNull
  public final EditText edtMessageMenu;

  @NonNull
  public final ImageView imageView5;

  private ChatMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnAttach,
      @NonNull ImageButton btnSendMessage, @NonNull ImageButton btnSmil,
      @NonNull EditText edtMessageMenu, @NonNull ImageView imageView5) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnSendMessage = btnSendMessage;
    this.btnSmil = btnSmil;
    this.edtMessageMenu = edtMessageMenu;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every lookup failure: each break leaves id set to the
    // ID that failed, so a missing edtMessageMenu skips imageView5 and is what the message
    // reports.
    missingId: {
      id = R.id.btnAttach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnSmil;
      ImageButton btnSmil = ViewBindings.findChildViewById(rootView, id);
      if (btnSmil == null) {
        break missingId;
      }

      id = R.id.edtMessageMenu;
      EditText edtMessageMenu = ViewBindings.findChildViewById(rootView, id);
      if (edtMessageMenu == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Casting the root assumes chat_menu's top element is a ConstraintLayout; the lookups above
      // do not check the root's own type.
      return new ChatMenuBinding((ConstraintLayout) rootView, btnAttach, btnSendMessage, btnSmil,
          edtMessageMenu, imageView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
