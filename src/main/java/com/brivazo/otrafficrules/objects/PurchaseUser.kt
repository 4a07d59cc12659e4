/*
 * Groups a user's id with a product id, registration date and token.
 */
package com.brivazo.otrafficrules.objects

data class PurchaseUser(val userId: Int,
                        val productId: String,
                        val registerDate: String,
                        val token: String)
