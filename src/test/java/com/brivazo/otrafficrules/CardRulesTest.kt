/*
 * Checks `TicketCard`'s answer rules on plain objects, without Robolectric. Cards are built with
 * `corrects` or a single `correct`, then given picks. The last test rebuilds a card with `setFrom`
 * from Gson's untyped map and compares it to Gson's direct reading.
 */
package com.brivazo.otrafficrules

import com.brivazo.otrafficrules.objects.TicketCard
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The answer rules of a card, and how a card comes back from the JSON of a past attempt. */
class CardRulesTest {

    /**
     * `correct` is named, so calls such as `card(correct = 2)` leave `corrects` empty.
     */
    private fun card(vararg corrects: Int, correct: Int? = null) = TicketCard().also {
        it.corrects = ArrayList(corrects.toList())
        it.correct = correct
    }

    /**
     * Replaces the picks, so each call sets the full selection.
     */
    private fun TicketCard.pick(vararg answers: Int) = apply { answerSelects = ArrayList(answers.toList()) }

    @Test
    fun aCardIsAnsweredByAWrongPickOrByAllRightOnes() {
        // With `corrects` 1 and 3: no pick or just 1 is still open, a wrong 2 ends the card, and 3
        // then 1 ends it in any order.
        assertFalse(card(1, 3).answersSelected())
        assertFalse(card(1, 3).pick(1).answersSelected())
        assertTrue(card(1, 3).pick(2).answersSelected())
        assertTrue(card(1, 3).pick(3, 1).answersSelected())
    }

    @Test
    fun onlyExactlyTheRightPicksCountAsRight() {
        assertTrue(card(1, 3).pick(3, 1).answersSelectRight())
        // The extra wrong pick 2 fails despite both right ones being present.
        assertFalse(card(1, 3).pick(1, 2, 3).answersSelectRight())
        assertFalse(card(1, 3).pick(1).answersSelectRight())
        // without corrects the single correct decides
        assertTrue(card(correct = 2).pick(2).answersSelectRight())
        assertTrue(card(correct = 2).answerSelectRight(2))
        assertFalse(card(correct = 2).answerSelectRight(1))
    }

    @Test
    fun setFromRebuildsTheCardGsonReads() {
        val json = """{"id":7,"question":"Q","answers":["a","b"],"img":"i.png","corrects":[2],"answerSelect":1,
            |"answerSelects":[1],"comment":"C","timer":12}""".trimMargin()
        @Suppress("UNCHECKED_CAST")
        val map = Gson().fromJson(json, LinkedTreeMap::class.java) as LinkedTreeMap<String, Any>
        val card = TicketCard().apply { setFrom(map) }
        val read = Gson().fromJson(json, TicketCard::class.java)
        assertEquals(read, card)
        // JSON `timer` 12 lands in `time`.
        assertEquals(listOf(7, 12, 1), listOf(card.id, card.time, card.answerSelects!![0]))
        // Pick 1 against `corrects` [2] is wrong.
        assertFalse(card.answersSelectRight())
        // Changing only the picks on a copy breaks equality, so `equals` covers `answerSelects`.
        assertNotEquals(read, TicketCard(card).also { it.answerSelects = arrayListOf(2) })
        map.remove("timer")
        // With `timer` gone, `time` stays 0.
        assertEquals(0, TicketCard().apply { setFrom(map) }.time)
    }
}
