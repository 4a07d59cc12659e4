/*
 * Drives the stat-exams screen by sending user-scoped requests through StatExamsModel and pushing
 * the results into the attached view. Loading runs in two stages: the title list loads first, then
 * the content for either the requested item or the first title. userId is filled in by changeI,
 * and oldTitleId remembers the last content item requested so that repeated selections are
 * skipped. Full refreshes, forced updates and detaching reset that memory.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamTitle
import com.brivazo.otrafficrules.objects.StatExamsHistory
import com.brivazo.otrafficrules.objects.StatExamsHistoryMain
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statExams.model.StatExamsModel
import com.brivazo.otrafficrules.ui.botNavView.statExams.stuff.StatExamsContract

class StatExamsPresenter(private val model: StatExamsModel, private val fragmentManager: FragmentManager): BasePresenterImpl<StatExamsContract.View>(), StatExamsContract.Presenter {

    /**
     * This is -1 until changeI supplies a user, so requests made before that carry -1 as the user
     * id.
     */
    private var userId = -1
    /**
     * The id of the last content item requested, with -1 meaning none. Any id differs from -1, so
     * a reset always lets the next content request through.
     */
    private var oldTitleId = -1

    override fun viewIsReady() {
        getMView()?.apply {
            hideView(ViewType.EmptyView)
            hideProgressDialog()
        }
    }

    /**
     * The model shows the auth bottom sheet on the FragmentManager passed to this presenter's
     * constructor.
     */
    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    override fun changeI(user: User) {
        getMView()?.let {
            // userId is assigned before the request so that the title request carries the new
            // user.
            userId = user.id
            // Passing -1 for both ids removes nothing and loads the content of the first returned
            // title.
            requestFullDataFromServer(-1, -1)
            it.hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {

    }

    override fun removeI() {
        getMView()?.let {
            it.hideView(ViewType.ChartView)
            it.showView(ViewType.EmptyView)
            it.showView(ViewType.AuthView)
        }
    }

    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        // Without this reset, content for the same id as the previous load would be skipped after
        // the titles arrive.
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestUpdateContentDataFromServer(itemId: Int) {
        // Clearing oldTitleId forces a reload of itemId even when it is already the one shown.
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        getMView()?.showProgressDialog()
        // Only remove_itemId goes to the server. itemId is used afterwards to choose which content
        // to load.
        model.requestTitleData(userId, remove_itemId, object: StatExamsContract.Model.OnFinishedListener {

            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                getMView()?.let { view ->
                    view.setDataToTitleRecyclerView(testArrayList as ArrayList<StatExamTitle>)
                    if (testArrayList.isNotEmpty()) {
                        // With titles [id 7, id 9], itemId -1 loads content 7 and itemId 9 loads
                        // content 9. A given itemId is used without checking that it appears in
                        // the list.
                        if (itemId == -1) requestContentDataFromServer((testArrayList[0] as StatExamTitle).id)
                        else requestContentDataFromServer(itemId)
                    } else {
                        view.hideProgressDialog()
                        view.showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                getMView()?.let {
                    it.hideProgressDialog()
                    it.showToast(ErrorText.LoadingError,false)
                }
            }

            // The model's title request never calls this no-argument overload.
            override fun onFinished() {}

        })
    }

    override fun requestContentDataFromServer(itemId: Int) {
        getMView()?.let { view ->
            if (oldTitleId != itemId) {
                // The id is stored before the response arrives, so after a failed load the same id
                // is skipped until a full or forced update resets oldTitleId.
                oldTitleId = itemId
                view.showProgressDialog()
                model.requestContentData(userId, itemId, object : StatExamsContract.Model.HistoryOnFinishedListener {
                    override fun onFinished(statExamsHistoryMain: StatExamsHistoryMain) {
                        // The same history list feeds both the chart and the content list, and the
                        // chart is shown only when hasChart is set.
                        if (statExamsHistoryMain.hasChart) {
                            view.setChartView(statExamsHistoryMain.statExamsHistoryList as ArrayList<StatExamsHistory>)
                            view.showView(ViewType.ChartView)
                        } else view.hideView(ViewType.ChartView)
                        view.setDataToContentRecyclerView(statExamsHistoryMain.statExamsHistoryList as ArrayList<StatExamsHistory>)
                    }

                    override fun onFinished() {}

                    override fun onFailure(t: Throwable) {
                        view.hideProgressDialog()
                        view.showToast(ErrorText.LoadingError,false)
                    }
                })
            }
        }
    }

    override fun requestContinueData(testId: Int, startId: Int) {
        getMView()?.let { view ->
            view.showProgressDialog()
            // testId is sent as the item id and startId is passed through unchanged, while the
            // user comes from the stored userId.
            model.requestContinueDataFromServer(object : StatExamsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    view.hideProgressDialog()
                    // The cast matches the ExamCard list that the model requests for
                    // continuations.
                    view.continueTest(testArrayList as ArrayList<com.brivazo.otrafficrules.objects.ExamCard>)
                }

                override fun onFinished() {
                    view.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    view.hideProgressDialog()
                    view.showToast(ErrorText.LoadingError, false)
                }
            }, userId, testId, startId)
        }
    }

    override fun detachView() {
        super.detachView()
        // The reset means a reattached view reloads content even for the id it last showed.
        oldTitleId = -1
    }
}
