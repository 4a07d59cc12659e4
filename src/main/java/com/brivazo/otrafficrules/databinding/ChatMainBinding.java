/*
 * Binds the chat_main layout: a FrameLayout root holding a single included chat content section.
 * bind finds that include beneath the root and wraps it through ChatContentBinding.bind, so one
 * call checks the whole nested tree, including the chat menu inside it.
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

public final class ChatMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatContentBinding chatContent;

  private ChatMainBinding(@NonNull FrameLayout rootView, @NonNull ChatContentBinding chatContent) {
    this.rootView = rootView;
    this.chatContent = chatContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_content;
      View chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }
      // A view missing deeper in the include throws from this nested bind, so the error then names
      // an ID from the inner layouts rather than chat_content.
      ChatContentBinding binding_chatContent = ChatContentBinding.bind(chatContent);

      return new ChatMainBinding((FrameLayout) rootView, binding_chatContent);
    }
    // Reached only when chat_content itself is not found, since that is the sole lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
