/*
 * A class with no members; an instance carries no data.
 */
package com.quarivik.gameday.hogsplus.rest

class InnerContentTypeGson
