/*
 * Room entity row for the app's splash and logo images. It stores server URLs next to local path
 * fields, which both factories leave null.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivik.gameday.data.rest.AppConfigGson
import org.threeten.bp.LocalDateTime

@Entity(tableName = "images_config")
data class ImagesConfig(
    @PrimaryKey val id: Long,
    var splash_image_path: String?,
    var logo_image_path: String?,
    var logo_image_small_path: String?,
    var splash_image_url: String?,
    var logo_image_url: String?,
    var logo_image_small_url: String?,
    var dateUpdated: LocalDateTime
) {

    companion object {

        /**
         * Always builds a row with id 0 and null local paths. A null gson or a missing images
         * section gives null URLs. dateUpdated is the current local date and time.
         */
        fun fromGson(gson: AppConfigGson?): ImagesConfig {
            return ImagesConfig(
                id = 0,
                splash_image_path = null,
                logo_image_path = null,
                logo_image_small_path = null,
                splash_image_url = gson?.images?.splash_image,
                logo_image_url = gson?.images?.logo_image,
                logo_image_small_url = gson?.images?.logo_image_small,
                dateUpdated = LocalDateTime.now()
            )
        }

        /**
         * Same shape as fromGson, but with fixed URLs. The small logo URL is the same as the main
         * logo URL.
         */
        fun getFakeImages() = ImagesConfig(
            id = 0,
            splash_image_path = null,
            logo_image_path = null,
            logo_image_small_path = null,
            splash_image_url = "https://media.example/2021/01/5ae55f19-appintroscreen_50pct.jpg",
            logo_image_url = "https://media.example/2020/08/c4a61986-main_logo.png",
            logo_image_small_url = "https://media.example/2020/08/c4a61986-main_logo.png",
            dateUpdated = LocalDateTime.now()
        )

    }

}
