/*
 * Inflates or wraps the activity_training_maps layout and holds a final typed reference to each
 * view the screen uses, so callers read fields instead of searching the tree. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree. bind looks up every
 * required child by id and wraps each included sub-layout in its own binding class. It constructs
 * the object only when every lookup succeeds, so a returned instance has every field set. A failed
 * lookup stops bind with a NullPointerException that names the first missing id.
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
 * Implements ViewBinding, whose one required member is getRoot. Every other field is public and
 * final and is filled once, in the constructor.
 */
public final class ActivityTrainingMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final ImageBadgeView acceptView;

  /**
   * A nested binding rather than a view, like helpPanel, includeAnime, infoPanel, lastMenu and
   * toolbar. bind finds the included layout's holder view and passes it to that class's own bind,
   * which can throw for an id missing inside it.
   */
  @NonNull
  public final BottomSheetBtnBinding bottomMenu;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnShowPurchase;

  @NonNull
  public final CardStackView container;

  @NonNull
  public final HelpPanelBinding helpPanel;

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

  @NonNull
  public final ToolbarTrainingMapsBinding toolbar;

  /**
   * The very same object as rootView. bind casts the root itself to fill this field instead of
   * searching for a child, so both names reach one layout.
   */
  @NonNull
  public final ConstraintLayout trainingLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The arguments are stored as given, with no further checks.
   */
  private ActivityTrainingMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptTextView, @NonNull ImageBadgeView acceptView,
      @NonNull BottomSheetBtnBinding bottomMenu, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrevious, @NonNull ImageButton btnShowPurchase,
      @NonNull CardStackView container, @NonNull HelpPanelBinding helpPanel,
      @NonNull TrainingFrontViewBinding includeAnime, @NonNull InfoPanelBinding infoPanel,
      @NonNull LastMenuBinding lastMenu, @NonNull TextView rejectTextView,
      @NonNull ImageBadgeView rejectView, @NonNull TextView stateShowTxv,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Chronometer timerView,
      @NonNull ToolbarTrainingMapsBinding toolbar, @NonNull ConstraintLayout trainingLayout) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.acceptView = acceptView;
    this.bottomMenu = bottomMenu;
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
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTrainingMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so the parent here only supplies
    // layout params. The attach happens on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.activity_training_maps, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingMapsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup writes its id into id before searching, so after a break id still holds the id
    // that failed. For example, if btnNext is found but btnPrevious is not, the error names
    // btnPrevious and no later lookup runs.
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

      id = R.id.bottomMenu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The child binding is built as soon as its holder view is found. A view missing inside the
      // included layout therefore throws from the child's bind before any later sibling is
      // checked.
      BottomSheetBtnBinding bindingBottomMenu = BottomSheetBtnBinding.bind(bottomMenu);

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
      HelpPanelBinding bindingHelpPanel = HelpPanelBinding.bind(helpPanel);

      id = R.id.includeAnime;
      View includeAnime = ViewBindings.findChildViewById(rootView, id);
      if (includeAnime == null) {
        break missingId;
      }
      TrainingFrontViewBinding bindingIncludeAnime = TrainingFrontViewBinding.bind(includeAnime);

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      InfoPanelBinding bindingInfoPanel = InfoPanelBinding.bind(infoPanel);

      id = R.id.last_menu;
      View lastMenu = ViewBindings.findChildViewById(rootView, id);
      if (lastMenu == null) {
        break missingId;
      }
      LastMenuBinding bindingLastMenu = LastMenuBinding.bind(lastMenu);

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
      ToolbarTrainingMapsBinding bindingToolbar = ToolbarTrainingMapsBinding.bind(toolbar);

      // The root itself is cast and used as trainingLayout. A root of any other type throws
      // ClassCastException here, after all lookups have succeeded.
      ConstraintLayout trainingLayout = (ConstraintLayout) rootView;

      return new ActivityTrainingMapsBinding((ConstraintLayout) rootView, acceptTextView, acceptView,
          bindingBottomMenu, btnNext, btnPrevious, btnShowPurchase, container, bindingHelpPanel,
          bindingIncludeAnime, bindingInfoPanel, bindingLastMenu, rejectTextView, rejectView,
          stateShowTxv, textView3, textView4, timerView, bindingToolbar, trainingLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
