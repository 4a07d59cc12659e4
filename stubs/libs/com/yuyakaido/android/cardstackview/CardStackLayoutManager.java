// Stand-in for CardStackView's CardStackLayoutManager (com.yuyakaido.android.cardstackview), which
// no registry serves. Lays out up to visibleCount cards from topPosition on, the top card in front
// and the ones behind peeking out above it (StackFrom.Top). A finger drag (RecyclerView's scroll
// deltas), swipe() and rewind() move the top card; the listener hears of each step. onCardSwiped,
// onCardRewound and onCardAppeared come after the stack has been laid out again, so topView is then
// the new top card (null when none is left).
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    /** Share of the card's width (or height) a drag must pass to swipe the card away. */
    private static final float SWIPE_THRESHOLD = 0.3f;
    private static final float STACK_STEP_DP = 8f;
    /**
     * A drag across the full width tilts the top card by 15 degrees in this stub, while the
     * library's default maximum is 20 degrees.
     */
    private static final float MAX_ROTATION = 15f;

    private final CardStackListener listener;
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private int visibleCount = 3;
    /**
     * Cards behind start stacked upward in this stub, while the library's default StackFrom is
     * None, which gives them no offset.
     */
    private StackFrom stackFrom = StackFrom.Top;
    private boolean canScrollVertical = true;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition = 0;
    private float dragX = 0f;
    private float dragY = 0f;
    private ValueAnimator animator;
    private RecyclerView recyclerView;
    private final List<Runnable> pendingEvents = new ArrayList<>();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    /** The view of the top card, or null when every card has been swiped. */
    public View getTopView() {
        return topPosition < getItemCount() ? findViewByPosition(topPosition) : null;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        // A count below 1 is raised to 1 in this stub, where the library throws
        // IllegalArgumentException.
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public StackFrom getStackFrom() {
        return stackFrom;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public SwipeAnimationSetting getSwipeAnimationSetting() {
        return swipeAnimationSetting;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    /** Makes the card at position the top card at once, without listener calls. */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0) return;
        if (animator != null) animator.cancel();
        topPosition = position;
        dragX = 0f;
        dragY = 0f;
        requestLayout();
    }

    void swipe() {
        if (getTopView() == null || animator != null) return;
        swipeTo(swipeAnimationSetting.getDirection(), swipeAnimationSetting.getDuration(),
                swipeAnimationSetting.getInterpolator());
    }

    /**
     * The previous card comes back at once here, with no animation, where the library animates the
     * rewound card back into place.
     */
    void rewind() {
        if (animator != null) return;
        int position = Math.min(topPosition, getItemCount()) - 1;
        if (position < 0) return;
        topPosition = position;
        dragX = 0f;
        dragY = 0f;
        pendingEvents.add(() -> {
            listener.onCardRewound();
            View top = getTopView();
            if (top != null) listener.onCardAppeared(top, topPosition);
        });
        requestLayout();
    }

    private void swipeTo(final Direction direction, int duration, Interpolator interpolator) {
        float toX = dragX;
        float toY = dragY;
        switch (direction) {
            case Left: toX = -getWidth() * 1.5f; break;
            case Right: toX = getWidth() * 1.5f; break;
            case Top: toY = -getHeight() * 1.5f; break;
            case Bottom: toY = getHeight() * 1.5f; break;
        }
        animateTo(toX, toY, duration, interpolator, () -> {
            View gone = getTopView();
            if (gone != null) listener.onCardDisappeared(gone, topPosition);
            topPosition++;
            dragX = 0f;
            dragY = 0f;
            pendingEvents.add(() -> {
                listener.onCardSwiped(direction);
                View top = getTopView();
                if (top != null) listener.onCardAppeared(top, topPosition);
            });
            requestLayout();
        });
    }

    private void animateTo(final float toX, final float toY, int duration, Interpolator interpolator,
                           final Runnable onEnd) {
        final float fromX = dragX;
        final float fromY = dragY;
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(Math.max(0, duration));
        if (interpolator != null) anim.setInterpolator(interpolator);
        anim.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dragX = fromX + (toX - fromX) * f;
            dragY = fromY + (toY - fromY) * f;
            applyTransforms();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) animator = null;
                if (!canceled) onEnd.run();
            }
        });
        animator = anim;
        anim.start();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (animator != null) animator.cancel();
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Set<View> before = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) before.add(getChildAt(i));
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) return;
        if (topPosition > count) topPosition = count;
        int last = Math.min(topPosition + visibleCount, count) - 1;
        // Added from the back, so the top card is the last child and is drawn in front.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int marginsX = lp.leftMargin + lp.rightMargin;
            int marginsY = lp.topMargin + lp.bottomMargin;
            child.measure(
                    getChildMeasureSpec(getWidth(), getWidthMode(),
                            getPaddingLeft() + getPaddingRight() + marginsX, lp.width, false),
                    getChildMeasureSpec(getHeight(), getHeightMode(),
                            getPaddingTop() + getPaddingBottom() + marginsY, lp.height, false));
            int w = child.getMeasuredWidth() + marginsX;
            int h = child.getMeasuredHeight() + marginsY;
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            // A card coming into the stack is shown, whatever its view was left as before.
            if (!before.contains(child)) child.setVisibility(View.VISIBLE);
        }
        applyTransforms();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!pendingEvents.isEmpty() && recyclerView != null) {
            final List<Runnable> events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
            recyclerView.post(() -> {
                for (Runnable event : events) event.run();
            });
        }
    }

    /** The top card follows the drag; each card behind sits one step higher and narrower. */
    private void applyTransforms() {
        float step = STACK_STEP_DP * density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = getPosition(child) - topPosition;
            if (index < 0) continue;
            if (index == 0) {
                child.setTranslationX(dragX);
                child.setTranslationY(dragY);
                child.setRotation(getWidth() > 0 ? MAX_ROTATION * dragX / getWidth() : 0f);
                child.setScaleX(1f);
            } else {
                child.setTranslationX(0f);
                child.setTranslationY(stackFrom == StackFrom.Top ? -step * index : 0f);
                child.setRotation(0f);
                child.setScaleX(1f - 0.03f * index);
            }
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView view, int positionStart, int itemCount) {
        // The same card stays on top when cards before it are removed.
        if (positionStart < topPosition) {
            topPosition -= Math.min(itemCount, topPosition - positionStart);
        }
    }

    @Override
    public void onItemsAdded(RecyclerView view, int positionStart, int itemCount) {
        if (positionStart < topPosition) topPosition += itemCount;
    }

    @Override
    public boolean canScrollHorizontally() {
        return animator == null && getTopView() != null;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && animator == null && getTopView() != null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float x = Math.max(-getWidth(), Math.min(getWidth(), dragX - dx));
        int consumed = Math.round(dragX - x);
        dragX = x;
        drag();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float y = Math.max(-getHeight(), Math.min(getHeight(), dragY - dy));
        int consumed = Math.round(dragY - y);
        dragY = y;
        drag();
        return consumed;
    }

    private void drag() {
        applyTransforms();
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) return dragX < 0 ? Direction.Left : Direction.Right;
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float rx = getWidth() > 0 ? Math.abs(dragX) / getWidth() : 0f;
        float ry = getHeight() > 0 ? Math.abs(dragY) / getHeight() : 0f;
        return Math.min(1f, Math.max(rx, ry));
    }

    /** A released drag swipes the card away past the threshold, else puts it back. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || animator != null) return;
        if (dragX == 0f && dragY == 0f) return;
        // With no allowed-directions setting, a vertical drag past the threshold swipes the card
        // up or down here. The library's default directions are left and right only, so it would
        // put such a card back.
        if (dragRatio() >= SWIPE_THRESHOLD) {
            swipeTo(dragDirection(), swipeAnimationSetting.getDuration(),
                    swipeAnimationSetting.getInterpolator());
        } else {
            animateTo(0f, 0f, Duration.Normal.duration, new DecelerateInterpolator(),
                    listener::onCardCanceled);
        }
    }
}
