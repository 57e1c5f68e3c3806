/*
 * Settings type built for road blocks; it adds no fields of its own.
 */
package com.quarivik.gameday.hogsplus.rest

class RoadContentSettingsGson : ItemsOrCatsContent()
