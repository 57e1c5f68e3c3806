/*
 * Fixes DataWrapper's type argument to KeyValue of WebSettingsGson.
 */
package com.quarivik.gameday.hogsplus.rest

class SettingsGson : DataWrapper<KeyValue<WebSettingsGson>>()
