/*
 * Holds optional id, name, email, role, profile_id and token values, each null until set.
 */
package com.quarivik.gameday.hogsplus.rest

data class AuthHogsDataGson(
    var id:Long?=null,
    var name:String?=null,
    var email:String?=null,
    var role:String?=null,
    var profile_id:Long?=null,
    var token:String?=null
)
