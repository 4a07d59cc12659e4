/*
 * Holds typed references to the card_one_signs layout: a CardView root plus a divider, an icon and
 * a title found beneath it. inflate builds the tree and delegates to bind, which looks up each
 * child by id and either returns a binding holding all of them or throws naming the first id it
 * failed to find. CardSignsBinding calls bind on each of its two included cards, so the same rules
 * apply there.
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

public final class CardOneSignsBinding implements ViewBinding {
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

    private CardOneSignsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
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
    public static CardOneSignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardOneSignsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to generate the root's LayoutParams; attachment happens separately
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.card_one_signs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardOneSignsBinding bind(@NonNull View rootView) {
        // The root itself doubles as cardView, so a root that is not a CardView throws
        // ClassCastException before any child lookup runs.
        CardView cardView = (CardView) rootView;

        int id;
        // id is set before each lookup, so a null result breaks out with id already naming the
        // missing view; falling through to the return means all three were found. Lookups run in
        // the order divider, iconView, titleView, so with both icon and title absent the message
        // names iconView.
        missingId: {
            id = R.id.divider;
            // findChildViewById searches beneath rootView and the result is cast on assignment, so
            // a view of the wrong class at an id throws ClassCastException instead of taking the
            // missing-id path.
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

            return new CardOneSignsBinding((CardView) rootView, cardView, divider, iconView,
                    titleView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
