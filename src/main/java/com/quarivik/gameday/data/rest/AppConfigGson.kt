/*
 * Response body of ArkansasAPI.getAppConfig, gathering site URLs, menu, sports, push topics and
 * in-venue settings in one object. Every property is nullable and starts as null, so a key missing
 * from the payload stays null and each reader must handle that. Advertisement and image settings
 * live in AppConfigAdvertisement and AppConfigImages.
 */
package com.quarivik.gameday.data.rest

import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.model.SportItem

class AppConfigGson {
    var base_url: String? = null
    var articles_category: Long? = null
    var mobile_only_articles_category: Long? = null
    var privacy_policy_url: String? = null
    var terms_of_use_url: String? = null
    var app_feedback_url: String? = null
    var app_menu: Array<MenuItem>? = null
    var advertisement: AppConfigAdvertisement? = null
    var images: AppConfigImages? = null
    var default_topic: String? = null
    var server_time: ServerTime? = null
    var default_season_id: Long? = null
    var sports: Array<SportItem>? = null
    var supported_custom_pages_types: Array<String>? = null
    var in_venue_mode_enabled: Boolean? = null
    var in_venue_title: String? = null
    var locations_topics: Array<LocationTopicGson>? = null
    var gameday_label: String? = null
    var custom_push_topics: Array<PushCustomTopicGson>? = null
}
