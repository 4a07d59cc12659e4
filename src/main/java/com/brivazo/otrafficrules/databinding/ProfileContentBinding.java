/*
 * Gives typed access to the views of the profile_content layout, whose root is a ScrollView. bind
 * looks up eight children in order, and for profile_card it wraps the found view in a
 * CardProfileBinding by calling that class's bind, so the card's own children are checked as part
 * of this call. The root is used for both rootView and scrollView. inflate builds the layout,
 * optionally adds it to a parent, and always ends in bind, so any lookup failure there surfaces
 * from inflate too.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivazo.otrafficrules.R;

import io.github.florent37.shapeofview.shapes.ArcView;

public final class ProfileContentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ArcView background;

    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final FloatingActionButton btnLogout;

    @NonNull
    public final FloatingActionButton btnPhoto;

    @NonNull
    public final ConstraintLayout iconLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Space margin;

    /**
     * A nested binding rather than a View; the card's views are reached through that object's own
     * fields.
     */
    @NonNull
    public final CardProfileBinding profileCard;

    /**
     * Same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final ScrollView scrollView;

    private ProfileContentBinding(@NonNull ScrollView rootView, @NonNull ArcView background,
            @NonNull ImageView backgroundView, @NonNull FloatingActionButton btnLogout,
            @NonNull FloatingActionButton btnPhoto, @NonNull ConstraintLayout iconLayout,
            @NonNull ImageView iconView, @NonNull Space margin,
            @NonNull CardProfileBinding profileCard, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.background = background;
        this.backgroundView = backgroundView;
        this.btnLogout = btnLogout;
        this.btnPhoto = btnPhoto;
        this.iconLayout = iconLayout;
        this.iconView = iconView;
        this.margin = margin;
        this.profileCard = profileCard;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater attaches nothing itself; parent is passed only for layout params, and the
        // returned root is the ScrollView that bind casts.
        View root = inflater.inflate(R.layout.profile_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileContentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Each step sets id before searching, so when a lookup returns null the block exits
            // with id naming that view.
            id = R.id.background;
            ArcView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            FloatingActionButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnPhoto;
            FloatingActionButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.iconLayout;
            ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.margin;
            Space margin = ViewBindings.findChildViewById(rootView, id);
            if (margin == null) {
                break missingId;
            }

            id = R.id.profile_card;
            // Found as a plain View first; this null check reports profile_card itself when the
            // card view is absent.
            View profile_card = ViewBindings.findChildViewById(rootView, id);
            if (profile_card == null) {
                break missingId;
            }
            // Any exception CardProfileBinding.bind throws is not caught here and passes straight
            // out of this method.
            CardProfileBinding profileCard = CardProfileBinding.bind(profile_card);

            // Cast done after all lookups, so a root that is not a ScrollView fails with
            // ClassCastException only once every child is found.
            ScrollView scrollView = (ScrollView) rootView;

            return new ProfileContentBinding((ScrollView) rootView, background, backgroundView,
                    btnLogout, btnPhoto, iconLayout, iconView, margin, profileCard, scrollView);
        }
        // Only a null from this method's own lookups reaches here; e.g. a missing margin gives a
        // resource name ending in id/margin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
