/*
 * Settings subtype of BlockContentSettingsGeneralGson that adds one nullable video item.
 */
package com.quarivik.gameday.hogsplus.rest

class CardContentSettingsGson : BlockContentSettingsGeneralGson() {
    var item: VideoItemGson? = null
}
