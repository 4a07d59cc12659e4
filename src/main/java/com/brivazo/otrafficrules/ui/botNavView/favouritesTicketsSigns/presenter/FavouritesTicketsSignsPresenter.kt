/*
 * Drives the favourite sign-tickets screen. It keeps the signed-in user's id, asks
 * FavouritesTicketsSignsModel for title lists or resume cards, and forwards results, errors and
 * progress state to the attached view. userId starts at -1 and only changeI sets it, so any
 * request made before then sends -1. Every callback fetches the view again with getMView() and
 * does nothing when that returns null. Sign-in goes through the model's bottom sheet, shown on the
 * FragmentManager passed in at construction.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.FavouritesTicketsSignsTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TicketSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.model.FavouritesTicketsSignsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTicketsSigns.stuff.FavouritesTicketsSignsContract

class FavouritesTicketsSignsPresenter(
    private val model: FavouritesTicketsSignsModel,
    private val fragmentManager: FragmentManager
) : BasePresenterImpl<FavouritesTicketsSignsContract.View>(), FavouritesTicketsSignsContract.Presenter {
    /**
     * -1 means no user has been set yet; changeI replaces it with the user's id.
     */
    private var userId: Int = -1
    private var oldTitleId: Int = -1

    override fun viewIsReady() {
        getMView()?.apply {
            hideView(ViewType.EmptyView)
            hideProgressDialog()
        }

    }

    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }

    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    /**
     * Resets oldTitleId before loading, then runs the same title request.
     */
    override fun requestFullDataFromServer(itemId: Int, removeItemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, removeItemId)
    }

    /**
     * Only removeItemId and the stored userId reach the model. For example, after changeI with a
     * user whose id is 7, this calls requestTitleData(7, -1, listener).
     */
    override fun requestTitleDataFromServer(itemId: Int, removeItemId: Int) {
        getMView()?.apply {
            showProgressDialog()
        }

        model.requestTitleData(userId, removeItemId, object : FavouritesTicketsSignsContract.Model.OnFinishedListener {
            override fun onFinished() {
            }

            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                getMView()?.apply {
                    // Unchecked cast: safe only because requestTitleData always delivers
                    // FavouritesTicketsSignsTitle items.
                    setDataToRecyclerView(testArrayList as ArrayList<FavouritesTicketsSignsTitle>)

                    // An empty list swaps the progress dialog for the empty view; a non-empty list
                    // leaves both as they are.
                    if (testArrayList.isEmpty()) {
                        hideProgressDialog()
                        showView(ViewType.EmptyView)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                getMView()?.let {
                    it.hideProgressDialog()
                    it.showToast(ErrorText.LoadingError, false)
                }
            }

        })
    }

    override fun requestContinueData(testId: Int) {
        // The request starts only while a view is attached, and its callbacks act on the view
        // attached when the response arrives.
        getMView()?.apply {
            showProgressDialog()
            model.requestContinueDataFromServer(object : FavouritesTicketsSignsContract.Model.OnFinishedListener {
                override fun onFinished() {
                    getMView()?.hideProgressDialog()
                }

                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    getMView()?.hideProgressDialog()
                    // The cast holds because requestContinueDataFromServer only delivers
                    // TicketSignsCard items or an empty list.
                    getMView()?.continueTest(testArrayList as ArrayList<TicketSignsCard>)
                }

                override fun onFailure(t: Throwable) {
                    getMView()?.hideProgressDialog()
                    getMView()?.showToast(ErrorText.LoadingError, false)
                }

            }, userId, testId)
        }
    }

    /**
     * The id is stored before the request so that requestTitleData sends it. Nothing changes when
     * no view is attached.
     */
    override fun changeI(user: User) {
        getMView()?.apply {
            userId = user.id
            requestFullDataFromServer(-1, -1)
            hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {

    }

    /**
     * Switches to the signed-out layout by hiding the chart and showing the empty and sign-in
     * views. userId keeps its last value.
     */
    override fun removeI() {
        getMView()?.apply {
            hideView(ViewType.ChartView)
            showView(ViewType.EmptyView)
            showView(ViewType.AuthView)
        }
    }
}
