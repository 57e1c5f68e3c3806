/*
 * Response metadata that holds only the pagination details.
 */
package com.quarivik.gameday.data.rest

class Meta {
    var pagination: PaginationGson? = null
}
