/*
 * Subclasses ItemsOrCatsContent without adding or overriding any members of its own.
 */
package com.quarivik.gameday.hogsplus.rest

class GridContentSettingsGson:ItemsOrCatsContent()
