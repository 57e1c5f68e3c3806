/*
 * Wrapper holding an array of menu sections under a data field.
 */
package com.quarivik.gameday.hogsplus.rest

class MenuResponseGson {
    var data: Array<MenuSectionGson>? = null
}
