package com.quarivik.gameday.data.rest

/**
 * Pages count from 1.
 */
class PaginationGson {
    var total_pages: Int? = null
    var current_page: Int? = null
}
