/*
 * Settings type for video blocks, adding one video string field.
 */
package com.quarivik.gameday.hogsplus.rest

class VideoContentSettingsGson : BlockContentSettingsGeneralGson() {
    var video: String? = null
}
