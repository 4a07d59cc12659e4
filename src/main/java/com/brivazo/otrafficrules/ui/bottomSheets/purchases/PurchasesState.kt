/*
 * Lists the purchases screen states; None is the only one.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

sealed class PurchasesState {
    data object None : PurchasesState()
}
