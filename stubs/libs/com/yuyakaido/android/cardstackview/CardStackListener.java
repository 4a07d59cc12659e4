// Stand-in for CardStackView's CardStackListener (com.yuyakaido.android.cardstackview), which no
// registry serves: what CardStackLayoutManager reports about the top card.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The top card is being dragged by a finger; ratio is the share of the card's size moved. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack; topPosition already points at the next card. */
    void onCardSwiped(Direction direction);

    /** rewind() brought the last swiped card back on top. */
    void onCardRewound();

    /** A drag ended short of a swipe and the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
