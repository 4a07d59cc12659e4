/*
 * Connects the chat_content layout, whose root is a MotionLayout, to ten child views, one of them
 * an included chat menu. bind looks up each ID beneath the root in declaration order, stops at the
 * first one absent and throws a NullPointerException naming it; otherwise every field is non-null
 * and fixed for the binding's life. The included menu is wrapped through ChatMenuBinding.bind
 * rather than kept as a raw View, so its own five children are checked in the same pass. inflate
 * only creates the tree and delegates to bind.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ChatContentBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ArcView header;

  /**
   * Held as a plain View, so no cast is made and any widget type with this ID is accepted.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Nested binding for the included menu layout; its root is the view found under incChatMenu.
   */
  @NonNull
  public final ChatMenuBinding incChatMenu;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  private ChatContentBinding(@NonNull MotionLayout rootView, @NonNull ArcView header,
      @NonNull View headerView, @NonNull ImageView imageView, @NonNull ImageView imageView4,
      @NonNull ChatMenuBinding incChatMenu, @NonNull ConstraintLayout linearLayout4,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView stateShowTxv,
      @NonNull SwipeRefreshLayout swipeView) {
    this.rootView = rootView;
    this.header = header;
    this.headerView = headerView;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.incChatMenu = incChatMenu;
    this.linearLayout4 = linearLayout4;
    this.recyclerView = recyclerView;
    this.space = space;
    this.stateShowTxv = stateShowTxv;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding happens explicitly below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step jumps past the constructor to the throw with id holding that step's ID;
    // if imageView4 is absent, the four views before it were found and the message names
    // imageView4.
    missingId: {
      id = R.id.header;
      ArcView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.incChatMenu;
      View incChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (incChatMenu == null) {
        break missingId;
      }
      // Binding the include here means a missing child inside the menu throws from
      // ChatMenuBinding.bind, naming the menu's inner ID rather than incChatMenu, before the
      // remaining lookups below run.
      ChatMenuBinding binding_incChatMenu = ChatMenuBinding.bind(incChatMenu);

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.state_show_txv;
      TextView stateShowTxv = ViewBindings.findChildViewById(rootView, id);
      if (stateShowTxv == null) {
        break missingId;
      }

      id = R.id.swipe_view;
      SwipeRefreshLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a MotionLayout.
      return new ChatContentBinding((MotionLayout) rootView, header, headerView, imageView,
          imageView4, binding_incChatMenu, linearLayout4, recyclerView, space, stateShowTxv,
          swipeView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
