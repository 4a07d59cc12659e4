/*
 * Holds a paid flag as LiveData that starts at false, shared through one instance created per
 * process.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import androidx.lifecycle.MutableLiveData

class PurchasesRepository {
    /**
     * JvmField exposes the LiveData as a plain field alongside the isPaid() accessor.
     */
    @JvmField
    val isPaid: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun isPaid() = isPaid

    init {
        isPaid.value = false
    }

    companion object {
        val instance: PurchasesRepository = PurchasesRepository()

    }
}
