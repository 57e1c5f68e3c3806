/*
 * Groups an optional title and list of MediaStore.Video with a sort integer defaulting to 0.
 */
package com.quarivik.gameday.hogsplus.rest

import android.provider.MediaStore

data class HistoryCategory (
    var title: String?=null,
    var items: List<MediaStore.Video>? = null,
    var sort: Int = 0,

    )
