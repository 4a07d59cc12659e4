/*
 * Holds typed references to the card_road_signs layout: a CardView root with a divider, an icon
 * and a title found beneath it. inflate builds the tree and passes it to bind, which either
 * returns a binding holding all of them or throws naming the first id it failed to find. The
 * lookups and failure rules are the same as in CardOneSignsBinding, but this class inflates its
 * own layout.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardRoadSignsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    private CardRoadSignsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull View divider, @NonNull ImageView iconView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.divider = divider;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRoadSignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRoadSignsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root; attachment happens below, so a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.card_road_signs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRoadSignsBinding bind(@NonNull View rootView) {
        // The root itself is cardView, so a root that is not a CardView throws ClassCastException
        // before any child lookup runs.
        CardView cardView = (CardView) rootView;

        // Each id is set before its lookup, so a null result breaks out with id naming the missing
        // view. The order is divider, iconView, titleView, so with divider and titleView both
        // absent only divider is reported.
        int id;
        missingId: {
            id = R.id.divider;
            // findChildViewById searches beneath rootView and the result is cast on assignment, so
            // a wrong view class at an id throws ClassCastException rather than the missing-id
            // exception.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new CardRoadSignsBinding((CardView) rootView, cardView, divider, iconView,
                    titleView);
        }
        // The numeric id is turned into its full resource name for the message; this runs only
        // after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
