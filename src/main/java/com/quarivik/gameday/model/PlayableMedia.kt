package com.quarivik.gameday.model

/**
 * Every member is non-null, so implementers must map missing values to some string.
 */
interface PlayableMedia {
    val mediaId: String
    val mediaUrl: String
    val mediaTitle: String
    val mediaSubtitle: String
    val mediaCoverUrl: String
}
