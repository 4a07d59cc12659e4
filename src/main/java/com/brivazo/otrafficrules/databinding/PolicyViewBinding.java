/*
 * Gives typed access to the views of the policy_view layout, a check box and five text views,
 * through final fields. inflate creates the layout and passes its root to bind; callers holding a
 * root already built can call bind directly. bind searches each ID in turn and, at the first one
 * not found, throws a NullPointerException carrying its resource name, so no partially filled
 * instance is created.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class PolicyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only CheckBox here; every other child field is a TextView.
     */
    @NonNull
    public final CheckBox cbxIAgree;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView titleSignsTests;

    @NonNull
    public final TextView txvPolicy;

    @NonNull
    public final TextView txvTerms;

    /**
     * Argument order must match the call at the end of bind, since five parameters share the
     * TextView type and a swap would still compile.
     */
    private PolicyViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbxIAgree,
            @NonNull TextView textView18, @NonNull TextView textView22,
            @NonNull TextView titleSignsTests, @NonNull TextView txvPolicy,
            @NonNull TextView txvTerms) {
        this.rootView = rootView;
        this.cbxIAgree = cbxIAgree;
        this.textView18 = textView18;
        this.textView22 = textView22;
        this.titleSignsTests = titleSignsTests;
        this.txvPolicy = txvPolicy;
        this.txvTerms = txvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolicyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which is what bind
        // expects; parent only supplies layout params.
        View root = inflater.inflate(R.layout.policy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolicyViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Lookups run in field order, so if both textView22 and txvTerms were absent the
            // message would name textView22.
            id = R.id.cbxIAgree;
            CheckBox cbxIAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbxIAgree == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.titleSignsTests;
            TextView titleSignsTests = ViewBindings.findChildViewById(rootView, id);
            if (titleSignsTests == null) {
                break missingId;
            }

            id = R.id.txvPolicy;
            TextView txvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txvPolicy == null) {
                break missingId;
            }

            id = R.id.txvTerms;
            TextView txvTerms = ViewBindings.findChildViewById(rootView, id);
            if (txvTerms == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is deferred until all six children are found, so a
            // wrong root type surfaces only then, as ClassCastException.
            return new PolicyViewBinding((ConstraintLayout) rootView, cbxIAgree, textView18,
                    textView22, titleSignsTests, txvPolicy, txvTerms);
        }
        // Reached only through a break; id still holds the last ID searched, which getResourceName
        // renders as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
