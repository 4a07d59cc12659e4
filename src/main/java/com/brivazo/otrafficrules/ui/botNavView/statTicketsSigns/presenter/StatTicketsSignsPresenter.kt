/*
 * Drives the tickets-and-signs statistics screen by asking the model for the list of titles, then
 * for the history of one title, and pushing the results into the attached view. A title load
 * chains into a content load for either the requested item or the first title. oldTitleId stops a
 * content load from repeating for the item already shown until one of the reset paths clears it.
 * userId is set only by changeI, so requests made before a user arrives go out with -1.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistory
import com.brivazo.otrafficrules.objects.StatTicketsSignsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TicketSignsBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.model.StatTicketsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff.StatTicketsSignsContract

class StatTicketsSignsPresenter(private val model: StatTicketsSignsModel, private val fragmentManager: FragmentManager) : BasePresenterImpl<StatTicketsSignsContract.View>(), StatTicketsSignsContract.Presenter {

    /**
     * Id of the title whose content was last requested. -1 means none, which lets the next
     * requestContentDataFromServer call through for any id.
     */
    private var oldTitleId = -1
    /**
     * Sent with every model request, and stays -1 until changeI supplies a user.
     */
    private var userId = -1

    override fun viewIsReady() {
        mView?.let {
            it.hideView(ViewType.EmptyView)
            it.hideProgressDialog()
        }
    }

    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    override fun requestFullDataFromServer(itemId: Int, removeItemId: Int) {
        // Cleared so the content load chained after the titles always runs, even for the item
        // already shown.
        oldTitleId = -1
        requestTitleDataFromServer(itemId, removeItemId)
    }

    override fun requestUpdateContentDataFromServer(itemId: Int) {
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, removeItemId: Int) {
        mView?.showProgressDialog()
        // itemId is not sent with the title request; it only chooses which title's content to load
        // once the list arrives.
        model.requestTitleData(userId, removeItemId, object : StatTicketsSignsContract.Model.OnFinishedListener {
            override fun onFinished(ticketSignsBody: TicketSignsBody) {
            }

            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                mView?.let {
                    // The cast holds because the model's title request only delivers lists built
                    // from StatTicketsSignsTitle responses.
                    it.setDataToTitleRecyclerView(testArrayList as ArrayList<StatTicketsSignsTitle>)
                    if (testArrayList.isNotEmpty()) {
                        // itemId == -1 means no title chosen yet, so the first one is loaded
                        if (itemId == -1) {
                            requestContentDataFromServer((testArrayList[0] as StatTicketsSignsTitle).id)
                        } else {
                            requestContentDataFromServer(itemId)
                        }
                    } else {
                        it.hideProgressDialog()
                        it.showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFinished() {
            }

            override fun onFailure(t: Throwable) {
                mView?.let {
                    it.hideProgressDialog()
                    it.showToast(ErrorText.LoadingError, false)
                }
            }

        })
    }

    override fun requestContentDataFromServer(itemId: Int) {
        mView?.let { mView ->
            if (oldTitleId != itemId) {
                // Set before the reply arrives, so a failed load still blocks a retry for the same
                // id until a reset.
                oldTitleId = itemId
                mView.showProgressDialog()
                // The callbacks use the view captured by this let rather than reading mView again.
                model.requestContentData(userId, itemId, object : StatTicketsSignsContract.Model.HistoryOnFinishedListener {
                    override fun onFinished(statTicketsSignsHistoryMain: StatTicketsSignsHistoryMain) {
                        // Without chart data the chart is hidden, but the same history list still
                        // fills the content list below.
                        if (statTicketsSignsHistoryMain.hasChart) {
                            mView.setChartView(statTicketsSignsHistoryMain.statTicketsSignsHistoryList as ArrayList<StatTicketsSignsHistory>)
                            mView.showView(ViewType.ChartView)
                        } else {
                            mView.hideView(ViewType.ChartView)
                        }
                        mView.setDataToContentRecyclerView(statTicketsSignsHistoryMain.statTicketsSignsHistoryList as ArrayList<StatTicketsSignsHistory>)
                    }

                    override fun onFinished() {
                    }

                    override fun onFailure(t: Throwable) {
                        mView.hideProgressDialog()
                        mView.showToast(ErrorText.LoadingError, false)
                    }

                })
            }
        }
    }

    override fun requestContinueData(testId: Int, startId: Int) {
        mView?.let { mView ->
            mView.showProgressDialog()
            model.requestContinueDataFromServer(object : StatTicketsSignsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                }

                override fun onFinished(ticketSignsBody: TicketSignsBody) {
                    mView.hideProgressDialog()
                    // Passes the returned cards and the infavourites flag to the view's
                    // continueTest.
                    mView.continueTest(ticketSignsBody.ticketCardList as ArrayList<TicketSignsCard>, ticketSignsBody.infavourites)
                }

                override fun onFinished() {
                    mView.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    mView.hideProgressDialog()
                    mView.showToast(ErrorText.LoadingError, false)
                }

            }, userId, testId, startId)
        }
    }

    override fun changeI(user: User) {
        mView?.let { mView ->
            userId = user.id
            requestFullDataFromServer(-1, -1)
            mView.hideView(ViewType.AuthView)
        }
    }

    override fun removeI() {
        mView?.let {
            // Returns the screen to the signed-out layout. userId and oldTitleId are left as they
            // are.
            it.hideView(ViewType.ChartView)
            it.showView(ViewType.EmptyView)
            it.showView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {

    }

    override fun detachView() {
        super.detachView()
        // Reset so that after reattaching, the next content request reloads even the previously
        // shown item.
        oldTitleId = -1
    }
}
