/*
 * Connects the purchases fragment, the billing controller and the shared paid flag.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.purchases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.brivazo.otrafficrules.base.BaseViewModel

class PurchasesViewModel : BaseViewModel<PurchasesState>() {
    private val purchasesRepository: PurchasesRepository = PurchasesRepository.instance

    /**
     * The mutable forms are public so the billing controller can write to them, while the fragment
     * observes the read-only aliases.
     */
    val productDetailsListM: MutableLiveData<List<ProductDetails>> =
        MutableLiveData<List<ProductDetails>>()
    val productDetailsList: LiveData<List<ProductDetails>> = productDetailsListM

    val purchaseTokenM = MutableLiveData<String>()
    val purchaseToken: LiveData<String> = purchaseTokenM

    fun updatePaid() {
        // postValue lets this run off the main thread, and observers get the value later on the
        // main thread.
        purchasesRepository.isPaid.postValue(true)
    }
}
