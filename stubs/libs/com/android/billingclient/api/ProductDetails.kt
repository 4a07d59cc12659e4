// Stand-in for Play Billing's ProductDetails (com.android.billingclient.api), which no registry
// serves: a subscription product with its offers and their prices, as the stand-in BillingClient
// lists it.
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String)
}
