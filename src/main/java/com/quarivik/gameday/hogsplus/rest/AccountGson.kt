/*
 * Mutable holder of account fields, all nullable and null until set.
 */
package com.quarivik.gameday.hogsplus.rest

class AccountGson {
    var username: String? = null
    var email: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var phone: String? = null
    var media_id: Long? = null
}
