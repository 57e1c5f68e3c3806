/*
 * Subclasses ItemsOrCatsContent, adding nothing beyond the members it inherits.
 */
package com.quarivik.gameday.hogsplus.rest

class GridPaginationContentSettingsGson:ItemsOrCatsContent()
