/*
 * Binds the card_progress layout, a ConstraintLayout root holding an ImageButton and a
 * ProgressBar, both exposed as public final fields. inflate builds the tree and delegates to bind,
 * which finds the two children by id and either returns the binding or throws naming the id that
 * was missing.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ProgressBar progressBar2;

    private CardProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton imageButton, @NonNull ProgressBar progressBar2) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.progressBar2 = progressBar2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching happens below, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.card_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardProgressBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so breaking out of the labeled block leaves id naming
        // the missing view for the message below. If both views are absent, imageButton is checked
        // first and is the one reported.
        int id;
        missingId: {
            id = R.id.imageButton;
            // The found view is cast to ImageButton on assignment, so a different view class at
            // this id throws ClassCastException instead of the missing-id exception.
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a ConstraintLayout
            // fails only once both children were found.
            return new CardProgressBinding((ConstraintLayout) rootView, imageButton, progressBar2);
        }
        // Only reached when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
