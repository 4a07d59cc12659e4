/*
 * RecyclerView adapter shared by the list screens, where one adapter can hold rows of several
 * kinds. Each item's getItemType becomes the view type, and onCreateViewHolder turns that number
 * into a layout and a holder class. onBindViewHolder then picks the holder's bindView by the
 * holder's class, handing it the position and the whole list. Every holder gets the same click
 * listener, and the statistics content holders also get page. setItems swaps the list and redraws
 * all rows.
 */
package com.brivazo.otrafficrules.stuff.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff.AllCategoryOfTestsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatViewHolder
import com.brivazo.otrafficrules.ui.botNavView.exams.stuff.ExamsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.TitleSignsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.TitleTicketsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.TitleTicketsSignsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.TitleTrainingViewHolder
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff.RoadSignsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingContentViewHolder
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingTitleViewHolder
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff.TestsRoadSignsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.stuff.TrafficRulesTestsViewHolder
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff.TrainingMapsViewHolder
import com.brivazo.otrafficrules.ui.bottomSheets.countries.stuff.CountriesViewHolder

/**
 * List adapter of the list screens: the row layout and holder follow each item's getItemType.
 * page is handed to the statistics rows, which show their counts only when it is true (paid).
 */
class CustomAdapter<T : ItemType>(
    private val customRecyclerClickListener: CustomRecyclerClickListener,
    private val page: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The shown list; setItems keeps the caller's list itself, not a copy.
     */
    @JvmField
    var items: ArrayList<T> = ArrayList()

    /**
     * Returns the live list; a caller that edits it must notify the adapter itself, since nothing
     * here sees the change.
     */
    fun getItems(): ArrayList<T> = items

    fun setItems(items: ArrayList<T>) {
        this.items = items
        // No diffing is done, so every visible row is rebound and change animations are lost.
        notifyDataSetChanged()
    }

    /**
     * Null when position is outside the list (e.g. -1 for an empty carousel).
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * Also the bound for the positions RecyclerView passes to getItemViewType and
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Unlike getItem, this indexes directly, so a position past the end throws. The number
     * returned here is what onCreateViewHolder switches on; for example, an item of type
     * ItemType.TYPE_CHAT becomes a ChatViewHolder over card_chat.
     */
    override fun getItemViewType(position: Int): Int = items[position].getItemType()

    /**
     * RecyclerView calls this only when no recycled holder of viewType is free, so each branch
     * builds a fresh row. A type with no branch ends in the NotImplementedError, so a new ItemType
     * needs a branch here and one in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taken from the parent's context, so rows inflate with the list's theme.
        val inflater = LayoutInflater.from(parent.context)
        // Each holder below gets this same listener.
        val l = customRecyclerClickListener
        return when (viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; parent is still
            // passed so the layout params from the XML apply.
            ItemType.TYPE_COUNTRY -> CountriesViewHolder(inflater.inflate(R.layout.card_country, parent, false), l)
            ItemType.TYPE_ALLCATEGORYOFTESTS -> AllCategoryOfTestsViewHolder(inflater.inflate(R.layout.all_tests_exams, parent, false), l)
            ItemType.TYPE_CATEGORYOFEXAMS -> ExamsViewHolder(inflater.inflate(R.layout.card_exams, parent, false), l)
            ItemType.TYPE_TRAFFIC_RULES_TEST -> TrafficRulesTestsViewHolder(inflater.inflate(R.layout.card_traffic_rules_tests, parent, false), l)
            ItemType.TYPE_ROADSIGNS -> RoadSignsViewHolder(inflater.inflate(R.layout.card_road_signs, parent, false), l)
            ItemType.TYPE_TESTS_ROAD_SIGNS -> TestsRoadSignsViewHolder(inflater.inflate(R.layout.card_one_signs, parent, false), l)
            ItemType.TYPE_TRAININGMAPS -> TrainingMapsViewHolder(inflater.inflate(R.layout.card_training_maps, parent, false), l)
            ItemType.TYPE_CHAT -> ChatViewHolder(inflater.inflate(R.layout.card_chat, parent, false), l)
            // The four statistics titles share card_stats_ticket_title and differ only in holder
            // class; the favourites titles further down reuse the same layout.
            ItemType.TYPE_TITLE_TICKETS -> StatTicketsTitleViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_TITLE_TICKETS_SIGNS -> StatTicketsSignsTitleViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_TITLE_SIGNS -> StatSignsTitleViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_TITLE_TRAINING -> StatTrainingTitleViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            // Both exam titles use the separate card_stats_exam_title layout.
            ItemType.TYPE_TITLE_EXAM -> StatExamTitleViewHolder(inflater.inflate(R.layout.card_stats_exam_title, parent, false), l)
            ItemType.TYPE_TITLE_EXAM_SIGNS -> StatExamsSignsTitleViewHolder(inflater.inflate(R.layout.card_stats_exam_title, parent, false), l)
            ItemType.TYPE_FAVOURITES_TICKETS -> TitleTicketsViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_FAVOURITES_TICKETS_SIGNS -> TitleTicketsSignsViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_FAVOURITES_SIGNS -> TitleSignsViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            ItemType.TYPE_FAVOURITES_TRAINING -> TitleTrainingViewHolder(inflater.inflate(R.layout.card_stats_ticket_title, parent, false), l)
            // Content rows are the only holders given page; the tickets, tickets-signs, signs and
            // training rows share card_stats_content.
            ItemType.TYPE_STATTICKETS -> StatTicketsContentViewHolder(inflater.inflate(R.layout.card_stats_content, parent, false), l, page)
            ItemType.TYPE_STAT_TICKETS_SIGNS -> StatTicketsSignsContentViewHolder(inflater.inflate(R.layout.card_stats_content, parent, false), l, page)
            ItemType.TYPE_STAT_SIGNS -> StatSignsContentViewHolder(inflater.inflate(R.layout.card_stats_content, parent, false), l, page)
            ItemType.TYPE_STAT_TRAINING -> StatTrainingContentViewHolder(inflater.inflate(R.layout.card_stats_content, parent, false), l, page)
            // Exam content rows use card_stats_exam_content instead.
            ItemType.TYPE_STAT_EXAMS -> StatExamsContentViewHolder(inflater.inflate(R.layout.card_stats_exam_content, parent, false), l, page)
            ItemType.TYPE_STAT_EXAMS_SIGNS -> StatExamsSignsContentViewHolder(inflater.inflate(R.layout.card_stats_exam_content, parent, false), l, page)
            else -> throw NotImplementedError("No row for view type $viewType")
        }
    }

    /**
     * Dispatches on the holder's class, not the view type, so a recycled holder binds by what it
     * actually is. A holder class missing from this when is left unbound, since the when has no
     * else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch passes the position together with the whole items list rather than a single
        // item.
        when (holder) {
            is CountriesViewHolder -> holder.bindView(position, items)
            is AllCategoryOfTestsViewHolder -> holder.bindView(position, items)
            is ExamsViewHolder -> holder.bindView(position, items)
            is TrafficRulesTestsViewHolder -> holder.bindView(position, items)
            is RoadSignsViewHolder -> holder.bindView(position, items)
            is TestsRoadSignsViewHolder -> holder.bindView(position, items)
            is TrainingMapsViewHolder -> holder.bindView(position, items)
            is ChatViewHolder -> holder.bindView(position, items)
            is StatTicketsTitleViewHolder -> holder.bindView(position, items)
            is StatTicketsSignsTitleViewHolder -> holder.bindView(position, items)
            is StatSignsTitleViewHolder -> holder.bindView(position, items)
            is StatTrainingTitleViewHolder -> holder.bindView(position, items)
            is StatExamTitleViewHolder -> holder.bindView(position, items)
            is StatExamsSignsTitleViewHolder -> holder.bindView(position, items)
            is TitleTicketsViewHolder -> holder.bindView(position, items)
            is TitleTicketsSignsViewHolder -> holder.bindView(position, items)
            is TitleSignsViewHolder -> holder.bindView(position, items)
            is TitleTrainingViewHolder -> holder.bindView(position, items)
            is StatTicketsContentViewHolder -> holder.bindView(position, items)
            is StatTicketsSignsContentViewHolder -> holder.bindView(position, items)
            is StatSignsContentViewHolder -> holder.bindView(position, items)
            is StatTrainingContentViewHolder -> holder.bindView(position, items)
            is StatExamsContentViewHolder -> holder.bindView(position, items)
            is StatExamsSignsContentViewHolder -> holder.bindView(position, items)
        }
    }
}
