/*
 * Binds the views of the activity_road_signs layout to typed public final fields, so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and wraps each included sub-layout in its
 * own binding class. It then passes all results to the private constructor. If any required view
 * is absent, no instance is built and a NullPointerException names the first absent id.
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
 * Only bind creates instances, so every public field is set exactly once. Each field refers to the
 * live view found in the layout, so changes made through a field show on screen.
 */
public final class ActivityRoadSignsBinding implements ViewBinding {
  /**
   * Root that bind received, returned by getRoot; signLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final ImageBadgeView acceptView;

  /**
   * Binding for the sub-layout included under the id anime_sign; its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final SignFrontViewBinding animeSign;

  /**
   * Binding for the include with id bottomMenu, built the same way as animeSign.
   */
  @NonNull
  public final BottomSheetBtnBinding bottomMenu;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageButton btnShowPurchase;

  /**
   * Card stack widget from the cardstackview library, found under the id container.
   */
  @NonNull
  public final CardStackView container;

  @NonNull
  public final HelpPanelBinding helpPanel;

  @NonNull
  public final InfoPanelBinding infoPanel;

  @NonNull
  public final LastMenuBinding lastMenu;

  @NonNull
  public final TextView rejectTextView;

  @NonNull
  public final ImageBadgeView rejectView;

  /**
   * Not a separate child view: bind sets this to the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Chronometer timerView;

  @NonNull
  public final ToolbarRoadSignsBinding toolbar;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is either a found
   * view or a binding around one.
   */
  private ActivityRoadSignsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptTextView, @NonNull ImageBadgeView acceptView,
      @NonNull SignFrontViewBinding animeSign, @NonNull BottomSheetBtnBinding bottomMenu,
      @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull ImageButton btnShowPurchase, @NonNull CardStackView container,
      @NonNull HelpPanelBinding helpPanel, @NonNull InfoPanelBinding infoPanel,
      @NonNull LastMenuBinding lastMenu, @NonNull TextView rejectTextView,
      @NonNull ImageBadgeView rejectView, @NonNull ConstraintLayout signLayout,
      @NonNull TextView stateShowTxv, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull Chronometer timerView, @NonNull ToolbarRoadSignsBinding toolbar) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.acceptView = acceptView;
    this.animeSign = animeSign;
    this.bottomMenu = bottomMenu;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnShowPurchase = btnShowPurchase;
    this.container = container;
    this.helpPanel = helpPanel;
    this.infoPanel = infoPanel;
    this.lastMenu = lastMenu;
    this.rejectTextView = rejectTextView;
    this.rejectView = rejectView;
    this.signLayout = signLayout;
    this.stateShowTxv = stateShowTxv;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.timerView = timerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must place it in the view tree.
   */
  @NonNull
  public static ActivityRoadSignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_road_signs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSignsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the missing view, and control
    // drops to the error after the block. Only a full pass reaches the return. Lookups run in this
    // order, so when several views are missing only the first one is reported.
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

      id = R.id.anime_sign;
      View animeSign = ViewBindings.findChildViewById(rootView, id);
      if (animeSign == null) {
        break missingId;
      }
      // An include is found as a plain View and then wrapped by its binding's own bind. That bind
      // checks the children of the sub-layout and can throw the same missing-view error for one of
      // them.
      SignFrontViewBinding binding_animeSign = SignFrontViewBinding.bind(animeSign);

      id = R.id.bottomMenu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      BottomSheetBtnBinding binding_bottomMenu = BottomSheetBtnBinding.bind(bottomMenu);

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
      HelpPanelBinding binding_helpPanel = HelpPanelBinding.bind(helpPanel);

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

      // No lookup happens here and id is not updated. If the root is not a ConstraintLayout, the
      // result is a ClassCastException, not the missing-view message.
      ConstraintLayout signLayout = (ConstraintLayout) rootView;

      id = R.id.state_show_txv;
      TextView stateShowTxv = ViewBindings.findChildViewById(rootView, id);
      if (stateShowTxv == null) {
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
      ToolbarRoadSignsBinding binding_toolbar = ToolbarRoadSignsBinding.bind(toolbar);

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Many of them share a type, such as the five TextViews, so a swapped pair would still
      // compile.
      return new ActivityRoadSignsBinding((ConstraintLayout) rootView, acceptTextView, acceptView,
          binding_animeSign, binding_bottomMenu, btnNext, btnPrevious, btnShowPurchase, container,
          binding_helpPanel, binding_infoPanel, binding_lastMenu, rejectTextView, rejectView,
          signLayout, stateShowTxv, textView5, textView6, timerView, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the stored id into package:type/name
    // form. For example, a layout without btnPrevious gives a message ending in :id/btnPrevious.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
