/*
 * One news entry of a news block, with optional article, sport and media fields plus a mutable ad
 * flag and page number. isEqual gives the per-item check that NewsBlock.isEqual runs for each
 * entry.
 */
package com.quarivik.gameday.model

import org.threeten.bp.LocalDate

data class NewsHomeBlock(
    val newsId: Long?,
    val sportId: Long?,
    val newsCoverUrl: String?,
    val newsTitle: String?,
    val newsUrl: String?,
    val sportName: String?,
    val newsDate: LocalDate?,
    val postFormat: String?,
    val videoUrl: String? = null,
    val sportShortName: String? = null,
    val sportIconUrl: String? = null,
    var hasAdView: Boolean = false,
    var page: Long?
) {

    // Compares every field except newsUrl
    fun isEqual(other: NewsHomeBlock?): Boolean {
        // A null entry never compares equal.
        if (other == null) return false
        // Two entries that differ only in their link therefore count as equal, while the generated
        // data-class equals would tell them apart.
        return this.newsId == other.newsId &&
                this.sportId == other.sportId &&
                this.newsCoverUrl == other.newsCoverUrl &&
                this.newsTitle == other.newsTitle &&
                this.sportName == other.sportName &&
                this.newsDate == other.newsDate &&
                this.postFormat == other.postFormat &&
                this.videoUrl == other.videoUrl &&
                this.sportShortName == other.sportShortName &&
                this.sportIconUrl == other.sportIconUrl &&
                this.hasAdView == other.hasAdView &&
                this.page == other.page
    }

}
