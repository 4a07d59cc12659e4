/*
 * Binds the card_chat layout, a ConstraintLayout with avatar, image and file views, several text
 * fields and an included progress layout. inflate builds the tree and hands it to bind, which
 * resolves each required view in a fixed order and throws a NullPointerException at the first one
 * missing. The included progress view is not kept as a plain View. Instead, bind passes it to
 * CardProgressBinding.bind, so this binding owns a nested binding, and any check that nested bind
 * makes also applies here.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgMessage;

  /**
   * Nested binding built from the view with id incProgressLoadFile; the children of that view are
   * reached through this field.
   */
  @NonNull
  public final CardProgressBinding incProgressLoadFile;

  @NonNull
  public final TextView txvFile;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvSymbol;

  @NonNull
  public final TextView txvTime;

  /**
   * Private, so instances come only from bind, which has already confirmed every field is
   * non-null.
   */
  private CardChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgFile, @NonNull ImageView imgMessage,
      @NonNull CardProgressBinding incProgressLoadFile, @NonNull TextView txvFile,
      @NonNull TextView txvMessage, @NonNull TextView txvName, @NonNull TextView txvSymbol,
      @NonNull TextView txvTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgFile = imgFile;
    this.imgMessage = imgMessage;
    this.incProgressLoadFile = incProgressLoadFile;
    this.txvFile = txvFile;
    this.txvMessage = txvMessage;
    this.txvName = txvName;
    this.txvSymbol = txvSymbol;
    this.txvTime = txvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. When attachToParent is true the root is added to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.card_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChatBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order: imgAvatar, imgFile, imgMessage, incProgressLoadFile, then
    // the four text views. For example, if both imgFile and txvTime are absent, only imgFile is
    // named in the exception.
    ImageView imgAvatar = ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
    if (imgAvatar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView imgFile = ViewBindings.findChildViewById(rootView, R.id.imgFile);
    if (imgFile == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgFile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView imgMessage = ViewBindings.findChildViewById(rootView, R.id.imgMessage);
    if (imgMessage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgMessage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only the presence of this view is checked here; the view is then handed to the nested
    // binding.
    View incProgressLoadFile = ViewBindings.findChildViewById(rootView, R.id.incProgressLoadFile);
    if (incProgressLoadFile == null) {
      String missingId = rootView.getResources().getResourceName(R.id.incProgressLoadFile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs after the null check, so CardProgressBinding.bind never receives null. A failure inside
    // it ends this bind before the text views are looked up.
    CardProgressBinding binding_incProgressLoadFile = CardProgressBinding.bind(incProgressLoadFile);

    TextView txvFile = ViewBindings.findChildViewById(rootView, R.id.txvFile);
    if (txvFile == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txvFile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txvMessage = ViewBindings.findChildViewById(rootView, R.id.txvMessage);
    if (txvMessage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txvMessage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txvName = ViewBindings.findChildViewById(rootView, R.id.txvName);
    if (txvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txvName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txvSymbol = ViewBindings.findChildViewById(rootView, R.id.txvSymbol);
    if (txvSymbol == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txvSymbol);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txvTime = ViewBindings.findChildViewById(rootView, R.id.txvTime);
    if (txvTime == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txvTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only here, after every child is found, so a wrong root type surfaces last.
    return new CardChatBinding((ConstraintLayout) rootView, imgAvatar, imgFile, imgMessage,
        binding_incProgressLoadFile, txvFile, txvMessage, txvName, txvSymbol, txvTime);
  }
}
