/*
 * Turns a single-video response into a HogsVideo, or null when the body or its slug is missing.
 * The slug's return null leaves the whole getter, so a slugless video yields nothing, not a
 * partial object.
 */
package com.quarivik.gameday.hogsplus.rest

class HogsVideoDataGson {
    var data: HogsVideoGson? = null

    val video: HogsVideo?
        get() {
            val vid = data ?: return null
            // Fixed values here: imageWasRequested is true, sort is 0, page is 1. A missing
            // access_granted becomes false.
            return HogsVideo(
                    slug = vid.slug ?: return null,
                    title = vid.title,
                    imageUrl = vid.preview_url,
                    datePublished = vid.published_at,
                    imageWasRequested = true,
                    sort = 0,
                    page = 1,
                    categories = vid.categories?.data?.toMutableList(),
                    id = vid.id,
                    description = vid.content?.description,
                    streamUrl = vid.stream_url,
                    embedUrl = vid.embed_url,
                    captionsUrl = vid.captions_url,
                    durationString = vid.duration_string,
                    accessType = vid.access_type,
                    accessGranted = vid.access_granted ?: false)
        }
}
