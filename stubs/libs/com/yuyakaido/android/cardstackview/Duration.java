// Stand-in for CardStackView's Duration (com.yuyakaido.android.cardstackview), which no registry
// serves: a swipe animation length in milliseconds.
package com.yuyakaido.android.cardstackview;

public enum Duration {
    /**
     * Only Normal here; the library also has Fast and Slow.
     */
    Normal(200);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
