/*
 * A home section showing a header text, with block index 0 by default.
 */
package com.quarivik.gameday.home

class HeaderSection(val text: String, var index: Int = 0): ContentSection() {
    override fun getType(): Int {
        return TYPE_HEADER
    }

    override fun getBlockIndex(): Int {
        return index
    }

    override fun getCopy(): HeaderSection {
        return this
    }

    /**
     * Never matches another section, not even a header with the same text.
     */
    override fun isEqual(other: ContentSection): Boolean {
        return false
    }
}
