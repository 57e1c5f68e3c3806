/*
 * A menu entry with a nullable title and link, both null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class MenuItemGson {
    var title: String? = null
    var link: String? = null
}
