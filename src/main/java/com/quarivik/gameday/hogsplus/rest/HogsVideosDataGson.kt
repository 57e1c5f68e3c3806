/*
 * Converts a page of listed videos into HogsVideo rows tagged with the given page number and sort
 * 0. It returns an empty list when data is null.
 */
package com.quarivik.gameday.hogsplus.rest

class HogsVideosDataGson {
    var data: Array<HogsVideoGson>? = null

    fun getVideos(page: Int, imageWasRequested: Boolean = false): List<HogsVideo> {
        return mutableListOf<HogsVideo>().apply {
            data?.forEach {
                // Entries without a slug are dropped. The slug is read again with !! because a
                // mutable property of another object cannot be smart-cast.
                if (it.slug != null) {
                    add(HogsVideo(
                            slug = it.slug!!,
                            title = it.title,
                            imageUrl = it.preview_url,
                            datePublished = it.published_at,
                            imageWasRequested = imageWasRequested,
                            sort = 0,
                            page = page
                    ))
                }
            }
        }
    }
}
