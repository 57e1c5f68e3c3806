/*
 * Wraps one optional AccountGson in a data field that is null until assigned.
 */
package com.quarivik.gameday.hogsplus.rest

class AccountDataGson {
    var data:AccountGson?=null

}
