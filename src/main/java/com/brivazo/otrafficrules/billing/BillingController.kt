/*
 * Wraps a single billing client for the activity it is given. The client's purchase callback is
 * the only route into purchaseTokenM, and the connection callback the only route into
 * productDetailsListM. Both use postValue, which LiveData accepts from any thread.
 * terminateBillingConnection ends that same client.
 */
package com.brivazo.otrafficrules.billing

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.brivazo.otrafficrules.base.Logger

/**
 * Connects to billing as soon as it is made: posts the subscription's product details to
 * productDetailsListM, and the token of each purchase of the subscription that billing reports to
 * purchaseTokenM.
 */
class BillingController(
    private val activity: Activity,
    private val productDetailsListM: MutableLiveData<List<ProductDetails>>,
    private val purchaseTokenM: MutableLiveData<String>
) {
    private val logger = Logger(BillingController::class.java)
    /**
     * Purchases for any other product reach handlePurchases but are filtered out there.
     */
    private val billingClient = BillingClient { purchases -> handlePurchases(purchases) }

    init {
        billingClient.startConnection {
            productDetailsListM.postValue(billingClient.querySubscriptionDetails(PRODUCT_ID))
        }
    }

    fun purchaseProduct(productDetails: ProductDetails, offerToken: String?) {
        // A null offer token returns silently: no flow is started and nothing is logged.
        if (offerToken == null) return
        // A false result is only logged; the caller gets no signal.
        if (!billingClient.launchBillingFlow(activity, productDetails, offerToken)) {
            logger.d("purchase flow not started for ${productDetails.productId}")
        }
    }

    fun terminateBillingConnection() {
        billingClient.endConnection()
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        // Each matching purchase posts its token in turn. If postValue calls come faster than the
        // main thread handles them, observers may see only the last token.
        purchases.filter { PRODUCT_ID in it.products }.forEach { purchaseTokenM.postValue(it.purchaseToken) }
    }

    companion object {
        const val PRODUCT_ID = "one_month_subscription"
    }
}
