/*
 * HogsRestClient's Gson reads this type through SettingsDeserializer; all fields are nullable.
 */
package com.quarivik.gameday.hogsplus.rest

class BlockContentGson {
    var type: String? = null
    var title: String? = null
    var sort: Int? = null
    var settings: BlockContentSettingsGeneralGson? = null
}
