/*
 * Loads road sign lists through the model and shows them in the attached view. Each request method
 * shows a progress dialog, asks the model for one kind of list and passes an anonymous listener.
 * Only the callback matching that list's type is acted on. Every non-empty outcome fills a
 * recycler, toggles the empty view and closes the progress dialog.
 */
package unnamed

import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.signs.model.SignsModel
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsInterfaces

class SignsPresenter(val model: SignsModel) : BasePresenterImpl<SignsInterfaces.View>(),
    SignsInterfaces.Presenter {

    override fun requestDataFromServer() {
        // With no view attached, nothing is shown and the model is not called; the captured view
        // is what every callback later updates.
        mView?.let { view ->
            view.showProgressDialog()
            // Of the callbacks, only onFinished(data) and onFailure act in this request.
            model.requestSimpleSigns(object : SignsInterfaces.Model.OnFinishedListener {

                override fun onFinished() {

                }

                override fun onFinishedA(data: List<TestsRoadSigns>?) {

                }

                override fun onFinished(data: List<RoadSigns>?) {
                    view.setDataToRecyclerSigns(data)
                    // The list reaches the view even when null; both null and empty then show the
                    // empty view.
                    if (data.isNullOrEmpty()) view.showEmptyView()
                    else view.hideEmptyView()
                    view.hideProgressDialog()
                }

                // A failure also closes the progress dialog, so it does not stay open.
                override fun onFailure(t: Throwable) {
                    view.showToast(ErrorText.LoadingError, false)
                    view.showEmptyView()
                    view.hideProgressDialog()
                }
            })
        }
    }

    override fun requestDataTestsFromServer(){
        mView?.let { view ->
            view.showProgressDialog()
            // Mirrors the signs request, but only onFinishedA and onFailure act here.
            model.requestSimpleSignsTests(object : SignsInterfaces.Model.OnFinishedListener {

                override fun onFinished() {

                }

                override fun onFinishedA(data: List<TestsRoadSigns>?) {
                    view.setDataToRecyclerSignsTests(data)
                    if (data.isNullOrEmpty()) {
                        view.showEmptyView()
                    }else view.hideEmptyView()
                    view.hideProgressDialog()
                }

                override fun onFinished(data: List<RoadSigns>?) {

                }

                override fun onFailure(t: Throwable) {
                    view.showToast(ErrorText.LoadingError, false)
                    view.showEmptyView()
                    view.hideProgressDialog()
                }
            })
        }
    }

    /**
     * Nothing is loaded from here.
     */
    override fun viewIsReady() {

    }

}
