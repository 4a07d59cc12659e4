/*
 * Defines the model, view and presenter roles of the training statistics screen. The presenter
 * calls the model with a listener, and when the listener is called back it pushes lists, chart
 * data or continue cards into the view. The request methods return nothing, so results arrive only
 * through the callbacks.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTrainingHistory
import com.brivazo.otrafficrules.objects.StatTrainingHistoryMain
import com.brivazo.otrafficrules.objects.StatTrainingTitle
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface StatTrainingContract {

    interface Model : BaseModel {

        /**
         * One listener type serves both the title and the continue requests, so implementers leave
         * empty the overload they do not expect.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(testArrayList: ArrayList<out ItemType>)
            fun onFinished(trainingMapsBody: TrainingMapsBody)
        }

        /**
         * Used for a single test's history, which carries the chart flag and the entries.
         */
        interface HistoryOnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(statTrainingHistoryMain: StatTrainingHistoryMain)
        }

        fun requestTitleData(userId: Int, remove_itemId: Int, onFinishedListener: OnFinishedListener)
        fun requestContentData(userId: Int, itemId: Int, onFinishedListener: HistoryOnFinishedListener)

        /**
         * Unlike the other two requests, this one takes the listener first.
         */
        fun requestContinueDataFromServer(onFinishedListener: OnFinishedListener, userId: Int, itemId: Int, startId: Int)
        fun authWithPass(manager: FragmentManager)
    }

    interface View : BaseView {
        fun hideView(viewType: ViewType)
        fun showView(viewType: ViewType)
        fun setDataToTitleRecyclerView(testArrayList: ArrayList<StatTrainingTitle>)
        fun setDataToContentRecyclerView(testArrayList: ArrayList<StatTrainingHistory>)
        fun setChartView(testArrayList: ArrayList<StatTrainingHistory>)

        /**
         * Receives the cards for resuming a test, along with the inFavourites flag from the server
         * body.
         */
        fun continueTest(continueArrayList: ArrayList<TrainingMapsCard>, inFavourites: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestContentDataFromServer(itemId: Int)

        fun requestContinueData(testId: Int, startId: Int)

        fun auth(userHelper: UserHelperImpl)
        /**
         * In the presenter, -1 as itemId selects the first title, and this call also clears the
         * remembered title so the content reloads.
         */
        fun requestFullDataFromServer(itemId: Int, remove_itemId: Int)
        fun requestUpdateContentDataFromServer(itemId: Int)
        fun changeI(user: User)
        fun updateI(user: User)
        fun removeI()
    }
}
