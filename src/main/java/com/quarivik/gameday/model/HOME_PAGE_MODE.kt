/*
 * Declares two modes, DEFAULT and GAMEDAY, with no data or behavior attached.
 */
package com.quarivik.gameday.model

enum class HOME_PAGE_MODE { DEFAULT, GAMEDAY }
