/*
 * Wrapper holding an array of menu items under a data field.
 */
package com.quarivik.gameday.hogsplus.rest

class MenuItemsGson {
    var data: Array<MenuItemGson>? = null
}
