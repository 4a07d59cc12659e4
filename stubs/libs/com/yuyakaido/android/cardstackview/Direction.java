// Stand-in for CardStackView's Direction (com.yuyakaido.android.cardstackview), which no registry
// serves: the way a card leaves the stack.
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left, Right, Top, Bottom
}
