/*
 * Looks up the exam screen's views by id once and keeps them as fields, so callers never search
 * the view tree again. inflate creates the activity_exam layout and passes its root to bind. bind
 * checks each required view in turn and throws on the first one that is absent. The last menu and
 * the toolbar are included layouts, so each gets a binding of its own.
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
 * Binds the exam layout, shared by the exam and the signs exam screens. Unlike the ticket layout it
 * has no previous, favourites or purchase buttons; it has the countdown text txvTimer and the exam
 * variant of the last menu.
 */
public final class ActivityExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnStop;

  @NonNull
  public final CardStackView container;

  @NonNull
  public final LastMenuExamBinding lastMenu;

  @NonNull
  public final Chronometer timerView;

  @NonNull
  public final ToolbarTicketLayoutBinding toolbar;

  @NonNull
  public final TextView txvTimer;

  private ActivityExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnStop, @NonNull CardStackView container,
      @NonNull LastMenuExamBinding lastMenu, @NonNull Chronometer timerView,
      @NonNull ToolbarTicketLayoutBinding toolbar, @NonNull TextView txvTimer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStop = btnStop;
    this.container = container;
    this.lastMenu = lastMenu;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.txvTimer = txvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent supplies the root's layout
    // params. The root is then added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup must succeed for the return inside this block to be reached. Any break lands on
    // the lines after it, where id still holds the id that failed.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // The included layout is found as a plain View. LastMenuExamBinding.bind then resolves its
      // children and can fail in the same way on its own views.
      id = R.id.last_menu;
      View lastMenu = ViewBindings.findChildViewById(rootView, id);
      if (lastMenu == null) {
        break missingId;
      }
      LastMenuExamBinding binding_lastMenu = LastMenuExamBinding.bind(lastMenu);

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
      // The toolbar include is wrapped in the ticket toolbar's binding, which this screen shares
      // with the ticket layout.
      ToolbarTicketLayoutBinding binding_toolbar = ToolbarTicketLayoutBinding.bind(toolbar);

      id = R.id.txvTimer;
      TextView txvTimer = ViewBindings.findChildViewById(rootView, id);
      if (txvTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only works on a view whose root has that
      // type.
      return new ActivityExamBinding((ConstraintLayout) rootView, btnNext, btnStop, container,
          binding_lastMenu, timerView, binding_toolbar, txvTimer);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
