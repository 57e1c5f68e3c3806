/*
 * Makes empty JSON objects and empty arrays read as null for any non-array type Gson asks it
 * about. create returns null for array types, so Gson picks another adapter for them. For other
 * types it wraps the next adapter in Gson's chain. Reading first parses the value into a tree,
 * then hands non-empty objects, arrays and primitives to that adapter. Writing passes straight
 * through to the wrapped adapter.
 */
package com.quarivik.gameday.data.rest

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class WMTAdapterFactory: TypeAdapterFactory {
    @Override
    override fun <T: Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {

        var delegate: TypeAdapter<T>? = null
        var elementAdapter: TypeAdapter<JsonElement>? = null

        if(type?.rawType == null || type.rawType.isArray)
            return null

        // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would have
        // used without it, and reading does not recurse back here.
        delegate = if (gson != null) gson.getDelegateAdapter(
            this,
            type
        )else null
        elementAdapter = if (gson != null) gson.getAdapter(JsonElement::class.java) else null

        // Empty objects and empty arrays are read as null
        return object : TypeAdapter<T>() {

            @Override
            override fun write(out: JsonWriter?, value: T?) {
                delegate?.write(out,value)
            }

            @Override
            override fun read(reader: JsonReader?): T? {
                val jsonElement = elementAdapter?.read(reader)

                if (jsonElement?.isJsonObject == true) {
                    val obj = jsonElement.asJsonObject

                    if(obj?.entrySet()?.isEmpty() == true) {
                        Log.d("JsonEmpty", "Found empty entry set for: ${obj }")
                        return null
                    }
                    return delegate?.fromJsonTree(obj)
                }
                else  if (jsonElement?.isJsonArray == true) {
                    val obj =   jsonElement.asJsonArray

                    if(obj != null && obj.size() == 0) {
                        Log.d("JsonEmpty", "Found empty array for: ${obj}")
                        return null
                    }

                    return delegate?.fromJsonTree(jsonElement)
                }
                else if (jsonElement?.isJsonPrimitive == true){
                    return delegate?.fromJsonTree(jsonElement)
                }
                // A JSON null falls through to here and gives null, so "overall": null stays null.
                return null

            }
        }
    }
}
