/*
 * Room entity for a custom push topic row, built from a REST Gson object, where a response without
 * an id yields no entity.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivik.gameday.data.rest.PushCustomTopicGson

@Entity(tableName = "custom_push_topics")
data class CustomPushTopic(
        @PrimaryKey var id: String,
        var label: String? = null,
        var topicName: String? = null,
        var isEnabled: Boolean = false) {

    companion object {
        fun fromGson(gson: PushCustomTopicGson): CustomPushTopic? {
            val id = gson.id
            // The id is the primary key, so an id-less response is dropped; isEnabled keeps its
            // false default.
            if (id == null) {
                return null
            } else {
                return CustomPushTopic(id, gson.label, gson.topic_name)
            }
        }
    }
}
