/*
 * Holds the immutable load status of a network call: SUCCESS and LOADING are shared instances,
 * while error builds a new one carrying its message.
 */
package com.quarivik.gameday.utils

/**
 * The private constructor means instances come only from the companion below.
 */
class NetworkState private constructor(val status: Status, val message: String? = null) {


    val isLoading: Boolean
        get() = status == Status.LOADING

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isError: Boolean
        get() = status == Status.ERROR

    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)

        fun error(message: String?): NetworkState {
            return NetworkState(Status.ERROR, message)
        }

    }
}
