/*
 * Wraps an optional array of video categories under a data field.
 */
package com.quarivik.gameday.hogsplus.rest

class HogsVideoCategoriesData {
	var data: Array<HogsVideoCategory>? = null
}
