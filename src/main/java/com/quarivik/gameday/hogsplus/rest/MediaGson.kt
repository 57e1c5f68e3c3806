/*
 * Gives DataWrapper of Media a concrete class, which a parser can target without a generic type
 * token.
 */
package com.quarivik.gameday.hogsplus.rest

class MediaGson : DataWrapper<Media>()
