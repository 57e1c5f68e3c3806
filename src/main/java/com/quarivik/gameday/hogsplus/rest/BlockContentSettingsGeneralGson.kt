/*
 * Open base class whose nullable hide flag starts as false rather than null.
 */
package com.quarivik.gameday.hogsplus.rest

open class BlockContentSettingsGeneralGson{
    var hide:Boolean?=false
}
