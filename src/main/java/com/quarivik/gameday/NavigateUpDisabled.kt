/*
 * A lambda with no parameters that always returns false.
 */
package com.quarivik.gameday

val NavigateUpDisabled: () -> Boolean = { false }
