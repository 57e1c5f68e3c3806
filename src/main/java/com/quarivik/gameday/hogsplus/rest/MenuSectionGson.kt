/*
 * A menu section with a nullable target string and a nullable items holder.
 */
package com.quarivik.gameday.hogsplus.rest

class MenuSectionGson {
    var target: String? = null
    var items: MenuItemsGson? = null
}
