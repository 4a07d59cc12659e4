/*
 * Binds the card_result_exam layout: a FrameLayout root holding four answer TextViews, a comment,
 * a question, a comment title and an image, each exposed as a non-null field. inflate builds the
 * tree and hands it to bind, which looks up each child by id in a fixed order and either returns
 * the complete binding or throws naming the first id it could not find. It uses the same child ids
 * as CardResultExam2Binding, but the root here is a FrameLayout and is reached only through
 * getRoot().
 */
package com.brivazo.otrafficrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivazo.otrafficrules.R;

public final class CardResultExamBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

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

    @NonNull
    public final ImageView frontImg;

    @NonNull
    public final TextView questionTxv;

    @NonNull
    public final TextView titleComment;

    private CardResultExamBinding(@NonNull FrameLayout rootView, @NonNull TextView answerFourTxv,
            @NonNull TextView answerOneTxv, @NonNull TextView answerThreeTxv,
            @NonNull TextView answerTwoTxv, @NonNull TextView commentTxv,
            @NonNull ImageView frontImg, @NonNull TextView questionTxv,
            @NonNull TextView titleComment) {
        this.rootView = rootView;
        this.answerFourTxv = answerFourTxv;
        this.answerOneTxv = answerOneTxv;
        this.answerThreeTxv = answerThreeTxv;
        this.answerTwoTxv = answerTwoTxv;
        this.commentTxv = commentTxv;
        this.frontImg = frontImg;
        this.questionTxv = questionTxv;
        this.titleComment = titleComment;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardResultExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardResultExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root; attaching is done by the next lines, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.card_result_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardResultExamBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break out of the labeled block leaves it naming the
        // view that was missing and the code after the block can report it. If the block
        // completes, the method returns instead and the code after it never runs.
        int id;
        missingId: {
            // Lookups stop at the first null in this order, so with answerFour_txv and front_img
            // both absent only answerFour_txv is reported. Each result is cast on assignment, so a
            // view of the wrong class at an id throws ClassCastException rather than the
            // missing-id exception.
            id = R.id.answerFour_txv;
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

            // The root is cast only after all eight children are found, so a root that is not a
            // FrameLayout fails here with ClassCastException.
            return new CardResultExamBinding((FrameLayout) rootView, answerFourTxv, answerOneTxv,
                    answerThreeTxv, answerTwoTxv, commentTxv, frontImg, questionTxv, titleComment);
        }
        // getResourceName turns the numeric id into its package:type/entry name; it runs only when
        // a lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
