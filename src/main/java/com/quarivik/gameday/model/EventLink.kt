/*
 * Plain holder for a link's title, target and icon, all nullable.
 */
package com.quarivik.gameday.model

data class EventLink(var title: String?,
                     var link: String?,
                     var icon: String?)
