/*
 * Wraps the card_stats_exam_title layout: a card with an icon, a remove button, a mark image and a
 * title text. inflate hands the new root to bind, which finds those four children by id and builds
 * the binding only if all are present; otherwise it throws with the missing id's name.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardStatsExamTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final ImageView imageViewMark;

  @NonNull
  public final TextView title;

  private CardStatsExamTitleBinding(@NonNull CardView rootView, @NonNull ImageView iconView,
      @NonNull ImageButton imageButtonRemove, @NonNull ImageView imageViewMark,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageButtonRemove = imageButtonRemove;
    this.imageViewMark = imageViewMark;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsExamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsExamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so the returned root is always the card
    // itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_stats_exam_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsExamTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break reaches the throw below carrying the id of the
      // first child not found; with iconView present but imageButtonRemove absent, the error names
      // imageButtonRemove, and imageViewMark and title are never checked.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.imageViewMark;
      ImageView imageViewMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The CardView cast comes after the lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new CardStatsExamTitleBinding((CardView) rootView, iconView, imageButtonRemove,
          imageViewMark, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
