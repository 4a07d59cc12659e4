/*
 * Binds the views of the activity_ticket layout to typed public final fields. inflate inflates the
 * layout and delegates to bind, which finds each required child by id in a fixed sequence. It
 * wraps the last_menu and toolbar includes in their own binding classes and passes everything to
 * the private constructor. A missing view stops the sequence and raises a NullPointerException
 * naming that id. Unlike the other screens' bindings, no field aliases the root here.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Created only by bind, so every public field is non-null and final once construction completes.
 */
public final class ActivityTicketBinding implements ViewBinding {
  /**
   * Root that bind received; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFavourites;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnShowPurchase;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final CardStackView container;

  /**
   * Binding for the include with id last_menu, giving access to the views inside it.
   */
  @NonNull
  public final LastMenuBinding lastMenu;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Chronometer timerView;

  /**
   * Binding for the include with id toolbar, of type ToolbarTicketLayoutBinding.
   */
  @NonNull
  public final ToolbarTicketLayoutBinding toolbar;

  /**
   * Found under the id txv_InFavourites; the field name drops the underscore.
   */
  @NonNull
  public final TextView txvInFavourites;

  /**
   * Called only from bind, after every lookup has passed.
   */
  private ActivityTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFavourites, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnShowPurchase,
      @NonNull ImageButton btnStop, @NonNull CardStackView container,
      @NonNull LastMenuBinding lastMenu, @NonNull TextView stateShowTxv,
      @NonNull TextView textView10, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull Chronometer timerView, @NonNull ToolbarTicketLayoutBinding toolbar,
      @NonNull TextView txvInFavourites) {
    this.rootView = rootView;
    this.btnFavourites = btnFavourites;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnShowPurchase = btnShowPurchase;
    this.btnStop = btnStop;
    this.container = container;
    this.lastMenu = lastMenu;
    this.stateShowTxv = stateShowTxv;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.txvInFavourites = txvInFavourites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching happens through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id naming the absent view. Only a full pass reaches the
    // return, and the first missing id in this sequence is the one reported.
    missingId: {
      id = R.id.btnFavourites;
      ImageButton btnFavourites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourites == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnShowPurchase;
      ImageButton btnShowPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPurchase == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.container;
      CardStackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.last_menu;
      View lastMenu = ViewBindings.findChildViewById(rootView, id);
      if (lastMenu == null) {
        break missingId;
      }
      // The include's own bind checks the views inside last_menu and can fail the same way.
      LastMenuBinding binding_lastMenu = LastMenuBinding.bind(lastMenu);

      id = R.id.state_show_txv;
      TextView stateShowTxv = ViewBindings.findChildViewById(rootView, id);
      if (stateShowTxv == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.timerView;
      Chronometer timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTicketLayoutBinding binding_toolbar = ToolbarTicketLayoutBinding.bind(toolbar);

      // The id in the layout is txv_InFavourites, so the error text for a missing view uses that
      // spelling, not the field name.
      id = R.id.txv_InFavourites;
      TextView txvInFavourites = ViewBindings.findChildViewById(rootView, id);
      if (txvInFavourites == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is unchecked. A root of another type passes every lookup
      // and then fails here with ClassCastException. Arguments follow the alphabetical parameter
      // order, in which textView10 sorts before textView5.
      return new ActivityTicketBinding((ConstraintLayout) rootView, btnFavourites, btnNext,
          btnPrevious, btnShowPurchase, btnStop, container, binding_lastMenu, stateShowTxv,
          textView10, textView5, textView6, timerView, binding_toolbar, txvInFavourites);
    }
    // Reached only through a break. For example, a layout without btnStop gives a message ending
    // in :id/btnStop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
