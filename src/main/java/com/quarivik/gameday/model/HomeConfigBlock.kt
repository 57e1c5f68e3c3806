/*
 * Base home block identified by name and sort. isEqual returns false for null and otherwise
 * compares only those two fields.
 */
package com.quarivik.gameday.model

open class HomeConfigBlock(
    var name: String? = null,
    var sort: Int = 0
) {

    fun isEqual(other: HomeConfigBlock?): Boolean {
        return if (other == null)
            false
        else
            this.name == other.name && this.sort == other.sort
    }
}
