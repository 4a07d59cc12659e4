/*
 * Drives the ticket statistics screen by loading a title list, then the history for one selected
 * title, and by fetching more ticket cards to continue a test. Title loading chains into content
 * loading and picks the first title when no item id is given. The user id stored by changeI is
 * sent with every request. oldTitleId remembers the last title whose content was requested, and
 * entry points that must force a reload reset it to -1 first.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTickets.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.StatTicketsHistory
import com.brivazo.otrafficrules.objects.StatTicketsHistoryMain
import com.brivazo.otrafficrules.objects.StatTicketsTitle
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.retrofit.TicketBody
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.statTickets.model.StatTicketsModel
import com.brivazo.otrafficrules.ui.botNavView.statTickets.stuff.StatTicketsContract

class StatTicketsPresenter(private val model: StatTicketsModel, private val fragmentManager: FragmentManager) : BasePresenterImpl<StatTicketsContract.View>(), StatTicketsContract.Presenter {

    /**
     * Stays -1 until changeI supplies a logged-in user's id, so any request made before that sends
     * -1.
     */
    private var userId = -1
    /**
     * Id of the title whose content was last requested, or -1 when the next content request must
     * go through whatever the id.
     */
    private var oldTitleId = -1

    override fun viewIsReady() {
        mView?.let {
            it.hideView(ViewType.EmptyView)
            it.hideProgressDialog()
        }

    }

    /**
     * The userHelper argument is not used; login goes through the bottom sheet that the model
     * opens.
     */
    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestUpdateContentDataFromServer(itemId: Int) {
        oldTitleId = -1
        requestContentDataFromServer(itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        mView?.let {
            it.showProgressDialog()
        }

        model.requestTitleData(userId, remove_itemId, object : StatTicketsContract.Model.OnFinishedListener {
            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                mView?.let {
                    it.setDataToTitleRecyclerView(testArrayList as ArrayList<StatTicketsTitle>)

                    // With itemId -1 the first title is loaded, so for titles [4, 9] content for 4
                    // is requested, while itemId 9 keeps that choice.
                    if (testArrayList.isNotEmpty()) {
                        if (itemId == -1) {
                            requestContentDataFromServer((testArrayList[0] as StatTicketsTitle).id)
                        } else {
                            requestContentDataFromServer(itemId)
                        }

                    } else {
                       // With no titles, no content request follows, so the progress dialog is
                       // closed here.
                       it.hideProgressDialog()
                        it.showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                mView?.let {
                   it.hideProgressDialog()
                    it.showToast(ErrorText.LoadingError, false)
                }
            }

            override fun onFinished() {
            }

            override fun onFinished(ticketBody: TicketBody) {
                //  unused
            }
        })

    }

    override fun requestContentDataFromServer(itemId: Int) {
        mView?.let {
            // Repeated requests for the same title are skipped. With oldTitleId 5, a call with 5
            // does nothing, while a call with 7 records 7 and loads it. Because the id is recorded
            // before the call, it is still skipped after a failure until something resets it.
            if (oldTitleId != itemId) {
                oldTitleId = itemId
                it.showProgressDialog()

                model.requestContentData(userId, itemId, object : StatTicketsContract.Model.HistoryOnFinishedListener {

                    override fun onFinished(statTicketsHistoryMain: StatTicketsHistoryMain) {
                        // The chart is filled and shown only when the server sets hasChart;
                        // otherwise it is hidden, so a chart from an earlier title does not
                        // linger.
                        if (statTicketsHistoryMain.hasChart) {
                            it.setChartView(statTicketsHistoryMain.statTicketsHistoryList as ArrayList<StatTicketsHistory>)
                            it.showView(ViewType.ChartView)
                        } else {
                            it.hideView(ViewType.ChartView)
                        }
                        it.setDataToContentRecyclerView(statTicketsHistoryMain.statTicketsHistoryList as ArrayList<StatTicketsHistory>)
                    }

                    override fun onFailure(t: Throwable) {
                        it.hideProgressDialog()
                        it.showToast(ErrorText.LoadingError, false)
                    }

                    override fun onFinished() {
                    }
                })

            }

        }
    }

    /**
     * Hands further ticket cards for testId from startId, with the favourites flag, to the view's
     * continueTest.
     */
    override fun requestContinueData(testId: Int, startId: Int) {
        mView?.let {
            it.showProgressDialog()

            model.requestContinueDataFromServer(object : StatTicketsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    // unused
                }

                override fun onFinished() {
                    it.hideProgressDialog()
                }

                override fun onFinished(ticketBody: TicketBody) {
                    it.hideProgressDialog()
                    it.continueTest(ticketBody.ticketCardList as ArrayList<TicketCard>, ticketBody.infavourites)
                }

                override fun onFailure(t: Throwable) {
                    it.hideProgressDialog()
                    it.showToast(ErrorText.LoadingError, false)
                }
            }, userId, testId, startId)

        }
    }


    /**
     * Reloads with -1 ids, so the first title is selected and oldTitleId is cleared; nothing
     * happens while no view is attached.
     */
    override fun changeI(user: User) {
        mView?.let {
            userId = user.id
            requestFullDataFromServer(-1, -1)
            it.hideView(ViewType.AuthView)
        }

    }

    override fun removeI() {
        mView?.let {
            it.hideView(ViewType.ChartView)
            it.showView(ViewType.EmptyView)
            it.showView(ViewType.AuthView)
        }

    }

    override fun updateI(user: User) {
        // UNUSED

    }

    /**
     * Clearing oldTitleId means the first content request after reattaching always loads, even for
     * the title shown before.
     */
    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }

}
