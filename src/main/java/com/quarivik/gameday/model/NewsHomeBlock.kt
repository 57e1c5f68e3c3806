package com.quarivik.gameday.model

import org.threeten.bp.LocalDate

/**
 * The generated equals and hashCode also cover newsUrl and the mutable hasAdView and page, so
 * changing those changes the hash.
 */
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
        if (other == null) return false
        val data = other as NewsHomeBlock
        // Unlike the generated equals, two items that differ only in newsUrl count as equal here.
        return this.newsId == data.newsId &&
                this.sportId == data.sportId &&
                this.newsCoverUrl == data.newsCoverUrl &&
                this.newsTitle == data.newsTitle &&
                this.sportName == data.sportName &&
                this.newsDate == data.newsDate &&
                this.postFormat == data.postFormat &&
                this.videoUrl == data.videoUrl &&
                this.sportShortName == data.sportShortName &&
                this.sportIconUrl == data.sportIconUrl &&
                this.hasAdView == data.hasAdView &&
                this.page == data.page
    }

}
