/*
 * Settings type built for podcasts blocks; it adds no fields of its own.
 */
package com.quarivik.gameday.hogsplus.rest

class PodcastsSettingsGson : ItemsOrCatsContent()
