/*
 * Gives typed access to the profile_main layout, whose root FrameLayout holds two sub-layouts,
 * each exposed as its own binding. bind finds not_auth and binds it through
 * NotAuthViewBinding.bind, then does the same for profile_view with ProfileContentBinding.bind; a
 * failure in the first stops before the second is searched.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class ProfileMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding whose root is the not_auth child; its fields cover that subtree.
     */
    @NonNull
    public final NotAuthViewBinding notAuth;

    @NonNull
    public final ProfileContentBinding profileView;

    private ProfileMainBinding(@NonNull FrameLayout rootView, @NonNull NotAuthViewBinding notAuth,
            @NonNull ProfileContentBinding profileView) {
        this.rootView = rootView;
        this.notAuth = notAuth;
        this.profileView = profileView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's root, which bind requires.
        View root = inflater.inflate(R.layout.profile_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.not_auth;
            View not_auth = ViewBindings.findChildViewById(rootView, id);
            if (not_auth == null) {
                break missingId;
            }
            // If a view inside not_auth is missing, the exception comes from
            // NotAuthViewBinding.bind and names that inner ID, not not_auth.
            NotAuthViewBinding notAuth = NotAuthViewBinding.bind(not_auth);

            id = R.id.profile_view;
            View profile_view = ViewBindings.findChildViewById(rootView, id);
            if (profile_view == null) {
                break missingId;
            }
            ProfileContentBinding profileView = ProfileContentBinding.bind(profile_view);

            // The root cast happens last, after both sub-bindings succeed.
            return new ProfileMainBinding((FrameLayout) rootView, notAuth, profileView);
        }
        // Only the two top-level IDs, not_auth or profile_view, can be reported from here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
