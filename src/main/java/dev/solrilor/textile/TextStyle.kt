package dev.solrilor.textile

public data class TextStyle(
    public val propertiesByName: Map<PropertyKey<*>, Property<*>>
) {

    /**
     * Ordered by PropertyKey.compareTo, so indexed keys come before named ones.
     */
    public fun getProperties(): List<Property<*>> =
        this.propertiesByName.values.sortedBy { it.key }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(key: PropertyKey<T>): Property<T>? =
        propertiesByName[key] as? Property<T>

    /**
     * Later properties replace earlier ones with the same key, both among props and against
     * existing entries.
     *
     * With no properties given, the same instance is returned rather than a copy.
     */
    public fun withProperties(vararg props: Property<*>): TextStyle =
        if (props.isEmpty())
            this
        else
            TextStyle(
                propertiesByName + props.associateBy { it.key }
            )

    public fun inherited(parent: TextStyle): TextStyle {
        val newProperties = parent.propertiesByName + propertiesByName
        // A parent key already set here is overridden by this style's value, so an unchanged size
        // means the parent added nothing and this instance can be reused.
        return if (newProperties.size == propertiesByName.size) this
        else TextStyle(newProperties)
    }

    override fun toString(): String =
        buildString {
            append("Style[")
            getProperties().forEachIndexed { index, prop ->
                if (index > 0)
                    append(", ")
                append(prop.key.name)
                append("=")
                append(prop.value)
            }
            append("]")
        }

    public data class PropertyKey<T>(val name: String, val sortIndex: Int? = null) : Comparable<PropertyKey<*>> {

        // Keys with a sort index come first, in index order; the rest are ordered by name.
        override fun compareTo(other: PropertyKey<*>): Int =
            if (sortIndex != null && other.sortIndex != null) sortIndex.compareTo(other.sortIndex)
            else if (sortIndex != null) -1
            else if (other.sortIndex != null) 1
            else name.compareTo(other.name)

        override fun toString(): String =
            name

    }

    public data class Property<T> @JvmOverloads constructor(
        val key: PropertyKey<T>,
        val value: T,
        val left: String? = null,
        val right: String? = null
    )

    public companion object {

        @JvmField
        public val EMPTY: TextStyle =
            TextStyle(emptyMap())

    }

}
