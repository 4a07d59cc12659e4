/*
 * Gives typed access to the views of the not_auth_view layout through final fields filled once by
 * bind. inflate builds the layout, optionally adds it to a parent, then hands the root to bind,
 * which searches for six children in declaration order and throws a NullPointerException naming
 * the first missing ID. The root is cast to ConstraintLayout only after every child is found.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class NotAuthViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appIcon;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View appTitle;

    @NonNull
    public final ArcView background;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the sole place that creates instances, after confirming each view exists.
     */
    private NotAuthViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
            @NonNull View appTitle, @NonNull ArcView background, @NonNull Button btnLogin,
            @NonNull Guideline guideline, @NonNull TextView title) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appTitle = appTitle;
        this.background = background;
        this.btnLogin = btnLogin;
        this.guideline = guideline;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotAuthViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // so bind always receives the inflated root; parent only supplies layout params.
        View root = inflater.inflate(R.layout.not_auth_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotAuthViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // id is assigned before any break, so it is always set when the code after the block
            // reads it.
            id = R.id.appIcon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appTitle;
            View appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            id = R.id.background;
            ArcView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a root of another type fails with
            // ClassCastException only after all six lookups succeed.
            return new NotAuthViewBinding((ConstraintLayout) rootView, appIcon, appTitle,
                    background, btnLogin, guideline, title);
        }
        // Converts the failing numeric id to its package:type/name resource name for the message,
        // e.g. a missing btnLogin gives a name ending id/btnLogin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
