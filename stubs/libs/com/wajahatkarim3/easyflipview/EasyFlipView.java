// Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview), which no registry serves: a card
// with two faces. Its last child (drawn on top) is the front and is shown first; its first child
// is the back. flipTheView() turns the card over to the other face, in flipDuration ms.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    private FlipState currentFlipState = FlipState.FRONT_SIDE;
    private int flipDuration = 400;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Takes any number of children here, using the first and last; EasyFlipView throws on more
        // than two.
        super.onFinishInflate();
        showSide(currentFlipState);
    }

    public FlipState getCurrentFlipState() {
        return currentFlipState;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public void flipTheView() {
        if (getChildCount() < 2) return;
        final FlipState next = currentFlipState == FlipState.FRONT_SIDE
                ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        currentFlipState = next;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
            getChildAt(i).setRotationY(0f);
        }
        if (flipDuration <= 0) {
            showSide(next);
            return;
        }
        // Turns the shown face edge-on, swaps the faces, and turns the new face back flat.
        final View shown = next == FlipState.BACK_SIDE ? front() : back();
        final View coming = next == FlipState.BACK_SIDE ? back() : front();
        shown.animate().rotationY(90f).setDuration(flipDuration / 2).withEndAction(() -> {
            shown.setRotationY(0f);
            showSide(next);
            coming.setRotationY(-90f);
            coming.animate().rotationY(0f).setDuration(flipDuration / 2).start();
        }).start();
    }

    private View front() {
        return getChildAt(getChildCount() - 1);
    }

    private View back() {
        return getChildAt(0);
    }

    private void showSide(FlipState state) {
        if (getChildCount() < 2) return;
        front().setVisibility(state == FlipState.FRONT_SIDE ? VISIBLE : INVISIBLE);
        back().setVisibility(state == FlipState.BACK_SIDE ? VISIBLE : INVISIBLE);
    }
}
