package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import androidx.lifecycle.MutableLiveData

class PurchasesRepository {
    val isPaid: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        isPaid.value = false
    }

    companion object {
        val instance: PurchasesRepository = PurchasesRepository()

    }
}
