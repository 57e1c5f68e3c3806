/*
 * Holds a user's profile details, with every field nullable and mutable after construction.
 */
package com.quarivik.gameday.hogsplus.repo

data class UserAccount(
        var username: String?,
        var email: String?,
        var firstName: String?,
        var lastName: String?,
        var phone: String?,
        var affiliations: List<String>?,
        var imageUrl: String?
)
