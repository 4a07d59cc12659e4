/*
 * Shows one of two card lists, chosen by the type string, as a swipeable card stack inside a
 * rounded bottom sheet, and moves swiped cards between the two lists. onViewCreated reads both
 * lists and the type from the fragment arguments on a fresh start, or from the saved bundle after
 * recreation. It then calls initView, which builds the layout manager, its swipe listener and the
 * adapter. Buttons trigger swipes through onClick, and onCardSwiped does the actual move between
 * lists. The top position, type and both lists go into the saved state so the stack resumes at the
 * same card.
 */
package com.brivazo.otrafficrules.ui.activities.trainingMaps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.TrainingMapsBottomSheetBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.trainingMaps.stuff.TrainingMapsCardViewAdapter
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView
import com.brivazo.otrafficrules.ui.bottomSheets.roundedBottomSheets.RoundedBottomSheetDialogFragment
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting

@Suppress(
    "UNCHECKED_CAST"
)
/**
 * Acts as the click listener for the buttons wired in initView. Its state lives in nullable fields
 * that stay null until onViewCreated and initView fill them, so the !! accesses rely on that
 * order.
 */
class TrainingMapsActivityBotSheetFragment : RoundedBottomSheetDialogFragment(),
    View.OnClickListener {

    private var _binding: TrainingMapsBottomSheetBinding? = null
    /**
     * Both lists are kept so a swiped card can leave the shown list and be appended to the other
     * one.
     */
    private var rejectList: ObservableArrayList<TrainingMapsCard>? = null
    private var acceptList: ObservableArrayList<TrainingMapsCard>? = null
    /**
     * Expected to be "acceptList" or "rejectList". Any other value, including null, leaves the
     * stack without an adapter and shows an error toast in initView.
     */
    private var type: String? = null
    private var cardStack: CardStackView? = null
    private var adapter: TrainingMapsCardViewAdapter? = null
    /**
     * Handed to each adapter built in initView; both callbacks do nothing.
     */
    private val customRecyclerClickListener: CustomRecyclerClickListener =
        object : CustomRecyclerClickListener {
            override fun onClick(v: View, p: Int) {}
            override fun onLongClick(v: View, p: Int) {}
        }
    /**
     * Index of the top card to scroll to in initView. It stays 0 on a fresh start and takes the
     * saved top position after recreation.
     */
    private var currentPosition = 0
    private var cardStackLayoutManager: CardStackLayoutManager? = null

    /**
     * Null before onCreateView and after onDestroyView, so the ?. blocks below silently skip their
     * work outside that window.
     */
    private val binding: TrainingMapsBottomSheetBinding? get() = _binding

    // Method for create interface
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TrainingMapsBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // Method for destroy view
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance may still exist.
        _binding = null
    }

    // Method for prepare view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null bundle means a fresh start, so the data comes from the arguments, and
        // requireArguments throws if none were set.
        when (savedInstanceState) {
            null -> {
                val args = requireArguments()
                rejectList = args.getParcelable("rejectList")
                acceptList = args.getParcelable("acceptList")
                type = args.getString("type")
            }

            else -> {
                onRestoreInstanceStateI(savedInstanceState)
            }
        }
        // Must run after the lists and type are set, since initView picks the adapter's list from
        // them.
        initView(view)
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // Both swipe settings are rebuilt on every click, but only the one matching the
            // pressed button is handed to the layout manager.
            val anim = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            val anim1 = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            when (v?.id) {
                R.id.btnNext -> {
                    // swipe() uses the setting applied just before it, which fixes the direction
                    // that onCardSwiped receives. When the reject list is shown, a Next press
                    // therefore moves the top card to the accept list.
                    cardStackLayoutManager!!.setSwipeAnimationSetting(anim)
                    cardStack!!.swipe()
                }

                R.id.btnPrevious -> {
                    // A Previous press swipes left, which moves the top card only when the accept
                    // list is shown.
                    cardStackLayoutManager!!.setSwipeAnimationSetting(anim1)
                    cardStack!!.swipe()
                }

                R.id.btnShowPurchase -> {
                    when (type) {
                        "acceptList" -> {
                            // An empty list is skipped. Otherwise the top card's item view gets a
                            // synthetic click, and if that view holder is not laid out, the safe
                            // calls do nothing.
                            when (acceptList!!.size) {
                                0 -> {}
                                else -> cardStack!!.findViewHolderForAdapterPosition(cardStackLayoutManager!!.topPosition)?.itemView?.performClick()
                            }
                        }

                        "rejectList" -> {
                            when (rejectList!!.size) {
                                0 -> {}
                                else -> cardStack!!.findViewHolderForAdapterPosition(cardStackLayoutManager!!.topPosition)?.itemView?.performClick()
                            }
                        }
                    }
                }

                R.id.btnContainer -> {
                    btnContainer.root.toggle()
                }
            }
        }
    }

    // Method for prepare interface
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        binding?.apply {
            cardStack = container
            btnContainer.btnNext.setOnClickListener(this@TrainingMapsActivityBotSheetFragment)
            btnContainer.btnPrevious.setOnClickListener(this@TrainingMapsActivityBotSheetFragment)
            btnContainer.btnShowPurchase.setOnClickListener(this@TrainingMapsActivityBotSheetFragment)
            btnContainer.root.setOnClickListener(this@TrainingMapsActivityBotSheetFragment)
            val cardStackListener = object :
                CardStackListener {
                override fun onCardDragging(direction: Direction?, ratio: Float) {}
                // Only two cases change the lists: a Right swipe while the reject list is shown,
                // and a Left swipe while the accept list is shown. Every other swipe just moves
                // past the card.
                override fun onCardSwiped(direction: Direction?) {
                    // Close the sheet once the last card is gone
                    if (cardStackLayoutManager!!.topView == null) {
                        // dismiss() does not end this method, so the last card is still handled by
                        // the code below.
                        dismiss()
                    }
                    // topPosition has already advanced past the swiped card, so its index is one
                    // less. For example, swiping the first card makes topPosition 1, which gives i
                    // = 0.
                    val i = cardStackLayoutManager!!.topPosition - 1
                    when (direction) {
                        Direction.Right -> {
                            when (type) {
                                "rejectList" -> {
                                    val card = rejectList!![i]
                                    // The card is retyped to 1 and added to the accept list only
                                    // when the adapter reports a successful removal. Otherwise an
                                    // error toast is shown and the card is not added.
                                    when (adapter!!.remove(i)) {
                                        true -> {
                                            card.type = 1
                                            acceptList!!.add(card)
                                        }

                                        false -> showToast(ErrorText.CardError, false)
                                    }
                                }

                                else -> {}
                            }
                        }

                        Direction.Left -> {
                            when (type) {
                                "acceptList" -> {
                                    // Mirrors the right-swipe branch: the card is retyped to 2 and
                                    // appended to the reject list only after a successful adapter
                                    // removal.
                                    val card = acceptList!![i]
                                    when (adapter!!.remove(i)) {
                                        true -> {
                                            card.type = 2
                                            rejectList!!.add(card)
                                        }

                                        false -> showToast(ErrorText.CardError, false)
                                    }
                                }

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onCardRewound() {

                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onCardCanceled() {

                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onCardAppeared(view: View?, position: Int) {}
                override fun onCardDisappeared(view: View?, position: Int) {}
            }
            // With no item animator, adapter removals update the stack without RecyclerView's
            // default item animations.
            cardStack!!.itemAnimator = null
            cardStackLayoutManager = CardStackLayoutManager(context, cardStackListener)
            cardStackLayoutManager!!.apply {
                // Up to four cards are drawn stacked from the top, and vertical dragging is turned
                // off.
                setVisibleCount(4)
                setStackFrom(StackFrom.Top)
                setCanScrollVertical(false)
            }
            // The layout manager is attached before the adapter, so the adapter's first layout
            // already uses the card-stack arrangement.
            cardStack!!.layoutManager = cardStackLayoutManager as CardStackLayoutManager

            // Both branches build the same adapter and differ only in which list fills it.
            when (type) {
                "acceptList" -> {
                    adapter = TrainingMapsCardViewAdapter(customRecyclerClickListener, false)
                    acceptList?.let { adapter!!.setObjectsList(it) }
                    cardStack!!.adapter = adapter
                }

                "rejectList" -> {
                    adapter = TrainingMapsCardViewAdapter(customRecyclerClickListener, false)
                    rejectList?.let { adapter!!.setObjectsList(it) }
                    cardStack!!.adapter = adapter
                }

                else -> showToast(ErrorText.CardError, false)
            }
            // Restores the saved top card after recreation; on a fresh start this is position 0.
            cardStackLayoutManager!!.scrollToPosition(currentPosition)
        }
    }

    // Method for show loading progress
    override fun showProgressDialog() = (requireActivity() as TrainingMapsActivityView).showProgressDialog()

    // Method for hide loading progress
    override fun hideProgressDialog() = (requireActivity() as TrainingMapsActivityView).hideProgressDialog()

    // Method for show custom Toast
    override fun showToast(text: String, isLong: Boolean) = super.showToast(text, isLong)

    // Method for save interface info
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The !! requires that initView has created the layout manager before any state is saved.
        val state = cardStackLayoutManager!!.topPosition
        savedInstanceState.apply {
            putInt("currentPosition", state)
            putString("type", type)
            putParcelableArrayList("acceptList", acceptList)
            putParcelableArrayList("rejectList", rejectList)
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    // Method for return interface info
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // getInt returns 0 when the key is missing, which starts the stack at the first card.
        currentPosition = savedInstanceState.getInt("currentPosition")
        type = savedInstanceState.getString("type")
        acceptList = savedInstanceState.getParcelable("acceptList")
        rejectList = savedInstanceState.getParcelable("rejectList")
    }
}
