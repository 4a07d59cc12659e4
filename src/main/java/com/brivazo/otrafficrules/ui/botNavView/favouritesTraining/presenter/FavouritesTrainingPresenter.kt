/*
 * Connects the favourites-training screen to its model by starting sign-in, loading the favourites
 * title list and loading continue data for one test, then showing the results or errors on the
 * attached view. The only identity state is userId. It is set in changeI and read by every server
 * request, so changeI must run before the lists can load for a real user. Each request shows the
 * progress dialog and then takes the model's reply through an anonymous OnFinishedListener. That
 * listener fills the list or calls continueTest, and on failure it hides the dialog and shows a
 * loading-error toast.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.presenter

import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.FavouritesTrainingTitle
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.TrainingMapsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.model.FavouritesTrainingModel
import com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff.FavouritesTrainingContract

class FavouritesTrainingPresenter(private val model: FavouritesTrainingModel,
                                  private val fragmentManager: FragmentManager) : BasePresenterImpl<FavouritesTrainingContract.View>(),
        FavouritesTrainingContract.Presenter {

    /**
     * Holds -1 until changeI stores the signed-in user's id, and both server requests send
     * whatever value it has at that moment.
     */
    private var userId: Int = -1
    private var oldTitleId: Int = -1

    override fun viewIsReady() {
        mView?.hideView(ViewType.EmptyView)
        mView?.hideProgressDialog()
    }
    override fun auth(userHelper: UserHelperImpl) {
        model.authWithPass(fragmentManager)
    }

    override fun changeI(user: User) {
            mView?.apply {
                // This is stored before the request below because the request reads this field
                // when it builds the call.
                userId = user.id
                // Both arguments are -1, so the request carries -1 as remove_itemId.
                requestFullDataFromServer(-1, -1)
                hideView(ViewType.AuthView)
            }
    }

    override fun updateI(user: User) {

    }


    override fun requestFullDataFromServer(itemId: Int, remove_itemId: Int) {
        oldTitleId = -1
        requestTitleDataFromServer(itemId, remove_itemId)
    }

    override fun requestTitleDataFromServer(itemId: Int, remove_itemId: Int) {
        mView?.showProgressDialog()
        // The itemId argument is not forwarded, and only userId and remove_itemId reach the model.
        model.requestTitleData(userId, remove_itemId, object : FavouritesTrainingContract.Model.OnFinishedListener{
            override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                mView?.apply {
                    // The cast on the generic list is unchecked, so the model must deliver
                    // FavouritesTrainingTitle items here, or the mismatch shows up only where the
                    // elements are used.
                    setDataToRecyclerView(testArrayList as ArrayList<FavouritesTrainingTitle>)
                    // An empty result hides the progress dialog and swaps the list area for the
                    // empty view.
                    if (testArrayList.isEmpty()){
                        hideProgressDialog()
                        showView(ViewType.EmptyView)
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

    override fun requestContinueData(testId: Int) {
        mView?.apply {
            showProgressDialog()
            // The listener comes first and userId and testId come after it, matching the model
            // method's parameter order.
            model.requestContinueDataFromServer(object : FavouritesTrainingContract.Model.OnFinishedListener{
                override fun onFinished(testArrayList: ArrayList<out ItemType>) {
                    hideProgressDialog()
                    continueTest(testArrayList as ArrayList<TrainingMapsCard>)
                }

                override fun onFinished() {
                    hideProgressDialog()
                }

                override fun onFailure(t: Throwable) {
                    hideProgressDialog()
                    showToast(ErrorText.LoadingError, false)
                }
            }, userId, testId)
        }
    }

    override fun removeI() {
        // Returns the screen to its signed-out look: the chart is hidden and the empty and auth
        // views are shown.
        mView?.apply {
            hideView(ViewType.ChartView)
            showView(ViewType.EmptyView)
            showView(ViewType.AuthView)
        }
    }

    override fun detachView() {
        super.detachView()
        oldTitleId = -1
    }
}
