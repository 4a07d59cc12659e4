/*
 * Gives typed access to the thirteen child views of the purchase_content layout: two buttons, four
 * image views, a LinearLayout and six text views. inflate creates the layout and passes its root
 * to bind, which may also be called on a root built elsewhere. bind checks the children one by one
 * in declaration order and, at the first ID absent, throws a NullPointerException with that ID's
 * resource name; only when all are found does it cast the root to ConstraintLayout and build the
 * instance. Fields are final and public, so callers read views directly.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class PurchaseContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView txvPrice;

    @NonNull
    public final TextView txvPricePerMonth;

    /**
     * Private; its fourteen parameters are passed positionally from bind, and with runs of the
     * same type (four ImageViews, six TextViews) a reordering still compiles, so the order must
     * match at the call site.
     */
    private PurchaseContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSubscribe, @NonNull ImageView imageView11,
            @NonNull ImageView imageView12, @NonNull ImageView imageView13,
            @NonNull ImageView imageView14, @NonNull LinearLayout linearLayout6,
            @NonNull TextView textView21, @NonNull TextView textView22,
            @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView txvPrice,
            @NonNull TextView txvPricePerMonth) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubscribe = btnSubscribe;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.linearLayout6 = linearLayout6;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.txvPrice = txvPrice;
        this.txvPricePerMonth = txvPricePerMonth;
    }

    /**
     * Returns the root the instance was bound to, not a fresh view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params have no container to be generated against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's own root; parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.purchase_content, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a missing child throws after root is already a child of
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseContentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // id is written before every search, so whichever lookup returns null leaves its ID in
            // id for the message.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubscribe;
            Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            // The four image views are checked in numeric order; with imageView12 and txvPrice
            // both absent, the break happens at imageView12 and that is the name reported.
            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.txvPrice;
            TextView txvPrice = ViewBindings.findChildViewById(rootView, id);
            if (txvPrice == null) {
                break missingId;
            }

            id = R.id.txvPricePerMonth;
            TextView txvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
            if (txvPricePerMonth == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the ConstraintLayout cast here is
            // the first point at which a wrongly typed root fails.
            return new PurchaseContentBinding((ConstraintLayout) rootView, btnCancel, btnSubscribe,
                    imageView11, imageView12, imageView13, imageView14, linearLayout6, textView21,
                    textView22, textView23, textView24, txvPrice, txvPricePerMonth);
        }
        // getResourceName maps the numeric id to package:type/name, so a missing btnSubscribe
        // gives a message ending id/btnSubscribe.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
