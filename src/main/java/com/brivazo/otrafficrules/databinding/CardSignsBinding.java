/*
 * Binds the card_signs layout: a ConstraintLayout root with a Guideline and two included cards,
 * each wrapped in its own CardOneSignsBinding. bind finds the guideline, takes the root as
 * linearLayout7, then finds each included card's root by id and binds it with
 * CardOneSignsBinding.bind. A missing outer id is reported here, but a missing id inside a card is
 * thrown from the nested bind with that card's inner id.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardSignsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline3;

    /**
     * The same object as rootView, set from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout linearLayout7;

    /**
     * Bound from the view at id signsOne, so its getRoot() is that included card, with its
     * divider, icon and title.
     */
    @NonNull
    public final CardOneSignsBinding signsOne;

    @NonNull
    public final CardOneSignsBinding signsTwo;

    private CardSignsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
            @NonNull ConstraintLayout linearLayout7, @NonNull CardOneSignsBinding signsOne,
            @NonNull CardOneSignsBinding signsTwo) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.linearLayout7 = linearLayout7;
        this.signsOne = signsOne;
        this.signsTwo = signsTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSignsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams; attaching is done next, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.card_signs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSignsBinding bind(@NonNull View rootView) {
        // id is set before each outer lookup so that a break leaves it naming the missing view for
        // the message after the block.
        int id;
        missingId: {
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            // The root doubles as linearLayout7. This cast runs after the guideline lookup, so a
            // root that is not a ConstraintLayout throws ClassCastException only once guideline3
            // was found.
            ConstraintLayout linearLayout7 = (ConstraintLayout) rootView;

            id = R.id.signsOne;
            View signsOne = ViewBindings.findChildViewById(rootView, id);
            if (signsOne == null) {
                break missingId;
            }
            // The nested bind runs before signsTwo is looked up and throws its own exception on a
            // missing inner view or a non-CardView root. So a broken first card is reported even
            // when signsTwo is also missing.
            CardOneSignsBinding binding_signsOne = CardOneSignsBinding.bind(signsOne);

            id = R.id.signsTwo;
            View signsTwo = ViewBindings.findChildViewById(rootView, id);
            if (signsTwo == null) {
                break missingId;
            }
            // Same nested binding for the second card, with the same exceptions coming from
            // CardOneSignsBinding.bind.
            CardOneSignsBinding binding_signsTwo = CardOneSignsBinding.bind(signsTwo);

            return new CardSignsBinding((ConstraintLayout) rootView, guideline3, linearLayout7,
                    binding_signsOne, binding_signsTwo);
        }
        // Only outer ids reach this path; failures inside an included card have already thrown
        // from the nested bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
