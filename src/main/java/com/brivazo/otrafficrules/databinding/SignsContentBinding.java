/*
 * Binds the views of the signs_content layout to typed, non-null fields, so callers reach each
 * view directly instead of looking it up by id. The inflate methods create the layout and pass its
 * root to bind. bind looks up every required child in a fixed order and builds the instance only
 * when all of them exist. If a view is missing, bind throws with the resource name of the first
 * absent id. The object is immutable after construction, and getRoot exposes the same
 * ConstraintLayout that bind received.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class SignsContentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the incoming root to ConstraintLayout, so a
   * layout whose root is another class fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMoreSigns;

  @NonNull
  public final TextView btnMoreSignsTests;

  @NonNull
  public final Button btnSignsExam;

  @NonNull
  public final ConstraintLayout clContentSigns;

  @NonNull
  public final Guideline guideline4;

  /**
   * Typed as the ArcView shape container, so the layout must declare that class under the header
   * id. The unchecked assignment in bind fails at runtime for any other class.
   */
  @NonNull
  public final ArcView header;

  /**
   * Declared as a plain View, so any widget class under header_view satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerSigns;

  @NonNull
  public final RecyclerView recyclerSignsTests;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView stateShowTxv;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  @NonNull
  public final TextView titleSigns;

  @NonNull
  public final TextView titleSignsTests;

  private SignsContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMoreSigns,
      @NonNull TextView btnMoreSignsTests, @NonNull Button btnSignsExam,
      @NonNull ConstraintLayout clContentSigns, @NonNull Guideline guideline4,
      @NonNull ArcView header, @NonNull View headerView, @NonNull ImageView imageView,
      @NonNull ImageView imageView10, @NonNull ImageView imageView4, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout linearLayout4, @NonNull RecyclerView recyclerSigns,
      @NonNull RecyclerView recyclerSignsTests, @NonNull Space space,
      @NonNull TextView stateShowTxv, @NonNull SwipeRefreshLayout swipeView,
      @NonNull TextView titleSigns, @NonNull TextView titleSignsTests) {
    this.rootView = rootView;
    this.btnMoreSigns = btnMoreSigns;
    this.btnMoreSignsTests = btnMoreSignsTests;
    this.btnSignsExam = btnSignsExam;
    this.clContentSigns = clContentSigns;
    this.guideline4 = guideline4;
    this.header = header;
    this.headerView = headerView;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.linearLayout4 = linearLayout4;
    this.recyclerSigns = recyclerSigns;
    this.recyclerSignsTests = recyclerSignsTests;
    this.space = space;
    this.stateShowTxv = stateShowTxv;
    this.swipeView = swipeView;
    this.titleSigns = titleSigns;
    this.titleSignsTests = titleSignsTests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root element are not turned into
    // layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params generated for that container, but always passes
    // false so the inflater never attaches. Attaching is done explicitly below, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.signs_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SignsContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // Control leaves this block only through a break, because the success path returns inside it.
    // Reaching the code after the block therefore always means a required view was absent.
    missingId: {
      // Each step assigns id before the lookup, and the lookups run in field order, so only the
      // first missing view is reported. For example, if btnMoreSigns is found but
      // btnMoreSignsTests is not, id is R.id.btnMoreSignsTests at the break and the message names
      // that entry.
      id = R.id.btnMoreSigns;
      TextView btnMoreSigns = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSigns == null) {
        break missingId;
      }

      id = R.id.btnMoreSignsTests;
      TextView btnMoreSignsTests = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSignsTests == null) {
        break missingId;
      }

      id = R.id.btnSignsExam;
      Button btnSignsExam = ViewBindings.findChildViewById(rootView, id);
      if (btnSignsExam == null) {
        break missingId;
      }

      id = R.id.clContentSigns;
      ConstraintLayout clContentSigns = ViewBindings.findChildViewById(rootView, id);
      if (clContentSigns == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.header;
      ArcView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The XML id is header_view while the field is headerView; the lookup uses the resource name
      // as written in the layout.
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

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      ConstraintLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerSigns;
      RecyclerView recyclerSigns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSigns == null) {
        break missingId;
      }

      id = R.id.recyclerSignsTests;
      RecyclerView recyclerSignsTests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSignsTests == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Same naming split here: state_show_txv in the layout maps to the stateShowTxv field.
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

      id = R.id.titleSigns;
      TextView titleSigns = ViewBindings.findChildViewById(rootView, id);
      if (titleSigns == null) {
        break missingId;
      }

      id = R.id.titleSignsTests;
      TextView titleSignsTests = ViewBindings.findChildViewById(rootView, id);
      if (titleSignsTests == null) {
        break missingId;
      }

      // rootView itself is never looked up by id; it is only cast, so it needs no id in the
      // layout.
      return new SignsContentBinding((ConstraintLayout) rootView, btnMoreSigns, btnMoreSignsTests,
          btnSignsExam, clContentSigns, guideline4, header, headerView, imageView, imageView10,
          imageView4, imageView7, imageView8, imageView9, linearLayout4, recyclerSigns,
          recyclerSignsTests, space, stateShowTxv, swipeView, titleSigns, titleSignsTests);
    }
    // getResourceName returns the full package:type/entry form, which makes the message identify
    // the exact layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
