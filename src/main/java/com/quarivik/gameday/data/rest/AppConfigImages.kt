/*
 * Holds the image references of the app configuration, each null when the payload omits it.
 */
package com.quarivik.gameday.data.rest

class AppConfigImages {
    var splash_image: String? = null
    var logo_image: String? = null
    var logo_image_small: String? = null
}
