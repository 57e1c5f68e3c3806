/*
 * Turns an empty JSON array into null, so [] sent for an object field reads as null. Anything else
 * is read with its own lenient Gson instance rather than the passed context, so adapters
 * registered on the calling Gson are not applied.
 */
package com.quarivik.gameday.data.rest

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NulledArrayDeserializer<T> : JsonDeserializer<T> {
    private val gson: Gson = GsonBuilder().setLenient().create()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        if (json?.isJsonArray == true && (json as? JsonArray)?.size() == 0) {
            return null
        }
        return json?.let { gson.fromJson(it, typeOfT) }
    }
}
