/*
 * Opens BaseBottomSheet dialogs for the profile screen, with an integer under the key
 * "FragmentTag" in the arguments: authWithPass passes 1 and openEditBottomSheet passes 3.
 */
package com.brivazo.otrafficrules.ui.botNavView.profile.model

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.ui.botNavView.profile.ProfileInterfaces
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

class ProfileModel() : ProfileInterfaces.Model{

    override fun authWithPass(manager: FragmentManager) {
        val baseBottomSheet = BaseBottomSheet()
        val bundle = Bundle()
        bundle.putInt("FragmentTag",1)
        baseBottomSheet.arguments = bundle
        baseBottomSheet.show(manager, baseBottomSheet.tag)
    }

    override fun openEditBottomSheet(bundle: Bundle, manager: FragmentManager) {
        val baseBottomSheet = BaseBottomSheet()
        // The caller's bundle is changed in place and keeps the tag after this call.
        bundle.putInt("FragmentTag",3)
        baseBottomSheet.arguments = bundle
        baseBottomSheet.show(manager, baseBottomSheet.tag)
    }
}
