/*
 * Gives typed access to the views of the rate_app layout. bind takes the root FrameLayout as
 * bottomSheet, then looks up two buttons and a text view in order, throwing a NullPointerException
 * with the resource name of the first one missing; inflate builds the layout and ends in the same
 * bind call.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class RateAppBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView; bind does not search for it by ID.
     */
    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final Button buttonLater;

    @NonNull
    public final Button buttonNow;

    @NonNull
    public final TextView textView8;

    /**
     * Private, so only bind creates instances, after each view has been found.
     */
    private RateAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
            @NonNull Button buttonLater, @NonNull Button buttonNow, @NonNull TextView textView8) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonLater = buttonLater;
        this.buttonNow = buttonNow;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind needs; parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateAppBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Cast before any lookup, so a non-FrameLayout root fails with ClassCastException
            // ahead of the missing-view check.
            FrameLayout bottomSheet = (FrameLayout) rootView;

            // The XML IDs button_later and button_now land in the camelCase fields buttonLater and
            // buttonNow.
            id = R.id.button_later;
            Button buttonLater = ViewBindings.findChildViewById(rootView, id);
            if (buttonLater == null) {
                break missingId;
            }

            id = R.id.button_now;
            Button buttonNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonNow == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            return new RateAppBinding((FrameLayout) rootView, bottomSheet, buttonLater, buttonNow,
                    textView8);
        }
        // E.g. if button_now is absent, id still holds R.id.button_now and the message ends with
        // id/button_now.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
