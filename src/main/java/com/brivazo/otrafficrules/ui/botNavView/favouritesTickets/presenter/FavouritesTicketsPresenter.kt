/*
 * Drives the favourite tickets screen. It keeps the current user's id, asks the model for ticket
 * titles or a test's cards under that id, and maps the results onto the progress dialog, list,
 * empty view, toasts and auth panel. Title requests run even without a view, but each view update
 * is skipped while mView is null.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.model.FavouritesTicketsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff.FavouritesTicketsContract

class FavouritesTicketsPresenter(private val model: FavouritesTicketsModel, private val fragmentManager: FragmentManager)
    : BasePresenterImpl<FavouritesTicketsContract.View>(), FavouritesTicketsContract.Presenter {

    /**
     * This is -1 until changeI stores a user's id, and both model requests send it as the user id.
     */
    private var userId = -1
    /**
     * It is reset to -1 on every full reload and again on detach.
     */
    private var oldTitleId = -1

    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        mView?.showProgressDialog()
        model.requestTitleData(userId,
            remove_itemId,
            object : FavouritesTicketsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    // The cast is unchecked because of type erasure, so it relies on the title
                    // request delivering FavouritesTicketsTitle items. The list is set even when
                    // it is empty.
                    mView?.setDataToRecyclerView(testArrayList as ArrayList<FavouritesTicketsTitle>)
                    // An empty result, including the empty list the model sends for a missing
                    // body, hides the progress dialog and shows the empty view.
                    if (testArrayList.isEmpty()) {
                        mView?.hideProgressDialog()
                        mView?.showView(ViewType.EmptyView)
                    }
                }

                // The model's title request only ever calls the list variant or onFailure, so this
                // stays empty.
                override fun onFinished() {}

                override fun onFailure(t: Throwable) {
                    mView?.hideProgressDialog()
                    mView?.showToast(ErrorText.LoadingError, false)
                }
            })

    }

    override fun requestContinueData(testId: Int) {
        // With no view attached, the continue request is not sent at all.
        mView?.let { view ->
            view.showProgressDialog()

            // The listener keeps the view that was attached when the request started
            model.requestContinueDataFromServer(object : FavouritesTicketsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    view.hideProgressDialog()
                    view.continueTest(testArrayList as ArrayList<TicketCard>)
                }

                override fun onFinished() {
                    view.hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    view.hideProgressDialog()
                    view.showToast(ErrorText.LoadingError, false)
                }
            }, userId, testId)
        }
    }

    override fun viewIsReady() {
        mView?.hideView(ViewType.EmptyView)
        mView?.hideProgressDialog()
    }

    override fun changeI(user: User) {
        mView?.let { view ->
            userId = user.id
            // Passing -1 for both ids starts a full reload under the new user id, and after that
            // the auth panel is hidden.
            requestFullDataFromServer(-1, -1)
            view.hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {}

    override fun removeI() {
        mView?.hideView(ViewType.ChartView)
        mView?.showView(ViewType.EmptyView)
        mView?.showView(ViewType.AuthView)
    }

    override fun auth(userHelper: UserHelperImpl) {
        // The bottom sheet is shown on the FragmentManager given to the constructor.
        model.authWithPass(fragmentManager)
    }

    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }
}
