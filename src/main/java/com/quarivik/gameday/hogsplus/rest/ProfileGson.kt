package com.quarivik.gameday.hogsplus.rest

/**
 * auth/user answers with the same user object as auth/login, profile_id included.
 */
typealias ProfileGson = AuthHogsDataGson
