package com.brivazo.otrafficrules.ui.botNavView.profile

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface ProfileInterfaces {
    /**
     * The profile is shown from the local user, so the model only opens the log-in and edit
     * sheets.
     */
    interface Model : BaseModel {
        fun authWithPass(manager: FragmentManager)

        fun openEditBottomSheet(bundle: Bundle, manager: FragmentManager)
    }

    interface View : BaseView {
        /**
         * Only ViewType.AuthView has an effect in ProfileFragment's showView and hideView; other
         * types are ignored.
         */
        fun setUser(user: User)

        fun showView(viewType: ViewType)

        fun hideView(viewType: ViewType)
    }

    interface Presenter : BasePresenter<View> {
        fun auth()

        /**
         * The helper is passed in because the presenter holds no reference to it.
         */
        fun logout(userHelper: UserHelperImpl)

        /**
         * field is the index of the first field UpdateUserView shows (0 login, 1 name, 2 e-mail).
         */
        fun editUser(field: Int)

        /**
         * changeI, updateI and removeI mirror the user observer callbacks that the view forwards.
         */
        fun changeI(user: User)

        fun updateI(user: User)

        fun removeI()
    }
}
