/*
 * Sets the MVP contract for the sign-exam statistics screen: the model takes requests with
 * callbacks, the presenter turns the results into view calls, and the view shows lists, the chart
 * and state panels. Results come back through two listener types. One carries a list of titles or
 * continue cards, and the other carries one test's StatExamsSignsHistoryMain. Both extend
 * BaseModel.OnFinishedListener, whose onFailure and no-argument onFinished the presenter also
 * implements.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamSignsTitle
import com.brivazo.otrafficrules.objects.StatExamsSignsHistory
import com.brivazo.otrafficrules.objects.StatExamsSignsHistoryMain
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatExamsSignsContract {

    interface Model : BaseModel {

        interface OnFinishedListener : BaseModel.OnFinishedListener {
            /**
             * The ArrayList<out ItemType> type lets one listener carry either titles or exam
             * cards; receivers cast to the concrete type themselves.
             */
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }

        interface HistoryOnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(statExamsHistoryMain: StatExamsSignsHistoryMain)
        }

        fun authWithPass(manager: FragmentManager)
        fun requestTitleData(userId: Int, removeItemId: Int, onFinishedListener: OnFinishedListener)
        fun requestContentData(userId: Int, itemId: Int, onFinishedListener: HistoryOnFinishedListener)
        /**
         * Here the listener comes first, while the other requests take it last.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int, startId: Int)
    }

    interface View : BaseView {

        fun continueTest(continueArrayList: ArrayList<ExamSignsCard>)

        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatExamSignsTitle>)
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatExamsSignsHistory>)
        fun setChartView(testArrayList: ArrayList<StatExamsSignsHistory>)

        /**
         * The presenter uses these with ViewType.EmptyView, ChartView and AuthView.
         */
        fun showView(viewType: ViewType)
        fun hideView(viewType: ViewType)
    }

    interface Presenter : BasePresenter<View> {
        fun auth(userHelper: UserHelperImpl)

        fun requestFullDataFromServer(itemId: Int, removeItemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
        fun requestTitleDataFromServer(itemId: Int, removeItemId: Int)
        fun requestContentDataFromServer(itemId: Int)
        fun requestContinueData(testId: Int, startId: Int)

        /**
         * In the presenter, changeI loads data for the given user, updateI does nothing, and
         * removeI switches back to the auth and empty views.
         */
        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()
    }
}
