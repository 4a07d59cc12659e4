/*
 * Gives typed access to the views of the navigate_menu layout. A caller either calls inflate,
 * which builds the layout and passes its root to bind, or passes an already built root straight to
 * bind. bind looks up each required child by ID in a fixed order, stops at the first one absent
 * and throws a NullPointerException naming that ID's resource name. The root serves as both
 * rootView and bottomSheet, so those two fields hold the same FrameLayout.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class NavigateMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final ImageButton btnFavourites;

    @NonNull
    public final ImageButton btnHelp;

    @NonNull
    public final ImageButton btnPreviousCard;

    @NonNull
    public final ImageButton btnStop;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView txvFavourites;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private NavigateMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
            @NonNull ImageButton btnFavourites, @NonNull ImageButton btnHelp,
            @NonNull ImageButton btnPreviousCard, @NonNull ImageButton btnStop,
            @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView9,
            @NonNull TextView txvFavourites) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnFavourites = btnFavourites;
        this.btnHelp = btnHelp;
        this.btnPreviousCard = btnPreviousCard;
        this.btnStop = btnStop;
        this.textView11 = textView11;
        this.textView13 = textView13;
        this.textView9 = textView9;
        this.txvFavourites = txvFavourites;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigateMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigateMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it, and returns the layout's own root rather than
        // parent; the add happens below only when asked.
        View root = inflater.inflate(R.layout.navigate_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so if a child is missing the exception is thrown with root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static NavigateMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // A root that is not a FrameLayout fails here with ClassCastException, before any
            // child is searched.
            FrameLayout bottomSheet = (FrameLayout) rootView;

            // id is set before each lookup, so after a break it holds the ID that was not found;
            // findChildViewById searches the root's descendants, not the root itself.
            id = R.id.btnFavourites;
            ImageButton btnFavourites = ViewBindings.findChildViewById(rootView, id);
            if (btnFavourites == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnPreviousCard;
            ImageButton btnPreviousCard = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviousCard == null) {
                break missingId;
            }

            id = R.id.btnStop;
            ImageButton btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.txvFavourites;
            TextView txvFavourites = ViewBindings.findChildViewById(rootView, id);
            if (txvFavourites == null) {
                break missingId;
            }

            return new NavigateMenuBinding((FrameLayout) rootView, bottomSheet, btnFavourites,
                    btnHelp, btnPreviousCard, btnStop, textView11, textView13, textView9,
                    txvFavourites);
        }
        // getResourceName turns the numeric id into package:type/name form, so a missing btnHelp
        // yields a message ending in id/btnHelp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
