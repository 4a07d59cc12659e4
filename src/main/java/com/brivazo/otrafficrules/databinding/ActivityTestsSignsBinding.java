/*
 * Binds the views of the activity_tests_signs layout to typed public final fields. inflate builds
 * the layout and forwards its root to bind, and bind can also be called on a root that is already
 * inflated. bind fetches each required child by id in a fixed sequence, wraps the five included
 * sub-layouts in their own binding classes, and aliases the root as trainingLayout. If any
 * required view is absent, it throws before constructing anything. The result is a binding whose
 * fields are all non-null.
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

import ru.nikartm.support.ImageBadgeView;

/**
 * Instances come only from bind, so no field here is ever null or reassigned after construction.
 */
public final class ActivityTestsSignsBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; trainingLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final ImageBadgeView acceptView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnShowPurchase;

  @NonNull
  public final CardStackView container;

  /**
   * Binding for the sub-layout included with id help_panel; the views inside it are reached
   * through its own fields.
   */
  @NonNull
  public final HelpPanelBinding helpPanel;

  /**
   * Binding for the include with id includeAnime, of type TrainingFrontViewBinding.
   */
  @NonNull
  public final TrainingFrontViewBinding includeAnime;

  @NonNull
  public final InfoPanelBinding infoPanel;

  @NonNull
  public final LastMenuBinding lastMenu;

  @NonNull
  public final TextView rejectTextView;

  @NonNull
  public final ImageBadgeView rejectView;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Chronometer timerView;

  /**
   * Binding for the include with id toolbar, of type ToolbarTrainingMapsBinding.
   */
  @NonNull
  public final ToolbarTrainingMapsBinding toolbar;

  /**
   * Set to the root itself, not to a looked-up child.
   */
  @NonNull
  public final ConstraintLayout trainingLayout;

  /**
   * Private, so bind is the only way to obtain a binding. It runs only after every required view
   * has been found.
   */
  private ActivityTestsSignsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptTextView, @NonNull ImageBadgeView acceptView,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull ImageButton btnShowPurchase, @NonNull CardStackView container,
      @NonNull HelpPanelBinding helpPanel, @NonNull TrainingFrontViewBinding includeAnime,
      @NonNull InfoPanelBinding infoPanel, @NonNull LastMenuBinding lastMenu,
      @NonNull TextView rejectTextView, @NonNull ImageBadgeView rejectView,
      @NonNull TextView stateShowTxv, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull Chronometer timerView, @NonNull ToolbarTrainingMapsBinding toolbar,
      @NonNull ConstraintLayout trainingLayout) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.acceptView = acceptView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnShowPurchase = btnShowPurchase;
    this.container = container;
    this.helpPanel = helpPanel;
    this.includeAnime = includeAnime;
    this.infoPanel = infoPanel;
    this.lastMenu = lastMenu;
    this.rejectTextView = rejectTextView;
    this.rejectView = rejectView;
    this.stateShowTxv = stateShowTxv;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.timerView = timerView;
    this.toolbar = toolbar;
    this.trainingLayout = trainingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout exposed as trainingLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTestsSignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no container layout params; the caller
    // must place it in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestsSignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; attaching happens only through
    // addView here. A true flag with a null parent fails at addView, so a parent must accompany
    // it.
    View root = inflater.inflate(R.layout.activity_tests_signs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestsSignsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id left at that view. Only if
    // every lookup succeeds does execution reach the return. The order below decides which id
    // appears in the error when more than one is missing.
    missingId: {
      id = R.id.acceptTextView;
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.acceptView;
      ImageBadgeView acceptView = ViewBindings.findChildViewById(rootView, id);
      if (acceptView == null) {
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

      id = R.id.container;
      CardStackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.help_panel;
      View helpPanel = ViewBindings.findChildViewById(rootView, id);
      if (helpPanel == null) {
        break missingId;
      }
      // Each include is first found as a plain View and then wrapped by its binding's bind, which
      // checks its own children and can also throw for a missing one.
      HelpPanelBinding binding_helpPanel = HelpPanelBinding.bind(helpPanel);

      id = R.id.includeAnime;
      View includeAnime = ViewBindings.findChildViewById(rootView, id);
      if (includeAnime == null) {
        break missingId;
      }
      TrainingFrontViewBinding binding_includeAnime = TrainingFrontViewBinding.bind(includeAnime);

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      InfoPanelBinding binding_infoPanel = InfoPanelBinding.bind(infoPanel);

      id = R.id.last_menu;
      View lastMenu = ViewBindings.findChildViewById(rootView, id);
      if (lastMenu == null) {
        break missingId;
      }
      LastMenuBinding binding_lastMenu = LastMenuBinding.bind(lastMenu);

      id = R.id.rejectTextView;
      TextView rejectTextView = ViewBindings.findChildViewById(rootView, id);
      if (rejectTextView == null) {
        break missingId;
      }

      id = R.id.rejectView;
      ImageBadgeView rejectView = ViewBindings.findChildViewById(rootView, id);
      if (rejectView == null) {
        break missingId;
      }

      id = R.id.state_show_txv;
      TextView stateShowTxv = ViewBindings.findChildViewById(rootView, id);
      if (stateShowTxv == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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
      ToolbarTrainingMapsBinding binding_toolbar = ToolbarTrainingMapsBinding.bind(toolbar);

      // Alias of the root with no id recorded. A root that is not a ConstraintLayout ends in
      // ClassCastException instead of the missing-view error.
      ConstraintLayout trainingLayout = (ConstraintLayout) rootView;

      // Argument order must match the alphabetical parameter list. Five TextViews and three
      // ImageButtons share types, so a misordered pair would compile unnoticed.
      return new ActivityTestsSignsBinding((ConstraintLayout) rootView, acceptTextView, acceptView,
          btnNext, btnPrevious, btnShowPurchase, container, binding_helpPanel,
          binding_includeAnime, binding_infoPanel, binding_lastMenu, rejectTextView, rejectView,
          stateShowTxv, textView3, textView4, timerView, binding_toolbar, trainingLayout);
    }
    // Reached only through a break. For example, if textView4 is absent, id holds R.id.textView4
    // and the resulting name ends in :id/textView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
