/*
 * Tests build styles from TextStyle.EMPTY with withProperties and check the resulting property
 * list, lookup by key, merging with a parent, text form and the empty builder. The shared keys
 * give one indexed key (size) and two unindexed ones, so the ordering checks compare index order
 * against name order.
 */
package dev.solrilor.textile

import dev.solrilor.textile.TextStyle.Property
import dev.solrilor.textile.TextStyle.PropertyKey
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

public class TextStyleTest {

    private val size = PropertyKey<Int>("size", sortIndex = 1)
    private val bold = PropertyKey<Boolean>("bold")
    private val color = PropertyKey<String>("color")

    @Test
    public fun withPropertiesAddsAndLaterReplaces() {
        // Within one call the later bold entry wins, leaving a single bold=true.
        val style = TextStyle.EMPTY.withProperties(Property(bold, false), Property(bold, true))
        assertEquals(listOf(Property(bold, true)), style.getProperties())
        val next = style.withProperties(Property(bold, false), Property(color, "red"))
        assertEquals(listOf(Property(bold, false), Property(color, "red")), next.getProperties())
        // With no arguments the same instance comes back, not an equal copy.
        assertSame(next, next.withProperties())
    }

    @Test
    public fun getFindsPropertyByKey() {
        val style = TextStyle.EMPTY.withProperties(Property(color, "red"))
        assertEquals("red", style[color]?.value)
        assertNull(style[bold])
    }

    @Test
    public fun propertiesListIndexedKeysFirstThenByName() {
        val first = PropertyKey<Int>("weight", sortIndex = 0)
        val style = TextStyle.EMPTY.withProperties(
            Property(color, "red"), Property(size, 12), Property(bold, true), Property(first, 400)
        )
        // Expected order: indexed keys by index (weight 0, size 1), then unindexed keys by name,
        // so bold comes before color.
        assertEquals(listOf(first, size, bold, color), style.getProperties().map { it.key })
    }

    @Test
    public fun inheritedTakesMissingParentKeysOnly() {
        val parent = TextStyle.EMPTY.withProperties(Property(color, "black"), Property(size, 10))
        val child = TextStyle.EMPTY.withProperties(Property(color, "red"))
        val merged = child.inherited(parent)
        // The child's red overrides the parent's black, and only size, which the child lacks, is
        // taken from the parent.
        assertEquals(listOf(Property(size, 10), Property(color, "red")), merged.getProperties())
        // Merging again adds nothing, so the same object is returned.
        assertSame(merged, merged.inherited(parent))
    }

    @Test
    public fun toStringPrintsPropertiesInKeyOrder() {
        val style = TextStyle.EMPTY.withProperties(Property(color, "red"), Property(size, 12))
        assertEquals("Style[size=12, color=red]", style.toString())
    }

    @Test
    public fun emptyBuilderBuildsEmptyStyle() {
        assertSame(TextStyle.EMPTY, TextStyleBuilder.EMPTY.build())
    }

}
