/*
 * Binds the card_profile layout, whose LinearLayout root holds a button, four dividers and four
 * groups each made of a LinearLayout and two TextViews, exposing every one as a public final
 * field. inflate builds the tree from the layout and hands it to bind. bind resolves each view by
 * id in a fixed order and either returns a fully populated binding or throws naming the first id
 * it could not find. No field can be null after construction, so callers can use any of them
 * without checks.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancelSubscribe;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final LinearLayout email;

    @NonNull
    public final TextView emailDesc;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final LinearLayout login;

    @NonNull
    public final TextView loginDesc;

    @NonNull
    public final TextView loginView;

    @NonNull
    public final LinearLayout name;

    @NonNull
    public final TextView nameDesc;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final LinearLayout reg;

    @NonNull
    public final TextView regDesc;

    @NonNull
    public final TextView regView;

    /**
     * Private, so instances come only from bind, which supplies every argument only after finding
     * it.
     */
    private CardProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelSubscribe,
            @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
            @NonNull View divider5, @NonNull LinearLayout email, @NonNull TextView emailDesc,
            @NonNull TextView emailView, @NonNull LinearLayout login, @NonNull TextView loginDesc,
            @NonNull TextView loginView, @NonNull LinearLayout name, @NonNull TextView nameDesc,
            @NonNull TextView nameView, @NonNull LinearLayout reg, @NonNull TextView regDesc,
            @NonNull TextView regView) {
        this.rootView = rootView;
        this.btnCancelSubscribe = btnCancelSubscribe;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.email = email;
        this.emailDesc = emailDesc;
        this.emailView = emailView;
        this.login = login;
        this.loginDesc = loginDesc;
        this.loginView = loginView;
        this.name = name;
        this.nameDesc = nameDesc;
        this.nameView = nameView;
        this.reg = reg;
        this.regDesc = regDesc;
        this.regView = regView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no LayoutParams from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so its LayoutParams can be generated for the root; attachment is
        // done separately below, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.card_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardProfileBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null and breaks
        // out of the labeled block, the code after the block already knows which id was missing;
        // completing the block returns instead.
        int id;
        missingId: {
            // Lookups go in this fixed order and stop at the first failure: with both email_desc
            // and reg missing, the block breaks at email_desc and the exception names only that
            // one.
            id = R.id.btnCancelSubscribe;
            // findChildViewById searches beneath rootView and its result is cast to the declared
            // type on assignment, so a view of the wrong class at this id throws
            // ClassCastException rather than taking the missing-id path. A rootView that is not a
            // ViewGroup finds nothing and fails on this first id.
            Button btnCancelSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSubscribe == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            // The four group containers are typed LinearLayout, so the layout must keep these ids
            // on LinearLayouts for the implicit cast to succeed.
            id = R.id.email;
            LinearLayout email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.email_desc;
            TextView emailDesc = ViewBindings.findChildViewById(rootView, id);
            if (emailDesc == null) {
                break missingId;
            }

            id = R.id.email_view;
            TextView emailView = ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }

            id = R.id.login;
            LinearLayout login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_desc;
            TextView loginDesc = ViewBindings.findChildViewById(rootView, id);
            if (loginDesc == null) {
                break missingId;
            }

            id = R.id.login_view;
            TextView loginView = ViewBindings.findChildViewById(rootView, id);
            if (loginView == null) {
                break missingId;
            }

            id = R.id.name;
            LinearLayout name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_desc;
            TextView nameDesc = ViewBindings.findChildViewById(rootView, id);
            if (nameDesc == null) {
                break missingId;
            }

            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.reg;
            LinearLayout reg = ViewBindings.findChildViewById(rootView, id);
            if (reg == null) {
                break missingId;
            }

            id = R.id.reg_desc;
            TextView regDesc = ViewBindings.findChildViewById(rootView, id);
            if (regDesc == null) {
                break missingId;
            }

            id = R.id.reg_view;
            TextView regView = ViewBindings.findChildViewById(rootView, id);
            if (regView == null) {
                break missingId;
            }

            // The root is cast only after all seventeen child lookups pass, so a root that is not
            // a LinearLayout surfaces as ClassCastException even when every child exists.
            return new CardProfileBinding((LinearLayout) rootView, btnCancelSubscribe, divider2,
                    divider3, divider4, divider5, email, emailDesc, emailView, login, loginDesc,
                    loginView, name, nameDesc, nameView, reg, regDesc, regView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, and it runs
        // only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
