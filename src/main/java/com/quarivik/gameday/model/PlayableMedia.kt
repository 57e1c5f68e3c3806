package com.quarivik.gameday.model

/**
 * Only mediaId is always set; the other members may be missing (null).
 */
interface PlayableMedia {
    val mediaId: String
    val mediaUrl: String?
    val mediaTitle: String?
    val mediaSubtitle: String?
    val mediaCoverUrl: String?
}
