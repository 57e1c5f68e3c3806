package com.quarivik.gameday.data.rest

/**
 * The image URL sits under the key "image".
 */
class ImageGson {
    var image: String? = null
}
