/*
 * Defines the MVP contract for the ticket statistics screen. The View asks the Presenter for data,
 * the Presenter calls the Model, and the Model answers through one of two callback interfaces. The
 * Presenter then pushes the result back into the View's list, chart or visibility methods. Because
 * a callback is passed into each Model request, results arrive asynchronously rather than as
 * return values.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsHistory
import com.brivazo.otrafficrules.objects.StatTicketsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsTitle
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatTicketsContract {
    /**
     * None of the request methods here take a user id, while the Model's requests do, so the
     * presenter has to supply that id itself.
     */
    interface Presenter : BasePresenter<View> {
        fun changeI(user: User)
        fun auth(userHelper: UserHelperImpl)
        fun updateI(user: User)
        fun removeI()
        fun requestContinueData(testId: Int, startId: Int)
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestContentDataFromServer(itemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
    }

    /**
     * Each request receives its listener as a parameter, so one Model can serve several requests
     * that are in flight at once.
     */
    interface Model : BaseModel {
        fun authWithPass(manager: FragmentManager)
        fun requestContinueDataFromServer(
            onFinishedListener: Model.OnFinishedListener,
            userId: Int,
            itemId: Int,
            startId: Int
        )

        fun requestTitleData(
            userId: Int,
            remove_itemId: Int,
            onFinishedListener: Model.OnFinishedListener
        )

        /**
         * One listener carries two results: a list for title data, and a TicketBody for continuing
         * a test. The Model's choice of overload tells the receiver which request finished.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
            fun onFinished(ticketBody: TicketBody)
        }

        /**
         * This listener is kept separate because history content comes back as a single
         * StatTicketsHistoryMain rather than as a list.
         */
        interface HistoryOnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(statTicketsHistoryMain: StatTicketsHistoryMain)
        }

        fun requestContentData(
            userId: Int,
            itemId: Int,
            onFinishedListener: HistoryOnFinishedListener
        )
    }

    /**
     * setChartView and setDataToContentRecyclerView take the same list type, so one history result
     * can feed both.
     */
    interface View : BaseView {
        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTicketsTitle>)
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTicketsHistory>)
        fun continueTest(continueArrayList: ArrayList<TicketCard>, inFavourites: Boolean)
        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
        fun setChartView(testArrayList: ArrayList<StatTicketsHistory>)
    }
}
