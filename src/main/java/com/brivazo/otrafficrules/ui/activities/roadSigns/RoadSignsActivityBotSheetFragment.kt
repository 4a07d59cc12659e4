/*
 * Shows a bottom sheet with a swipeable stack of road sign cards, backed by one of two parcelable
 * lists chosen by the "type" string. In the reject view a right swipe moves the top card into the
 * accept list with type 1; in the accept view a left swipe moves it into the reject list with type
 * 2. The lists and type come from the arguments on first creation, or from saved state after
 * recreation, before initView builds the layout manager and adapter. The top position and both
 * lists are saved so a recreated sheet resumes where it was, and the buttons fire programmatic
 * swipes or click the top card.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.RoadSignsBottomSheetBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.roadSigns.stuff.RoadSignsCardViewAdapter
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.bottomSheets.roundedBottomSheets.RoundedBottomSheetDialogFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

class RoadSignsActivityBotSheetFragment : RoundedBottomSheetDialogFragment(), View.OnClickListener {

    private var _binding: RoadSignsBottomSheetBinding? = null
    /**
     * Returns null once onDestroyView has run, so view access goes through a safe call.
     */
    private val binding get() = _binding

    private var adapter: RoadSignsCardViewAdapter? = null
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    var cardStack: CardStackView? = null
    /**
     * Stays 0 on first creation and is set only from saved state; initView applies it once at its
     * end.
     */
    private var currentPosition: Int = 0

    private var rejectList: ObservableArrayList<RoadSignsCard>? = null
    private var acceptList: ObservableArrayList<RoadSignsCard>? = null


    /**
     * Expected to be "acceptList" or "rejectList"; it selects the list behind the adapter and the
     * swipe direction that moves a card.
     */
    private var type: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = RoadSignsBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view hierarchy
        // reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            onRestoreInstanceStateI(savedInstanceState)
        } else {
            val bundle = requireArguments()
            rejectList = bundle.getParcelable("rejectList")
            acceptList = bundle.getParcelable("acceptList")
            type = bundle.getString("type")
        }
        // Must run after type and the lists are set, because initView picks the adapter's list
        // from type.
        initView(view)
    }

    override fun initView(view: View) {
        binding?.let {
            cardStack = it.container
            it.btnContainer.btnNext.setOnClickListener(this)
            it.btnContainer.btnPrevious.setOnClickListener(this)
            it.btnContainer.btnShowPurchase.setOnClickListener(this)
            it.btnContainer.root.setOnClickListener(this)
        }

        val cardStackListener = object : CardStackListener {
            override fun onCardSwiped(direction: Direction) {
                // A null top view means the last card was swiped, so the sheet is dismissed; the
                // list update below still runs for that card.
                if (cardStackLayoutManager!!.topView == null) {
                    dismiss()
                }

                // The swiped card sits just before the new top position
                when (direction) {
                    Direction.Right -> {
                        // Example: swiping the first card leaves topPosition at 1, so index 0 is
                        // read. The card is read from rejectList before adapter.remove, and it is
                        // tagged and appended to acceptList only if the removal reports success. A
                        // right swipe in the accept view changes no list.
                        if (type == "rejectList") {
                            val removed = rejectList!![cardStackLayoutManager!!.topPosition - 1]
                            if (adapter!!.remove(cardStackLayoutManager!!.topPosition - 1)) {
                                removed.type = 1
                                acceptList!!.add(removed)
                            } else {
                                showToast(ErrorText.CardError, false)
                            }
                        }
                    }
                    Direction.Left -> {
                        // Mirror of the right-swipe case: only the accept view moves a card on a
                        // left swipe, tagging it 2 and appending it to rejectList.
                        if (type == "acceptList") {
                            val removed = acceptList!![cardStackLayoutManager!!.topPosition - 1]
                            if (adapter!!.remove(cardStackLayoutManager!!.topPosition - 1)) {
                                removed.type = 2
                                rejectList!!.add(removed)
                            } else {
                                showToast(ErrorText.CardError, false)
                            }
                        }
                    }
                    else -> {}
                }
            }

            override fun onCardRewound() {

            }

            override fun onCardCanceled() {
            }

            override fun onCardAppeared(view: View, position: Int) {

            }

            override fun onCardDisappeared(view: View, position: Int) {


            }

            override fun onCardDragging(direction: Direction, ratio: Float) {

            }

        }

        // The RecyclerView's default item animator is removed, so adapter changes are applied
        // without its animations.
        cardStack!!.itemAnimator = null
        cardStackLayoutManager = CardStackLayoutManager(context, cardStackListener)
        // Up to four cards are drawn, stacked from the top, and vertical swipes are disabled, so
        // only horizontal swipes reach onCardSwiped.
        cardStackLayoutManager!!.setVisibleCount(4)
        cardStackLayoutManager!!.setStackFrom(StackFrom.Top)
        cardStackLayoutManager!!.setCanScrollVertical(false)
        cardStack!!.layoutManager = cardStackLayoutManager


        // For any other type no adapter is attached and only an error toast is shown.
        if (type == "acceptList") {
            adapter = RoadSignsCardViewAdapter(customRecyclerClickListener, false)
            acceptList?.let { adapter!!.setObjectsList(it) }
            cardStack!!.adapter = adapter
        } else if (type == "rejectList") {
            adapter = RoadSignsCardViewAdapter(customRecyclerClickListener, false)
            rejectList?.let { adapter!!.setObjectsList(it) }
            cardStack!!.adapter = adapter
        } else {
            showToast(ErrorText.CardError, false)
        }

        // Restores the saved top position after recreation; on a fresh open this scrolls to 0.
        cardStackLayoutManager!!.scrollToPosition(currentPosition)
    }


    /**
     * Passed to the adapter, but both callbacks do nothing.
     */
    private val customRecyclerClickListener = object : CustomRecyclerClickListener {
        override fun onClick(view: View, position: Int) {

        }

        override fun onLongClick(view: View, position: Int) {

        }
    }

    override fun showProgressDialog() {
        (requireActivity() as RoadSignsActivityView).showProgressDialog()
    }

    override fun hideProgressDialog() {
        (requireActivity() as RoadSignsActivityView).hideProgressDialog()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // topPosition is stored under the same key that onRestoreInstanceStateI reads back into
        // currentPosition.
        savedInstanceState.putInt("currentPosition", cardStackLayoutManager!!.topPosition)
        savedInstanceState.putString("type", type)
        // Both lists are saved so cards moved between them survive recreation.
        savedInstanceState.putParcelable("acceptList", acceptList)
        savedInstanceState.putParcelable("rejectList", rejectList)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        currentPosition = savedInstanceState.getInt("currentPosition")
        type = savedInstanceState.getString("type")
        acceptList = savedInstanceState.getParcelable("acceptList")
        rejectList = savedInstanceState.getParcelable("rejectList")
    }

    override fun onClick(v: View?) {
        // Both settings are rebuilt on every click, though only the Next and Previous branches use
        // them.
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        val setting1 = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        when (v?.id) {
            R.id.btnNext -> {
                cardStackLayoutManager!!.setSwipeAnimationSetting(setting)
                // A programmatic swipe ends in onCardSwiped just like a manual one, so Next moves
                // a reject card into the accept list.
                cardStack!!.swipe()
            }
            R.id.btnPrevious -> {
                cardStackLayoutManager!!.setSwipeAnimationSetting(setting1)
                cardStack!!.swipe()
            }
            // Clicks the top card's item view only when the backing list is not empty; if no view
            // holder is bound at topPosition, the safe calls make this do nothing.
            R.id.btnShowPurchase -> {
                if (type == "acceptList") {
                    if (acceptList!!.size != 0) {
                        (cardStack!!.findViewHolderForAdapterPosition(cardStackLayoutManager!!.topPosition)
                            ?.itemView)?.performClick()
                    }
                } else if (type == "rejectList") {
                    if (rejectList!!.isNotEmpty()) {
                        (cardStack!!.findViewHolderForAdapterPosition(cardStackLayoutManager!!.topPosition)
                            ?.itemView)?.performClick()
                    }
                }
            }
            R.id.btnContainer -> {
                binding?.let {
                    it.btnContainer.root.toggle()
                }
            }
        }
    }
}
