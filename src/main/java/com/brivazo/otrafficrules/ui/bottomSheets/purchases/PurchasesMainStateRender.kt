/*
 * Renders main-activity states for the purchases fragment. Its only branch is else, so every state
 * is ignored.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import com.brivazo.otrafficrules.base.BaseStateRender
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainState

class PurchasesMainStateRender(val fragment: PurchasesFragment) : BaseStateRender<MainState>() {
    override fun render(state: MainState) {
        when (state) {

            else -> {}
        }
    }
}
