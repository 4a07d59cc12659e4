/*
 * Drives the training statistics screen: it loads the user's list of passed tests, then the
 * history of one selected test, and it can fetch cards to continue a test. A title request runs
 * first and, on success, chains into a content request, so the two lists stay in step. userId is
 * set only through changeI and is sent with every model call; until then -1 is sent. oldTitleId
 * stops a repeated request for the same title, and the entry points that reset it force a fresh
 * load.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTrainingHistory
import com.brivazo.otrafficrules.objects.StatTrainingHistoryMain
import com.brivazo.otrafficrules.objects.StatTrainingTitle
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TrainingMapsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statTraining.model.StatTrainingModel
import com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff.StatTrainingContract

class StatTrainingPresenter(private val model: StatTrainingModel, private val fragmentManager: FragmentManager) :
    BasePresenterImpl<StatTrainingContract.View>(), StatTrainingContract.Presenter {

    /**
     * Holds -1 until changeI supplies a user's id.
     */
    private var userId = -1
    /**
     * Id of the last title whose content was requested; -1 means none, so the next content request
     * always goes through.
     */
    private var oldTitleId = -1

    override fun viewIsReady() {
        mView?.run {
            hideView(ViewType.EmptyView)
            hideProgressDialog()
        }
    }

    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    /**
     * Resetting oldTitleId first lets the chained content request run even when the same title id
     * is asked for again, as on a refresh.
     */
    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestUpdateContentDataFromServer(itemId: Int) {
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        mView?.showProgressDialog()

        // remove_itemId goes to the model unchanged; itemId is only used later, to choose which
        // content to load.
        model.requestTitleData(userId, remove_itemId,
            object : StatTrainingContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    // mView is read again when the response arrives, so a view detached in the
                    // meantime gets no updates.
                    mView?.let { view ->
                        view.setDataToTitleRecyclerView(testArrayList as ArrayList<StatTrainingTitle>)
                        if (testArrayList.isNotEmpty()) {
                            // -1 selects the first title: for titles with ids 12 and 5, content
                            // for 12 is requested.
                            if (itemId == -1) {
                                requestContentDataFromServer((testArrayList[0] as StatTrainingTitle).id)
                            } else {
                                requestContentDataFromServer(itemId)
                            }
                        } else {
                            // An empty title list ends the load here with the empty placeholder,
                            // since there is no content to request.
                            view.hideProgressDialog()
                            view.showView(ViewType.EmptyView)
                        }
                    }
                }

                override fun onFinished(trainingMapsBody: TrainingMapsBody) {}

                override fun onFinished() {}

                override fun onFailure(t: Throwable) {
                    mView?.let { view ->
                        view.hideProgressDialog()
                        view.showToast(ErrorText.LoadingError, false)
                    }
                }
            })
    }

    /**
     * Skips the call when itemId equals oldTitleId, so tapping the title already shown does not
     * reload it. The id is stored before the call, so after a failure the same id is sent again
     * only once an entry point resets oldTitleId.
     */
    override fun requestContentDataFromServer(itemId: Int) {
        mView?.let { view ->
            if (oldTitleId != itemId) {
                oldTitleId = itemId
                view.showProgressDialog()

                model.requestContentData(userId, itemId,
                    object : StatTrainingContract.Model.HistoryOnFinishedListener {
                        // view is the one captured when the request began, not a fresh read of
                        // mView.
                        override fun onFinished(statTrainingHistoryMain: StatTrainingHistoryMain) {
                            // The chart and the list are fed from the same history list; without a
                            // chart, only the list is filled.
                            if (statTrainingHistoryMain.hasChart) {
                                view.setChartView(statTrainingHistoryMain.statTrainingHistoryList as ArrayList<StatTrainingHistory>)
                                view.showView(ViewType.ChartView)
                            } else {
                                view.hideView(ViewType.ChartView)
                            }
                            view.setDataToContentRecyclerView(statTrainingHistoryMain.statTrainingHistoryList as ArrayList<StatTrainingHistory>)
                        }

                        override fun onFailure(t: Throwable) {
                            view.hideProgressDialog()
                            view.showToast(ErrorText.LoadingError, false)
                        }

                        override fun onFinished() {}
                    })
            }
        }
    }

    /**
     * The listener comes first, then userId, testId and startId. Every outcome hides the progress
     * dialog, and only a body result opens the test.
     */
    override fun requestContinueData(testId: Int, startId: Int) {
        mView?.let { view ->
            view.showProgressDialog()

            model.requestContinueDataFromServer(
                object : StatTrainingContract.Model.OnFinishedListener {
                    override fun onFinished(trainingMapsBody: TrainingMapsBody) {
                        view.hideProgressDialog()
                        view.continueTest(trainingMapsBody.trainingMapsCardList as ArrayList<TrainingMapsCard>, trainingMapsBody.infavourites)
                    }

                    override fun onFinished(testArrayList: ArrayList<out ItemType>) {}

                    override fun onFinished() {
                        view.hideProgressDialog()
                    }

                    override fun onFailure(t: Throwable) {
                        view.hideProgressDialog()
                        view.showToast(ErrorText.LoadingError, false)
                    }
                }, userId, testId, startId
            )
        }
    }

    /**
     * Stores the id before reloading so that the title request carries it.
     */
    override fun changeI(user: User) {
        mView?.let { view ->
            userId = user.id
            requestFullDataFromServer(-1, -1)
            view.hideView(ViewType.AuthView)
        }
    }

    /**
     * Puts the screen into its signed-out state; userId keeps its last value.
     */
    override fun removeI() {
        mView?.let { view ->
            view.hideView(ViewType.ChartView)
            view.showView(ViewType.EmptyView)
            view.showView(ViewType.AuthView)
        }
    }

    /**
     * Clearing oldTitleId makes the first content request after reattaching always load.
     */
    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }

    override fun updateI(user: User) {}
}
