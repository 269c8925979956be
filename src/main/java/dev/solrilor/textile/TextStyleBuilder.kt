/*
 * Defers making a TextStyle until build is called; as a fun interface, it accepts lambdas.
 */
package dev.solrilor.textile

public fun interface TextStyleBuilder {

    public fun build(): TextStyle

    public companion object {

        /**
         * Every build call returns the shared TextStyle.EMPTY instance rather than a new style.
         */
        @JvmField
        public val EMPTY: TextStyleBuilder =
            TextStyleBuilder { TextStyle.EMPTY }

    }

}
