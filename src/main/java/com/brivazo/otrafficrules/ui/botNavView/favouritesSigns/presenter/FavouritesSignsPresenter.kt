/*
 * Drives the favourite-signs screen: it asks FavouritesSignsModel for title and card lists,
 * forwards the results to the attached view, and toggles the progress dialog, empty view and auth
 * view. The userId field is the shared state: it stays -1 until changeI receives a user, and every
 * request sends its current value. The title callbacks re-read mView on completion because the
 * view may detach while a call is in flight. requestContinueData instead captures the view at
 * request time. removeI resets the screen to the empty and auth views.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.presenter

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.model.FavouritesSignsModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff.FavouritesSignsContract

class FavouritesSignsPresenter(
    private val model: FavouritesSignsModel,
    private val fragmentManager: FragmentManager
) : BasePresenterImpl<FavouritesSignsContract.View>(), FavouritesSignsContract.Presenter {
    private var oldTest = -1
    /**
     * Holds -1 until changeI stores user.id; that stored value is what both model requests send.
     */
    private var userId = -1

    override fun viewIsReady() {
        val view = mView
        if (view != null) {
            view.hideView(ViewType.EmptyView)
            view.hideProgressDialog()
        }
    }

    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    /**
     * Resets oldTest, then delegates to the title load, which sends userId and remove_itemId to
     * the model.
     */
    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTest = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        val view = mView
        if (view != null) {
            view.showProgressDialog()
        }
        model.requestTitleData(userId, remove_itemId, object : FavouritesSignsContract.Model.OnFinishedListener {
            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                val currentView = mView
                if (currentView != null) {
                    currentView.setDataToRecyclerView(testArrayList as ArrayList<com.brivazo.otrafficrules.objects.FavouritesSignsTitle>)
                    // The progress dialog is hidden here only for an empty list; for a non-empty
                    // list this callback leaves it shown.
                    if (testArrayList.isEmpty()) {
                        currentView.hideProgressDialog()
                        currentView.showView(ViewType.EmptyView)
                    }
                }
            }

            // The no-argument completion is ignored for title loads.
            override fun onFinished() {}
            // Read mView again because the view may have been detached while the call was running.
            override fun onFailure(t: Throwable) {
                val currentView = mView
                if (currentView != null) {
                    currentView.hideProgressDialog()
                    currentView.showToast(ErrorText.LoadingError, false)
                }
            }
        })
    }

    override fun requestContinueData(testId: Int) {
        val view = mView
        if (view != null) {
            view.showProgressDialog()
            // The view captured above is used in every callback, so these callbacks update it even
            // if mView changes before the response arrives.
            model.requestContinueDataFromServer(object : FavouritesSignsContract.Model.OnFinishedListener {
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    view.hideProgressDialog()
                    view.continueTest(testArrayList as ArrayList<com.brivazo.otrafficrules.objects.RoadSignsCard>)
                }

                // Covers a completion with no list by just closing the dialog.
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

    override fun changeI(user: User) {
        val view = mView
        if (view != null) {
            // The id is stored before the reload so that the request sends this user's id. The
            // reload passes -1 for both ids.
            userId = user.id
            requestFullDataFromServer(-1, -1)
            view.hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {}
    /**
     * Hides the chart and shows the empty view and auth prompt. userId keeps its last value, so a
     * later request still sends it.
     */
    override fun removeI() {
        val view = mView
        if (view != null) {
            view.hideView(ViewType.ChartView)
            view.showView(ViewType.EmptyView)
            view.showView(ViewType.AuthView)
        }
    }

    override fun detachView() {
        super.detachView()
        // Runs after the base detach and restores the same -1 that requestFullDataFromServer sets.
        oldTest = -1
    }
}
