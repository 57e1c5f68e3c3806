package com.quarivik.gameday.model

/**
 * integration_type is a plain string, and sort defaults to 0.
 */
data class MenuItem(
    val id: Long,
    val title: String?,
    val link: String?,
    val icon_url: String? = null,
    val sort: Int = 0,
    val integration_type: String? = null
)
