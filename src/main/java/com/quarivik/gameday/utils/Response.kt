/*
 * Pairs an optional payload with a Status; the three factories only fix the status, and both
 * fields stay mutable afterwards.
 */
package com.quarivik.gameday.utils

class Response<T>(var mStatus: Status, var mData: T?) {

    companion object {
        fun <T> success(data: T?): Response<T> = Response(Status.SUCCESS, data)
        fun <T> error(data: T?): Response<T> = Response(Status.ERROR, data)
        fun <T> loading(data: T?): Response<T> = Response(Status.LOADING, data)
    }
}
