/*
 * Checks which callbacks ObservableArrayList sends to its listener, which logs each one as a
 * string into calls. Each change that alters the list reports its own callback followed by inAll,
 * and calls that alter nothing report nothing.
 */
package com.brivazo.otrafficrules

import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayListListener
import org.junit.Assert.assertEquals
import org.junit.Test

/** The study screens redraw their answer strip from what ObservableArrayList tells its listener. */
class ObservableArrayListTest {
    private val calls = ArrayList<String>()
    /**
     * JUnit 4 creates a new instance for each test, so every test starts with an empty list and an
     * empty calls log.
     */
    private val list = ObservableArrayList(object : ObservableArrayListListener<String> {
        override fun add(t: String) { calls += "add $t" }
        override fun set() { calls += "set" }
        override fun remove() { calls += "remove" }
        override fun addAll() { calls += "addAll" }
        override fun clear() { calls += "clear" }
        override fun removeRange() { calls += "removeRange" }
        override fun retainAll() { calls += "retainAll" }
        override fun inAll() { calls += "inAll" }
    })

    @Test
    fun eachChangeIsToldThenInAll() {
        list.add("a")
        list.addAll(listOf("b", "c"))
        list[0] = "z"
        list.remove("b")
        list.clear()
        // addAll reports once for two elements, add carries its element, and list[0] = "z" reports
        // as set.
        assertEquals(listOf("add a", "inAll", "addAll", "inAll", "set", "inAll", "remove", "inAll", "clear", "inAll"), calls)
    }

    @Test
    fun changesThatChangeNothingAreNotTold() {
        list.add("a")
        // The log is cleared after seeding "a", so only the calls below are checked.
        calls.clear()
        list.remove("missing")
        list.addAll(emptyList())
        list.removeAll(listOf("missing"))
        // Keeping the only element present leaves the list unchanged, so retainAll stays silent.
        list.retainAll(listOf("a"))
        assertEquals(emptyList<String>(), calls)
    }
}
