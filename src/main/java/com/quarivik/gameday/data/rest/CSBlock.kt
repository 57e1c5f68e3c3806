/*
 * Models one custom-page block and compares blocks structurally: type and title must match, the
 * fields arrays must have equal length, and each pair of fields at the same index must pass
 * CSField.isEqual. is_array takes no part in the comparison.
 */
package com.quarivik.gameday.data.rest

class CSBlock {
    var type: String? = null
    var title: String? = null
    var is_array: Boolean? = null
    var fields: Array<CSField>? = null

    fun isEqual(other: CSBlock?): Boolean {
        if (other == null) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (title != other.title) {
            return false
        }
        // Two null arrays pass this check and the loop then runs zero times, so such blocks
        // compare equal.
        if (fields?.size != other.fields?.size) {
            return false
        }
        for (i in 0 until (fields?.size ?: 0)) {
            val field1 = fields?.getOrNull(i)
            val field2 = other.fields?.getOrNull(i)
            if (field1 == null || field2 == null) {
                return false
            }
            if (!field1.isEqual(field2)) {
                return false
            }
        }
        return true
    }
}
