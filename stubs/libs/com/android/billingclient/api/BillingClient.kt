// Stand-in for Play Billing's BillingClient (com.android.billingclient.api), which no registry
// serves. There is no store here: it lists any subscription product asked for with one monthly
// offer, and no purchase ever completes through launchBillingFlow, so the app stays unpaid. Only a
// test may report a purchase, with reportPurchaseForTest; it reaches every connected client.
package com.android.billingclient.api

import android.app.Activity
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class Purchase(val products: List<String>, val purchaseToken: String)

class BillingClient(private val purchasesUpdatedListener: (List<Purchase>) -> Unit) {

    fun startConnection(onConnected: () -> Unit) {
        synchronized(connected) { connected.add(this) }
        onConnected()
    }

    fun endConnection() {
        synchronized(connected) { connected.remove(this) }
    }

    /**
     * Calls onConnected at once on the caller's thread; Play Billing reports setup later to a
     * listener, with a result.
     */
    fun querySubscriptionDetails(productId: String): List<ProductDetails> {
        val price = NumberFormat.getCurrencyInstance(Locale.US).apply {
            currency = Currency.getInstance(PRICE_CURRENCY)
        }.format(MONTHLY_PRICE_MICROS / 1_000_000.0)
        val offer = ProductDetails.SubscriptionOfferDetails(
            "$productId:monthly",
            ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price)))
        )
        return listOf(ProductDetails(productId, listOf(offer)))
    }

    /** Returns whether a purchase flow could start; here none can, as there is no store. */
    @Suppress("UNUSED_PARAMETER")
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerToken: String): Boolean =
        false

    companion object {
        private const val MONTHLY_PRICE_MICROS = 1_990_000L
        private const val PRICE_CURRENCY = "USD"
        private val connected = mutableSetOf<BillingClient>()

        /** For tests only: reports a purchase of productId to every connected client. */
        @JvmStatic
        fun reportPurchaseForTest(productId: String, purchaseToken: String) {
            val clients = synchronized(connected) { connected.toList() }
            val purchases = listOf(Purchase(listOf(productId), purchaseToken))
            clients.forEach { it.purchasesUpdatedListener(purchases) }
        }
    }
}
