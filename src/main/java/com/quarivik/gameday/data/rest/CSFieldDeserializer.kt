/*
 * Gson deserializer that turns each custom-page field entry into a CSField. An entry with a
 * "field" key keeps its name, and its "value" is converted by name into a String, Boolean, CSEvent
 * or CSImage. An entry without that key has its image, title, link and button keys copied into the
 * matching properties. Nested objects are parsed by a private Gson rather than the context Gson
 * supplies.
 */
package com.quarivik.gameday.data.rest

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CSFieldDeserializer: JsonDeserializer<CSField> {
    /**
     * Built once per deserializer instance and lenient; it parses the nested CSEvent and CSImage
     * values with WMTAdapterFactory registered.
     */
    private val gson: Gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapterFactory(WMTAdapterFactory())
            .create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CSField {
        // asJsonObject throws IllegalStateException when the element is not a JSON object; a null
        // json yields a null obj, which takes the first branch and returns an empty CSField.
        val obj = json?.asJsonObject
        val field = CSField()
        if (obj == null || obj.has("field")) {
            val fieldName = obj?.get("field")?.asString
            field.field = fieldName
            val value = obj?.get("value")
            // A missing name or a null value returns the field with only its name set.
            if (fieldName == null || value == null || value.isJsonNull) {
                return field
            }
            // Names not listed leave value null. {"field":"title","value":"Home"} stores "Home",
            // and {"field":"is_enabled","value":true} stores Boolean true.
            when (fieldName) {
                "title", "subtitle", "placement", "block_title", "event_title", "button_title",
                "button_link", "uuid", "from", "to", "date", "link", "live_like_program_id",
                "stream_id", "stream_url", "banner_url" -> field.value = value.asString
                "event" -> field.value = gson.fromJson(value, CSEvent::class.java)
                "image", "background_image", "banner_image" ->
                    field.value = gson.fromJson(value, CSImage::class.java)
                "is_enabled", "is_title_displayed", "is_score_displayed" ->
                    field.value = value.asBoolean
            }
        } else {
            // Entries without a "field" key carry image/link data directly
            if (obj?.has("image") == true) {
                // No null check is needed here, because Gson returns null when asked to parse a
                // JSON null.
                val imageJson = obj.get("image")
                field.image = gson.fromJson(imageJson, CSImage::class.java)
            }
            if (obj?.has("title") == true) {
                val fieldTitle = obj.get("title")
                // The null check matters because asString on a JSON null throws
                // UnsupportedOperationException.
                if (!fieldTitle.isJsonNull) field.title = fieldTitle.asString
            }
            if (obj?.has("link") == true) {
                val link = obj.get("link")
                if (!link.isJsonNull) field.link = link.asString
            }
            if (obj?.has("button_title") == true) {
                val btnTitle = obj.get("button_title")
                if (!btnTitle.isJsonNull) field.btnTitle = btnTitle.asString
            }
            if (obj?.has("button_link") == true) {
                val btnLink = obj.get("button_link")
                if (!btnLink.isJsonNull) field.btnLink = btnLink.asString
            }
        }
        return field
    }
}
