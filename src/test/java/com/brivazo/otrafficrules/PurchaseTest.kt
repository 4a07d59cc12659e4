/*
 * Drives the purchase flow of the ticket screen. A guest who taps the purchase button gets only
 * the log-in bar. A logged-in user sees the price sheet, but the subscribe tap completes nothing.
 * A purchase reported through BillingClient.reportPurchaseForTest sets
 * PurchasesRepository.instance.isPaid and unmasks the comment. openTicket walks the bottom bar,
 * the category list and the ticket list to start TicketActivityView. topCard polls until the first
 * card's comment has text. loggedOut runs first, so every test starts as a guest with no toast
 * recorded.
 */
package com.brivazo.otrafficrules

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.brivazo.otrafficrules.AccountTest.Companion.openSheet
import com.brivazo.otrafficrules.billing.BillingController
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.activities.ticket.view.TicketActivityView
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The purchase sheet over the billing stand-in, and a purchase billing reports. */
class PurchaseTest : AppTest() {

    /**
     * Logging out and resetting ShadowToast before each test keeps getLatestToast limited to
     * toasts raised by this test.
     */
    @Before
    fun loggedOut() {
        app.userHelper.logout()
        ShadowToast.reset()
    }

    @Test
    fun guestLogsInFirstThenSeesThePriceButNoPurchaseCompletes() {
        val main = launchMainIn(0)
        val ticket = openTicket(main)
        val card = topCard(ticket)
        // The masked comment is captured here so the final assertion can show the subscribe tap
        // left it unchanged.
        val comment = card.findViewById<TextView>(R.id.comment_txv).text.toString()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.btnShowPurchase).visibility)

        // A guest is asked to log in first.
        card.findViewById<View>(R.id.btnShowPurchase).performClick()
        waitUntil("the log-in bar", 5000) { texts(ticket).contains(ticket.getString(R.string.login_access_comments)) }
        // While logged out, no sheet holding btnSubscribe opens, so openSheet gives null.
        assertNull(openSheet(ticket, R.id.btnSubscribe))
        loginNewUser()
        card.findViewById<View>(R.id.btnShowPurchase).performClick()

        waitUntil("the price") { openSheet(ticket, R.id.txvPricePerMonth)?.findViewById<TextView>(R.id.txvPricePerMonth)?.text?.isNotEmpty() == true }
        val sheet = openSheet(ticket, R.id.txvPricePerMonth)!!
        assertEquals("$1.99 в месяц", sheet.findViewById<TextView>(R.id.txvPricePerMonth).text.toString())
        sheet.findViewById<View>(R.id.btnSubscribe).performClick()
        // Waits 300 ms of real time, then idles. Any reply to the subscribe tap has had a chance
        // to arrive before the checks. No toast, an unchanged isPaid, an open screen and a
        // still-visible purchase button together show that nothing was completed.
        Thread.sleep(300); idle()
        assertNull(ShadowToast.getLatestToast())
        assertEquals(false, PurchasesRepository.instance.isPaid.value)
        assertFalse(ticket.isFinishing)
        assertEquals(View.VISIBLE, topCard(ticket).findViewById<View>(R.id.btnShowPurchase).visibility)
        assertEquals(comment, topCard(ticket).findViewById<TextView>(R.id.comment_txv).text.toString())
    }

    @Test
    fun purchaseReportedByBillingUnmasksTheComment() {
        val main = launchMainIn(0)
        loginNewUser()
        // Reports a purchase of BillingController.PRODUCT_ID with the token "token". isPaid is
        // polled, not assumed, because the test does not rely on the report being applied at once.
        BillingClient.reportPurchaseForTest(BillingController.PRODUCT_ID, "token")
        waitUntil("the paid state") { PurchasesRepository.instance.isPaid.value == true }
        assertEquals(main.getString(R.string.purchase_paid), ShadowToast.getTextOfLatestToast())

        // The ticket opens only after isPaid is true, so its first card is bound in the paid
        // state: purchase button GONE, comment visible.
        val card = topCard(openTicket(main))
        assertEquals(View.GONE, card.findViewById<View>(R.id.btnShowPurchase).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.comment_txv).visibility)
    }

    /** Bottom bar tests -> the first category -> its first ticket. */
    private fun openTicket(main: MainActivity): TicketActivityView {
        bottomBar(main, R.id.bot_nav_tests)
        // Gives the item view at adapter position 0; the !! throws if that holder is not laid out
        // yet.
        fun RecyclerView.first() = findViewHolderForAdapterPosition(0)!!.itemView
        // Picks the list whose first CustomAdapter item is a CategoryOfTests and taps its first
        // title. The next line does the same with the TrafficRulesTest list to start a ticket.
        recyclerIn(main) { (it.adapter as? CustomAdapter<*>)?.getItem(0) is CategoryOfTests }.first().findViewById<View>(R.id.titleView).performClick()
        recyclerIn(main) { (it.adapter as? CustomAdapter<*>)?.getItem(0) is TrafficRulesTest }.first().performClick()
        return started(main, TicketActivityView::class.java).get()
    }

    private fun topCard(ticket: TicketActivityView): View {
        var card: View? = null
        // card is reassigned on every poll because the holder at position 0 may be absent or
        // rebound while the cards load. Polling ends only when its comment_txv has text, so the
        // returned card is never blank.
        waitUntil("the ticket's cards") {
            card = ticket.findViewById<RecyclerView>(R.id.container).findViewHolderForAdapterPosition(0)?.itemView
            card?.findViewById<TextView>(R.id.comment_txv)?.text?.isNotEmpty() == true
        }
        return card!!
    }
}
