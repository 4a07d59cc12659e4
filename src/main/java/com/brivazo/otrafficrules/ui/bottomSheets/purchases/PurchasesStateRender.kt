/*
 * Renders purchases states. It does nothing for None, and nothing at all while the fragment's
 * binding is null.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import com.brivazo.otrafficrules.base.BaseStateRender

class PurchasesStateRender(val fragment: PurchasesFragment) : BaseStateRender<PurchasesState>() {
    override fun render(state: PurchasesState) {
        fragment.binding?.run {
            when (state) {

                PurchasesState.None -> {}
            }
        }
    }
}
