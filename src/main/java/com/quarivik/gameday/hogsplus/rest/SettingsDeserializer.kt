/*
 * Turns a JSON block object into a BlockContentGson by reading type, title and sort by hand. It
 * then picks the class for the settings object from the type string.
 */
package com.quarivik.gameday.hogsplus.rest

import com.quarivik.gameday.data.rest.WMTAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SettingsDeserializer : JsonDeserializer<BlockContentGson> {
    /**
     * Created once per deserializer and reused for every settings parse. It is separate from the
     * passed context, and lenient mode accepts relaxed JSON syntax.
     */
    private val gson = GsonBuilder().setLenient().registerTypeAdapterFactory(WMTAdapterFactory()).create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BlockContentGson {
        val block = BlockContentGson()
        // A null json gives a block with every field at its default; asJsonObject throws if the
        // element is not an object.
        val element = json?.asJsonObject

        element?.let {
            if (it.has("type")) {
                val jsonElement = it.get("type")
                // A key that is present but JSON null sets the field to null, while a missing key
                // leaves its default.
                block.type = if (jsonElement.isJsonNull) null else jsonElement.asString
            }
            if (it.has("title")) {
                val jsonElement = it.get("title")
                block.title = if (jsonElement.isJsonNull) null else jsonElement.asString
            }
            if (it.has("sort")) {
                val jsonElement = it.get("sort")
                // asInt turns the string "3" into 3 and throws on a non-numeric string such as
                // "x".
                block.sort = if (jsonElement.isJsonNull) null else jsonElement.asInt
            }
            // The shape of "settings" depends on the block type
            val settings = it.get("settings")
            // type must be read first because it chooses the class. An unlisted type such as
            // "banner" gives null settings, and a missing type leaves settings unset.
            if (settings != null && !settings.isJsonNull && block.type != null) {
                block.settings = when(block.type) {
                    "all-access" -> gson.fromJson(settings, AllAccessContentSettingsGson::class.java)
                    "best" -> gson.fromJson(settings, BestContentSettingsGson::class.java)
                    "card" -> gson.fromJson(settings, CardContentSettingsGson::class.java)
                    "grid" -> gson.fromJson(settings, GridContentSettingsGson::class.java)
                    "road" -> gson.fromJson(settings, RoadContentSettingsGson::class.java)
                    "video" -> gson.fromJson(settings, VideoContentSettingsGson::class.java)
                    "grid-pagination" -> gson.fromJson(settings, GridPaginationContentSettingsGson::class.java)
                    "podcasts" -> gson.fromJson(settings, PodcastsSettingsGson::class.java)
                    else -> null
                }
            }
        }
        return block
    }
}
