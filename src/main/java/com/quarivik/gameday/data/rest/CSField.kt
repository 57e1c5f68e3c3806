/*
 * Holds one custom-page field. It is either a named entry whose parsed payload sits in value, or
 * an unnamed image and link entry using the other properties. CSFieldDeserializer decides which
 * one.
 */
package com.quarivik.gameday.data.rest

class CSField {
    var field: String? = null
    var value: Any? = null
    var image: CSImage? = null
    var title: String? = null
    var link: String? = null
    var btnTitle: String? = null
    var btnLink: String? = null

    // Only unnamed fields (image/link entries) can compare as equal
    fun isEqual(other: CSField): Boolean {
        if (field == null && other.field == null) {
            // Images compare only by url, so two null images, or a null image and one with a null
            // url, still match.
            if (image?.url == other.image?.url && title == other.title &&
                link == other.link && btnTitle == other.btnTitle &&
                btnLink == other.btnLink) {
                return true
            }
        }
        return false
    }
}
