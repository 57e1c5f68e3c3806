/*
 * Room entity for the app_config table that holds app-wide settings, built from the REST
 * AppConfigGson by fromGson.
 */
package com.quarivik.gameday.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivik.gameday.data.rest.AppConfigGson

@Entity(tableName = "app_config")
data class AppConfig(
  @PrimaryKey var id: Long,
  var adsUrl: String?,
  var googleAnalyticsCode: String?,
  var eventBlocksCount: Int = 0,
  var newsBlocksCount: Int = 0,
  var privacyPolicyUrl: String?,
  var appFeedbackUrl: String?,
  var termsOfUseUrl: String?,
  var articlesCategory: Long = -1,
  var mobileOnlyArticlesCategory: Long = -1,
  var defaultTopic: String?,
  var defaultSeasonId: Long = -1,
) {
  companion object {
    /**
     * The id is always 0, so every config built here shares one primary key. If advertisement is
     * missing, adsUrl and the analytics code stay null and both block counts become 0. Missing
     * category or season ids become -1; for example, a null default_season_id gives
     * defaultSeasonId -1.
     */
    fun fromGson(gson: AppConfigGson) =
        AppConfig(
            id = 0,
            adsUrl = gson.advertisement?.advertisement_url,
            googleAnalyticsCode = gson.advertisement?.google_analytics_code,
            eventBlocksCount = gson.advertisement?.event_blocks_count ?: 0,
            newsBlocksCount = gson.advertisement?.news_blocks_count ?: 0,
            privacyPolicyUrl = gson.privacy_policy_url,
            appFeedbackUrl = gson.app_feedback_url,
            termsOfUseUrl = gson.terms_of_use_url,
            articlesCategory = gson.articles_category ?: -1,
            mobileOnlyArticlesCategory = gson.mobile_only_articles_category ?: -1,
            defaultTopic = gson.default_topic,
            defaultSeasonId = gson.default_season_id ?: -1,

            )
  }
}
