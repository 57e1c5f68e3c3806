/*
 * Turns an ExoPlayer Download into a flat item for the downloads list, reading title, image and
 * duration from the JSON stored in the request's custom data, and can turn that item back into a
 * HogsVideo.
 */
package com.quarivik.gameday.hogsplus.model

import com.quarivik.gameday.hogsplus.rest.HogsVideo
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlin.math.roundToInt

data class HogsDownload(
    var slug: String,
    var state: Int?=-1,
    var title: String?,
    var imageUrl: String?,
    var downloadPercents: Int?,
    var totalBytes: Long?,
    var duration: String?)
{
    companion object {
        fun fromDownload(item: Download): HogsDownload {
            // Defaults to the request id, which also becomes the item's slug.
            var title = item.request.id
            var slug: String? = null
            var duration: String? = ""
            try{
                val dataString: String = Util.fromUtf8Bytes(item.request.data)
                if(dataString != ""){
                    val dataJson : JsonElement = JsonParser.parseString(dataString)
                    if(dataJson.isJsonObject){
                        // A missing title makes this call throw, and the outer catch then resets
                        // title, image and duration to their defaults.
                        title = dataJson.asJsonObject["title"].asString
                        try {
                            // Despite its name, this local holds the imageUrl field and fills the
                            // imageUrl property; if imageUrl is missing it stays null, and if only
                            // duration is missing the image is kept and duration becomes empty.
                            slug = dataJson.asJsonObject["imageUrl"].asString
                            duration = dataJson.asJsonObject["duration"].asString
                        } catch (e: Exception) {
                            e.printStackTrace()
                            duration = ""
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                title = item.request.id
                slug=null
                duration = ""
            }
            return HogsDownload(
                item.request.id,
                item.state,
                title,
                slug,
                item.percentDownloaded.roundToInt(),
                item.bytesDownloaded,
                duration
            )
        }
    }

    fun getHogsVideo(): HogsVideo{
        return HogsVideo(
            slug,
            title,
            imageUrl,
            null,
            true,
            0,
            0,
            null,
            null,
            null,
            null,
            null,
            duration,
            null,
            true
        )
    }
}
