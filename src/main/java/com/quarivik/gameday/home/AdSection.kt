/*
 * A home section for an ad slot, with block index 0 unless another is given.
 */
package com.quarivik.gameday.home

class AdSection(private val index: Int = 0): ContentSection() {
    override fun getBlockIndex(): Int {
        return index
    }

    override fun getType(): Int {
        return ContentSection.TYPE_AD
    }

    override fun getCopy(): ContentSection {
        return this
    }

    /**
     * Reports a match against any section, of any type.
     */
    override fun isEqual(other: ContentSection): Boolean {
        return true
    }
}
