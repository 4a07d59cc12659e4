/*
 * Wraps the card_flip_training layout, whose root is itself an EasyFlipView, so rootView and
 * easyFlipView refer to the same object. Instances come only from inflate, which builds the tree
 * and passes it to bind, or from bind called directly on an existing view, because the constructor
 * is private.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivazo.otrafficrules.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public final class CardFlipTrainingBinding implements ViewBinding {
    @NonNull
    private final EasyFlipView rootView;

    @NonNull
    public final EasyFlipView easyFlipView;

    private CardFlipTrainingBinding(@NonNull EasyFlipView rootView, @NonNull EasyFlipView easyFlipView) {
        this.rootView = rootView;
        this.easyFlipView = easyFlipView;
    }

    @NonNull
    @Override
    public EasyFlipView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardFlipTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardFlipTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so its LayoutParams can be generated for the root, and attaching
        // is done by hand below, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.card_flip_training, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardFlipTrainingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is anything other than an EasyFlipView.
        EasyFlipView easyFlipView = (EasyFlipView) rootView;

        return new CardFlipTrainingBinding((EasyFlipView) rootView, easyFlipView);
    }
}
