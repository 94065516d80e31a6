/*
 * Pins the behaviour of StringListUtils and of the two-field Pair. Concatenation keeps order and
 * duplicates and returns the non-null argument itself. Mapping to empty strings keeps the list
 * size. Pairs compare, hash and print by their two fields, nulls included.
 */
package util

import app.core2.Item
import app.core2.StringListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ListsAndPairTest {
    @Test
    fun concatListsKeepsOrderAndDuplicatesAndPassesNullsThrough() {
        val first = listOf("a", "b")
        val second = listOf("b")
        assertEquals(listOf("a", "b", "b"), StringListUtils.concatLists(first, second))
        assertSame(first, StringListUtils.concatLists(first, null))
        assertSame(second, StringListUtils.concatLists(null, second))
        assertNull(StringListUtils.concatLists(null, null))
    }

    @Test
    fun mapToEmptyStringsKeepsTheSizeAndRejectsNullElements() {
        assertEquals(listOf("", ""), StringListUtils.mapToEmptyStrings(listOf(Item(), Item())))
        assertNull(StringListUtils.mapToEmptyStrings(null))
        // A null element fails with NullPointerException instead of being mapped or skipped.
        assertThrows(NullPointerException::class.java) { StringListUtils.mapToEmptyStrings(listOf(Item(), null)) }
    }

    /**
     * The Pair used here is built empty and filled through its writable first and second fields,
     * so this helper sets both.
     */
    private fun <F, S> pair(first: F, second: S) = Pair<F, S>().also { it.first = first; it.second = second }

    @Test
    fun pairEqualityHashAndText() {
        assertEquals(pair("a", 1), pair("a", 1))
        assertEquals(pair("a", 1).hashCode(), pair("a", 1).hashCode())
        assertNotEquals(pair("a", 1), pair("a", 2))
        assertEquals(pair(null, null), pair(null, null))
        assertEquals(0, pair("x", "x").hashCode())
        assertEquals("Pair{a null}", pair("a", null).toString())
    }
}
