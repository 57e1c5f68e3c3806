/*
 * Response wrapper shared by the custom-pages endpoints; the page content sits under data.
 */
package com.quarivik.gameday.data.rest

class CustomPageGson {
    var data: CSData? = null
}
