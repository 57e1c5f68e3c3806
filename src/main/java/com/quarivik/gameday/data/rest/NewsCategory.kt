/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package com.quarivik.gameday.data.rest

class NewsCategory
