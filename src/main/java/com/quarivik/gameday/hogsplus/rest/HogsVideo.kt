/*
 * Holds a video's listing fields plus nullable detail fields such as stream, embed and captions
 * URLs, and access state.
 */
package com.quarivik.gameday.hogsplus.rest

/**
 * Only slug and title lack defaults; page starts at -1.
 */
data class HogsVideo(
    var slug: String,
    var title: String?,
    var imageUrl: String? = null,
    var datePublished: String? = null,
    var imageWasRequested: Boolean = false,
	var sort: Int = 0,
    var page: Int = -1,

	var id: Long? = null,
	var description: String? = null,
	var streamUrl: String? = null,
	var embedUrl: String? = null,
	var captionsUrl: String? = null,
	var durationString: String? = null,
	var accessType: String? = null,
	var accessGranted: Boolean = false,
	var categories: MutableList<HogsVideoCategory>? = null
)
