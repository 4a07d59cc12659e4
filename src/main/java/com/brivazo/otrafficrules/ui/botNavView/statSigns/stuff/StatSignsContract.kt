/*
 * Declares the MVP contract for the sign-test statistics screen. The presenter receives screen
 * requests keyed by item ids, and the model performs server calls and answers through listener
 * callbacks. The presenter then pushes the results to the view as lists for the title list, the
 * content list or the chart, or as cards to resume a test.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.StatSignsHistory
import com.brivazo.otrafficrules.objects.StatSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatSignsTitle
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatSignsContract {
    interface View: BaseView {
        /**
         * Receives the cards needed to resume an unfinished test, plus a flag passed along with
         * them.
         */
        fun continueTest(continueArrayList: ArrayList<RoadSignsCard>,inFavourites: Boolean)
        fun showView(viewType: ViewType)
        fun hideView(viewType: ViewType)
        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatSignsTitle>)
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatSignsHistory>)
        fun setChartView(testArrayList: ArrayList<StatSignsHistory>)
    }

    interface Presenter: BasePresenter<View> {
        fun requestContinueData(testId: Int, startId: Int)
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestContentDataFromServer(itemId: Int)
        /**
         * Takes both the item to show and the item to exclude, matching the parameters the title
         * and content requests use separately.
         */
        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()
        fun auth(userHelper: UserHelperImpl)
    }

    interface Model: BaseModel{
        fun authWithPass(manager: FragmentManager)
        fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: OnFinishedListener)
        fun requestContentData(userId: Int, itemId: Int, onFinishedListener: HistoryOnFinishedListener)
        /**
         * Unlike the other model requests, this one takes the listener first. It answers through
         * the RoadSignsBody overload of onFinished.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int, startId: Int)

        /**
         * A single listener type serves both list results and resume bodies through two onFinished
         * overloads, so an implementer must handle both.
         */
        interface OnFinishedListener: BaseModel.OnFinishedListener{
            fun onFinished(testArrayList: ArrayList<out ItemType>)
            fun onFinished(roadSignsBody: RoadSignsBody)
        }

        /**
         * A separate listener carries the per-item history result, which arrives as one
         * StatSignsHistoryMain object.
         */
        interface HistoryOnFinishedListener: BaseModel.OnFinishedListener{
            fun onFinished(statSignsHistoryMain: StatSignsHistoryMain)
        }
    }
}
