// Stand-in for TapBarMenu (com.michaldrabik.tapbarmenulib), which no registry serves: a bar that
// starts closed, its child buttons hidden, and toggle() opens it (buttons shown) or closes it.
package com.michaldrabik.tapbarmenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {
    private boolean opened = false;

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showChildren();
    }

    /**
     * Switches at once here; TapBarMenu animates the change.
     */
    public void toggle() {
        opened = !opened;
        showChildren();
    }

    private void showChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(opened ? VISIBLE : GONE);
        }
    }
}
