/*
 * The three states a Response can carry: succeeded, failed, or still loading.
 */
package com.quarivik.gameday.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
