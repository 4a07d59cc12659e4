/*
 * Binds the card_result_exam2 layout: a ConstraintLayout root with four answer TextViews, a
 * comment, a question, a comment title and an image, all exposed as non-null fields. inflate
 * builds the tree and passes it to bind, which resolves the children by id in a fixed order and
 * either returns the binding or throws naming the first id not found. The frameLayout field is not
 * a separate child but the root itself, so frameLayout and getRoot() return the same object.
 * CardResultExamBinding looks up the same child ids under a FrameLayout root.
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardResultExam2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView answerFourTxv;

    @NonNull
    public final TextView answerOneTxv;

    @NonNull
    public final TextView answerThreeTxv;

    @NonNull
    public final TextView answerTwoTxv;

    @NonNull
    public final TextView commentTxv;

    /**
     * The same object as rootView, set from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final ImageView frontImg;

    @NonNull
    public final TextView questionTxv;

    @NonNull
    public final TextView titleComment;

    private CardResultExam2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView answerFourTxv, @NonNull TextView answerOneTxv,
            @NonNull TextView answerThreeTxv, @NonNull TextView answerTwoTxv,
            @NonNull TextView commentTxv, @NonNull ConstraintLayout frameLayout,
            @NonNull ImageView frontImg, @NonNull TextView questionTxv,
            @NonNull TextView titleComment) {
        this.rootView = rootView;
        this.answerFourTxv = answerFourTxv;
        this.answerOneTxv = answerOneTxv;
        this.answerThreeTxv = answerThreeTxv;
        this.answerTwoTxv = answerTwoTxv;
        this.commentTxv = commentTxv;
        this.frameLayout = frameLayout;
        this.frontImg = frontImg;
        this.questionTxv = questionTxv;
        this.titleComment = titleComment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardResultExam2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardResultExam2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends its LayoutParams to the root; attachment is done by hand next, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.card_result_exam2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardResultExam2Binding bind(@NonNull View rootView) {
        // id is updated before each lookup so that breaking out of the labeled block leaves it
        // naming the missing view. Order matters for the message: if answerTwo_txv and
        // title_comment are both absent, the exception names answerTwo_txv.
        int id;
        missingId: {
            id = R.id.answerFour_txv;
            // findChildViewById searches beneath rootView, not the root itself, and casts the
            // result on assignment; a wrong view class at this id throws ClassCastException
            // instead.
            TextView answerFourTxv = ViewBindings.findChildViewById(rootView, id);
            if (answerFourTxv == null) {
                break missingId;
            }

            id = R.id.answerOne_txv;
            TextView answerOneTxv = ViewBindings.findChildViewById(rootView, id);
            if (answerOneTxv == null) {
                break missingId;
            }

            id = R.id.answerThree_txv;
            TextView answerThreeTxv = ViewBindings.findChildViewById(rootView, id);
            if (answerThreeTxv == null) {
                break missingId;
            }

            id = R.id.answerTwo_txv;
            TextView answerTwoTxv = ViewBindings.findChildViewById(rootView, id);
            if (answerTwoTxv == null) {
                break missingId;
            }

            id = R.id.comment_txv;
            TextView commentTxv = ViewBindings.findChildViewById(rootView, id);
            if (commentTxv == null) {
                break missingId;
            }

            // frameLayout is the root, not a lookup, so no id is checked here. This cast runs
            // after the first five lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only if those five succeeded, and before the remaining three are
            // looked up.
            ConstraintLayout frameLayout = (ConstraintLayout) rootView;

            id = R.id.front_img;
            ImageView frontImg = ViewBindings.findChildViewById(rootView, id);
            if (frontImg == null) {
                break missingId;
            }

            id = R.id.question_txv;
            TextView questionTxv = ViewBindings.findChildViewById(rootView, id);
            if (questionTxv == null) {
                break missingId;
            }

            id = R.id.title_comment;
            TextView titleComment = ViewBindings.findChildViewById(rootView, id);
            if (titleComment == null) {
                break missingId;
            }

            // The root is cast again for rootView; by this point it has already passed the same
            // cast above.
            return new CardResultExam2Binding((ConstraintLayout) rootView, answerFourTxv,
                    answerOneTxv, answerThreeTxv, answerTwoTxv, commentTxv, frameLayout, frontImg,
                    questionTxv, titleComment);
        }
        // Reached only through a break; the numeric id is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
