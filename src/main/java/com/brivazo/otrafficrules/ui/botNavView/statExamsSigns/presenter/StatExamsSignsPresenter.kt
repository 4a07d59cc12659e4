/*
 * Drives the sign-exam statistics screen by loading the passed-test titles and then one test's
 * history, and showing the chart, lists, empty state or an error toast on the attached view. A
 * title request chains into a content request, for the first title when itemId is -1. A content
 * request is skipped when its id equals oldTitleId. userId starts at -1 and is set only by
 * changeI. The full and update requests reset oldTitleId to -1, and so does detaching, so the next
 * content request always runs.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ExamSignsCard
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatExamSignsTitle
import com.brivazo.otrafficrules.objects.StatExamsSignsHistory
import com.brivazo.otrafficrules.objects.StatExamsSignsHistoryMain
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.model.StatExamsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContract
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContract.Model.HistoryOnFinishedListener
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff.StatExamsSignsContract.Model.OnFinishedListener

class StatExamsSignsPresenter(
    private val model: StatExamsSignsModel,
    private val fragmentManager: FragmentManager
) : BasePresenterImpl<StatExamsSignsContract.View>(), StatExamsSignsContract.Presenter {

    /**
     * Sent with every model request; stays -1 until changeI supplies a user's id.
     */
    private var userId: Int = -1
    /**
     * Id of the last title whose content was requested, or -1 when none;
     * requestContentDataFromServer uses it to skip a repeat request for the same id.
     */
    private var oldTitleId: Int = -1

    override fun viewIsReady() {
        mView?.apply {
            hideView(ViewType.EmptyView)
            hideProgressDialog()
        }
    }

    /**
     * userHelper is not used; the model's authWithPass receives the fragment manager instead.
     */
    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    /**
     * Clearing oldTitleId makes sure the content request at the end of the title chain runs, even
     * for the id loaded last time.
     */
    override fun requestFullDataFromServer(itemId: Int, removeItemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, removeItemId)
    }

    /**
     * Clearing oldTitleId forces a reload of the same test's history through
     * requestContentDataFromServer's guard.
     */
    override fun requestUpdateContentDataFromServer(itemId: Int) {
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, removeItemId: Int) {
        mView?.showProgressDialog()
        // removeItemId is passed through to the model unchanged, along with the current userId.
        model.requestTitleData(userId, removeItemId, object : OnFinishedListener {

            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                mView?.apply {
                    @Suppress("UNCHECKED_CAST")
                    setDataToTitleRecyclerView(testArrayList as ArrayList<StatExamSignsTitle>)
                    // When titles arrive, content loads for itemId, or for the first title when
                    // itemId is -1; for example, requestFullDataFromServer(-1, -1) opens the first
                    // test in the list.
                    if (testArrayList.isNotEmpty()) {
                        if (itemId == -1)
                            requestContentDataFromServer((testArrayList[0] as StatExamSignsTitle).id)
                        else requestContentDataFromServer(itemId)
                    } else {
                        hideProgressDialog()
                        showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                mView?.apply {
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }
            }

            override fun onFinished() { }
        })
    }

    /**
     * Does nothing when itemId equals oldTitleId. oldTitleId is set before the response arrives,
     * so a failed load for that id is not retried until a full or update request or detachView
     * resets it.
     */
    override fun requestContentDataFromServer(itemId: Int) {
        mView?.apply {
            if (oldTitleId != itemId) {
                oldTitleId = itemId
                showProgressDialog()
                model.requestContentData(userId, itemId, object : HistoryOnFinishedListener {

                    override fun onFinished(statExamsHistoryMain: StatExamsSignsHistoryMain) {
                        // The chart appears only when the server sets hasChart, and the same
                        // history list feeds both the chart and the content list.
                        if (statExamsHistoryMain.hasChart) {
                            setChartView(statExamsHistoryMain.statExamsSignsHistoryList as ArrayList<StatExamsSignsHistory>)
                            showView(ViewType.ChartView)
                        } else hideView(ViewType.ChartView)
                        setDataToContentRecyclerView(statExamsHistoryMain.statExamsSignsHistoryList as ArrayList<StatExamsSignsHistory>)
                    }

                    override fun onFailure(t: Throwable) {
                        hideProgressDialog()
                        showToast(ErrorText.LoadingError, false)
                    }

                    override fun onFinished() { }
                })
            }
        }
    }

    /**
     * Fetches cards for continuing a test from startId and hands them to continueTest; every
     * outcome hides the progress dialog.
     */
    override fun requestContinueData(testId: Int, startId: Int) {
        mView?.apply {
            showProgressDialog()
            model.requestContinueDataFromServer(object : OnFinishedListener {

                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    hideProgressDialog()
                    @Suppress("UNCHECKED_CAST")
                    continueTest(testArrayList as ArrayList<ExamSignsCard>)
                }

                override fun onFinished() {
                    hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }
            }, userId, testId, startId)
        }
    }

    /**
     * All of this runs only while a view is attached, including storing userId. It then loads the
     * titles from scratch, selects the first one and hides the auth view.
     */
    override fun changeI(user: User) {
        mView?.apply {
            userId = user.id
            requestFullDataFromServer(-1, -1)
            hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) { }

    /**
     * Hides the chart and shows the empty and auth views; userId keeps its previous value.
     */
    override fun removeI() {
        mView?.apply {
            hideView(ViewType.ChartView)
            showView(ViewType.EmptyView)
            showView(ViewType.AuthView)
        }
    }

    /**
     * Resetting oldTitleId makes the same test's content load again after the view reattaches.
     */
    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }
}
