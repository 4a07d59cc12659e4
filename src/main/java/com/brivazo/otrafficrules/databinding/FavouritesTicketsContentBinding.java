/*
 * Binds the favourites_tickets_content layout, a ConstraintLayout holding three guidelines, three
 * FrameLayout containers, a swipe-to-refresh view and a RecyclerView for ticket titles. The
 * containers are exposed as plain FrameLayouts with no nested binding. inflate creates the tree
 * and passes it to bind. bind checks all eight ids in a fixed order and throws on the first one
 * missing, so every public field of a returned binding is non-null.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class FavouritesTicketsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is not drawn; views constrained to it move when it moves, so changing it through
   * this field shifts whatever the layout attaches to it.
   */
  @NonNull
  public final Guideline guidelineSigns;

  @NonNull
  public final Guideline guidelineTickets;

  @NonNull
  public final Guideline guidelineTraining;

  /**
   * Typed only as FrameLayout; this binding knows nothing about the views placed inside it.
   */
  @NonNull
  public final FrameLayout signsContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout ticketsSignsContainer;

  @NonNull
  public final RecyclerView titleTicketsRecyclerView;

  @NonNull
  public final FrameLayout trainingContainer;

  private FavouritesTicketsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineSigns, @NonNull Guideline guidelineTickets,
      @NonNull Guideline guidelineTraining, @NonNull FrameLayout signsContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout ticketsSignsContainer,
      @NonNull RecyclerView titleTicketsRecyclerView,
      @NonNull FrameLayout trainingContainer) {
    this.rootView = rootView;
    this.guidelineSigns = guidelineSigns;
    this.guidelineTickets = guidelineTickets;
    this.guidelineTraining = guidelineTraining;
    this.signsContainer = signsContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ticketsSignsContainer = ticketsSignsContainer;
    this.titleTicketsRecyclerView = titleTicketsRecyclerView;
    this.trainingContainer = trainingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTicketsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTicketsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not the parent, is returned and
    // passed to bind; addView does the attaching when asked.
    View root = inflater.inflate(R.layout.favourites_tickets_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTicketsContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The guidelines are checked first, then the containers, swipe view and list in field order.
      // For example, with guidelineTickets and training_container both absent, the message names
      // guidelineTickets.
      id = R.id.guidelineSigns;
      Guideline guidelineSigns = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSigns == null) {
        break missingId;
      }

      id = R.id.guidelineTickets;
      Guideline guidelineTickets = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTickets == null) {
        break missingId;
      }

      id = R.id.guidelineTraining;
      Guideline guidelineTraining = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTraining == null) {
        break missingId;
      }

      id = R.id.signs_container;
      FrameLayout signsContainer = ViewBindings.findChildViewById(rootView, id);
      if (signsContainer == null) {
        break missingId;
      }

      // This id name also appears in the signs content layouts, but findChildViewById searches
      // only below this rootView, so matches in other trees are not picked up.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tickets_signs_container;
      FrameLayout ticketsSignsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSignsContainer == null) {
        break missingId;
      }

      id = R.id.titleTicketsRecyclerView;
      RecyclerView titleTicketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleTicketsRecyclerView == null) {
        break missingId;
      }

      id = R.id.training_container;
      FrameLayout trainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainingContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown before any binding exists.
      return new FavouritesTicketsContentBinding((ConstraintLayout) rootView, guidelineSigns,
          guidelineTickets, guidelineTraining, signsContainer, swipeRefreshLayout,
          ticketsSignsContainer, titleTicketsRecyclerView, trainingContainer);
    }
    // Turns the stored int id back into its resource name, so the message reads as the id's entry
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
