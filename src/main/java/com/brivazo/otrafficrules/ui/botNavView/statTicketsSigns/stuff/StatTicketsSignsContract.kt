/*
 * MVP contract for the ticket-signs statistics screen, made of View, Presenter and Model
 * interfaces. The View receives title lists, history rows, chart data and cards for resuming a
 * test. The Presenter exposes the user actions and server requests. The Model performs the
 * requests and hands results back through listener objects, whose onFinished overloads are told
 * apart only by their parameter types.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistory
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatTicketsSignsContract {
    interface View : BaseView {
        fun showView(viewType: ViewType)
        fun hideView(viewType: ViewType)
        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTicketsSignsTitle>)
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTicketsSignsHistory>)
        /**
         * inFavourites travels with the card list, so the View gets both in one call.
         */
        fun continueTest(
            continueArrayList: ArrayList<TicketSignsCard>,
            inFavourites: Boolean
        )

        fun setChartView(testArrayList: ArrayList<StatTicketsSignsHistory>)
    }

    /**
     * Presenter bound to the View through BasePresenter.
     */
    interface Presenter : BasePresenter<View> {
        fun auth(userHelper: UserHelperImpl)
        fun changeI(user: User)
        fun removeI()
        fun updateI(user: User)
        fun requestTitleDataFromServer(itemId: Int, removeItemId: Int)
        fun requestContentDataFromServer(itemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
        fun requestFullDataFromServer(itemId: Int, removeItemId: Int)
        fun requestContinueData(testId: Int, startId: Int)
    }

    interface Model : BaseModel {
        fun requestTitleData(
            userId: Int,
            removeItemId: Int,
            onFinishedListener: OnFinishedListener
        )

        fun requestContentData(
            userId: Int,
            itemId: Int,
            onFinishedListener: HistoryOnFinishedListener
        )

        /**
         * The listener comes first here but last in the other two request methods, so positional
         * calls must follow this order.
         */
        fun requestContinueDataFromServer(
            onFinishedListener: OnFinishedListener,
            userId: Int,
            itemId: Int, startId: Int
        )

        fun authWithPass(manager: FragmentManager)

        /**
         * One listener type serves both the title request (the list overload) and the continue
         * request (the TicketSignsBody overload), so every implementer must handle both overloads
         * even if it only uses one.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            // The out projection accepts a list of any ItemType subtype, for example an
            // ArrayList<StatTrainingTitle> or an ArrayList<StatTicketsSignsTitle>.
            fun onFinished(testArrayList: ArrayList<out ItemType>)
            fun onFinished(ticketSignsBody: TicketSignsBody)
        }

        /**
         * A separate listener type is used for one test's history, whose result is a single
         * StatTicketsSignsHistoryMain object rather than a list.
         */
        interface HistoryOnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(statTicketsSignsHistoryMain: StatTicketsSignsHistoryMain)
        }
    }
}
