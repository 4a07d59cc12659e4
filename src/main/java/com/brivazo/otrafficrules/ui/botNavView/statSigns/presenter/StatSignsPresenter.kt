/*
 * Drives the sign statistics screen. It sends title, history and continue-test requests through
 * StatSignsModel and shows each result on the attached view. A title load passes a title id to the
 * content load, either the id it was given or, when that id is -1, the id of the first title
 * returned. userId, set when a user signs in, goes with every request. oldTitleId stops repeat
 * history loads for the title already shown. Both fields are kept between calls, so the reset
 * methods must run before a forced reload.
 */
package com.brivazo.otrafficrules.ui.botNavView.statSigns.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.StatSignsHistory
import com.brivazo.otrafficrules.objects.StatSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatSignsTitle
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statSigns.model.StatSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statSigns.stuff.StatSignsContract

class StatSignsPresenter(
    private val model: StatSignsModel,
    private val fragmentManager: FragmentManager
) : BasePresenterImpl<StatSignsContract.View>(),
    StatSignsContract.Presenter {

    /**
     * Stays -1 until changeI sets the signed-in user's id; any request sent before that carries
     * -1.
     */
    private var userId = -1
    /**
     * The title whose history was last requested; -1 means none, so the next content request
     * always goes to the server.
     */
    private var oldTitleId = -1

    override fun viewIsReady() {
        mView?.apply {
            hideView(ViewType.EmptyView)
            hideProgressDialog()
        }
    }

    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    /**
     * Clearing oldTitleId first makes the history reload even if the title picked after the title
     * list arrives is the same as before.
     */
    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    /**
     * Forces a fresh history request for itemId; without the reset, requestContentDataFromServer
     * would skip it as already loaded.
     */
    override fun requestUpdateContentDataFromServer(itemId: Int) {
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    /**
     * itemId is not sent to the server. It only decides which title's history is loaded after the
     * titles arrive.
     */
    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        mView?.showProgressDialog()
        model.requestTitleData(userId, remove_itemId, object : StatSignsContract.Model.OnFinishedListener {
            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                mView?.apply {
                    setDataToTitleRecyclerView(testArrayList as ArrayList<StatSignsTitle>)
                    if (!testArrayList.isEmpty()) {
                        // For example, with titles whose ids are 7 and 9 and itemId -1, the
                        // history for 7 is requested. With itemId 9, the history for 9 is
                        // requested.
                        if (itemId == -1) {
                            val item = testArrayList[0] as StatSignsTitle
                            requestContentDataFromServer(item.id)
                        } else {
                            requestContentDataFromServer(itemId)
                        }
                    } else {
                        // With no titles, no history request follows, so the progress dialog is
                        // closed here and the empty view is shown.
                        hideProgressDialog()
                        showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFinished(roadSignsBody: RoadSignsBody) {}

            override fun onFinished() {}

            override fun onFailure(t: Throwable) {
                mView?.apply {
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }
            }
        })
    }

    override fun requestContentDataFromServer(itemId: Int) {
        mView?.let {
            // Clicking the title that is already shown does nothing. The first request for id 7
            // sets oldTitleId to 7, so a second request for 7 is ignored until a reset.
            if (oldTitleId != itemId) {
                oldTitleId = itemId
                it.showProgressDialog()
                model.requestContentData(userId, itemId, object : StatSignsContract.Model.HistoryOnFinishedListener {
                    override fun onFinished(statSignsHistoryMain: StatSignsHistoryMain) {
                        // The history list is always sent to the content list. The chart is filled
                        // and shown only when hasChart is true, and is hidden otherwise.
                        if (statSignsHistoryMain.hasChart) {
                            it.setChartView(statSignsHistoryMain.statSignsHistoryList as ArrayList<StatSignsHistory>)
                            it.showView(ViewType.ChartView)
                        } else {
                            it.hideView(ViewType.ChartView)
                        }
                        it.setDataToContentRecyclerView(statSignsHistoryMain.statSignsHistoryList as ArrayList<StatSignsHistory>)
                    }

                    override fun onFinished() {}

                    override fun onFailure(t: Throwable) {
                        it.hideProgressDialog()
                        it.showToast(ErrorText.LoadingError, false)
                    }
                })
            }
        }
    }

    /**
     * testId is sent to the model as the item id together with startId and the current userId. A
     * missing or unreadable body arrives through the model's fallback as a successful, empty
     * result.
     */
    override fun requestContinueData(testId: Int, startId: Int) {
        mView?.let { view ->
            view.showProgressDialog()
            model.requestContinueDataFromServer(object : StatSignsContract.Model.OnFinishedListener {
                override fun onFinished(roadSignsBody: RoadSignsBody) {
                    view.hideProgressDialog()
                    view.continueTest(roadSignsBody.roadSignsCardList as ArrayList<RoadSignsCard>, roadSignsBody.infavourites)
                }

                override fun onFinished(testArrayList: ArrayList<out ItemType>) {}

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

    override fun updateI(user: User) { }

    override fun changeI(user: User) {
        mView?.apply {
            // userId is stored only while a view is attached. The -1 arguments reload everything
            // and pick the first title's history.
            userId = user.id
            requestFullDataFromServer(-1, -1)
            hideView(ViewType.AuthView)
        }
    }

    /**
     * Hides the chart and shows the empty and sign-in views; userId is left as it was.
     */
    override fun removeI() {
        mView?.apply {
            hideView(ViewType.ChartView)
            showView(ViewType.EmptyView)
            showView(ViewType.AuthView)
        }
    }

    /**
     * Resetting oldTitleId means that, after the view is attached again, the history for the same
     * title is loaded anew instead of being skipped.
     */
    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }

}
