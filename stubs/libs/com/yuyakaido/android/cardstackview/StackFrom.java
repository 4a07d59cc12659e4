// Stand-in for CardStackView's StackFrom (com.yuyakaido.android.cardstackview), which no registry
// serves: the side the cards behind the top card peek out from.
package com.yuyakaido.android.cardstackview;

/**
 * Only Top here, unlike the library's fuller enum.
 */
public enum StackFrom {
    Top
}
