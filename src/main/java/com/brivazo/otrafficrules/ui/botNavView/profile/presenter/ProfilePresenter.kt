/*
 * Drives the profile screen from user changes. The fragment forwards changeI, updateI and removeI
 * here; these store or clear the current user and switch the view between the profile card and the
 * not-auth view. The stored user is what editUser sends to the edit sheet.
 */
package com.brivazo.otrafficrules.ui.botNavView.profile.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenterImpl
import com.brivazo.otrafficrules.ui.botNavView.profile.ProfileInterfaces
import com.brivazo.otrafficrules.ui.botNavView.profile.model.ProfileModel

class ProfilePresenter(private val model: ProfileModel, private val fragmentManager: FragmentManager) :
    BasePresenterImpl<ProfileInterfaces.View>(), ProfileInterfaces.Presenter {

    /**
     * Null until changeI or updateI runs, and null again after removeI.
     */
    private var user: User? = null

    override fun viewIsReady() {
        mView?.hideProgressDialog()
    }

    override fun auth() {
        model.authWithPass(fragmentManager)
    }

    override fun logout(userHelper: UserHelperImpl) {
        // The observers, this screen included, get removeI and show their not-auth views.
        userHelper.logout()
    }

    override fun editUser(field: Int) {
        val currentUser = user
        // With nobody logged in there is nothing to edit, so a toast is shown instead of the
        // sheet.
        if (currentUser == null) {
            mView?.showToast(ErrorText.UserIsNullError, false)
            return
        }
        val bundle = Bundle()
        bundle.putParcelable("user", currentUser)
        bundle.putInt("field", field)
        model.openEditBottomSheet(bundle, fragmentManager)
    }

    override fun changeI(user: User) {
        this.user = user
        // The user is stored even when no view is attached; only the view update is skipped.
        mView?.let {
            it.setUser(user)
            it.hideView(ViewType.AuthView)
        }
    }

    override fun updateI(user: User) {
        changeI(user)
    }

    override fun removeI() {
        user = null
        mView?.showView(ViewType.AuthView)
    }
}
