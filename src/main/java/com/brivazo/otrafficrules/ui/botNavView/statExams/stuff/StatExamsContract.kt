/*
 * Defines the MVP contract for the exam statistics screen. The View receives lists for its title
 * and content lists, chart data and continue data, and shows or hides parts by ViewType. The
 * Presenter takes user and item ids and asks the Model. The Model runs asynchronous requests and
 * reports back through one of two listener types.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.stuff

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ExamCard
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamTitle
import com.brivazo.otrafficrules.objects.StatExamsHistory
import com.brivazo.otrafficrules.objects.StatExamsHistoryMain
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatExamsContract {

    interface View : BaseView {
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatExamsHistory>)
        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatExamTitle>)
        fun continueTest(continueArrayList: ArrayList<ExamCard>)
        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
        fun setChartView(testArrayList: ArrayList<StatExamsHistory>)
    }


    interface Presenter : BasePresenter<View> {
        fun changeI(user: User)
        fun updateI(user: User)
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestContentDataFromServer(itemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun auth(userHelper: UserHelperImpl)
        fun removeI()
        fun requestContinueData(testId: Int, startId: Int)
    }

    interface Model : BaseModel {
        /**
         * Receives the list results of title and continue requests typed as ItemType, so receivers
         * must cast elements back to their concrete type.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
        }

        /**
         * Used for content requests, which return a single StatExamsHistoryMain rather than a
         * list.
         */
        interface HistoryOnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(statExamsHistoryMain: StatExamsHistoryMain)
        }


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

        fun authWithPass(manager: FragmentManager)
        /**
         * Unlike the other requests, the listener comes first here, before the ids.
         */
        fun requestContinueDataFromServer(
            onFinishedListener: OnFinishedListener,
            userId: Int,
            itemId: Int,
            startId: Int
        )
    }
}
