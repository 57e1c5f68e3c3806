/*
 * Keeps the app's settings in one private SharedPreferences file, through static setter and getter
 * pairs in the companion object, each keyed by a constant below. Each call reopens the file from a
 * nullable Context. When the Context is null, setters do nothing and getters return their own
 * defaults. Setters use commit(), so the write is synchronous on the calling thread. Keys with no
 * accessor here, such as the sponsor, server-time and news keys, can only be reached through
 * getPrefs.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.content.SharedPreferences

class Prefs {

    companion object {

        /**
         * Every accessor uses this file name, so changing it leaves values already saved unread.
         */
        private const val prefsName = "prefsGeneral"
        const val PREF_USER_TOKEN = "authUserToken"
        const val PREF_SHOW_SUBS = "showSubs"
        const val PREF_HOME_FILTER = "homeFilter"
        const val PREF_NOTIFICATIONS = "notifications"
        const val PREF_SPONSOR_LABEL = "sponsorLabel"
        const val PREF_SPONSOR_LINK = "sponsorLink"
        const val PREF_SPONSOR_LOGO = "sponsorLogo"
        const val PREF_GAMEDAY_ENABLED = "prefGamedayEnabled"
        const val PREF_GAMEDAY_LABEL = "prefGamedayLabel"
        const val PREF_SERVER_TIME = "prefServerTime"
        const val PREF_NEWS_SETTING = "prefNewsSetting"
        const val PREF_LOCATION_ENABLED = "prefLocationEnabled"
        const val PREF_INVENUE_TITLE = "prefInVenueTitle"
        /**
         * The home-filter values are stored as an Int under PREF_HOME_FILTER; FILTER_MY_TEAMS (0)
         * doubles as the default.
         */
        const val FILTER_TEAMS_TOP = 1
        const val FILTER_MY_TEAMS = 0

        /**
         * Returns null when c is null; callers that edit the raw preferences must use the same key
         * constants so the typed getters see their writes.
         */
        fun getPrefs(c: Context?): SharedPreferences? = c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // gameday label

        fun setGamedayLabel(label: String, c: Context?) {
            // The Boolean result of commit() is dropped, so a failed write goes unnoticed by
            // callers.
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putString(PREF_GAMEDAY_LABEL, label)?.commit()
        }

        fun getGamedayLabel(c: Context?): String? {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getString(PREF_GAMEDAY_LABEL, null)
        }

        // show subs default

        fun setShowSubs(show: Boolean, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREF_SHOW_SUBS, show)?.commit()
        }

        fun showSubsByDefault(c: Context?): Boolean {
            // Yields false both when the key was never set and when c is null.
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(PREF_SHOW_SUBS, false) ?: false
        }

        // user token

        fun getUserToken(c: Context?): String? {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getString(PREF_USER_TOKEN, null)
        }

        fun removeUserToken(c: Context?) {
            // Removes the key rather than blanking it, so getUserToken returns null afterwards.
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.remove(PREF_USER_TOKEN)?.commit()
        }

        // location enabled

        fun setLocationEnabled(enabled: Boolean, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREF_LOCATION_ENABLED, enabled)?.commit()
        }

        fun isLocationEnabled(c: Context?): Boolean {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(PREF_LOCATION_ENABLED, false) ?: false
        }

        // inVenue title

        fun setInVenueTitle(title: String, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putString(PREF_INVENUE_TITLE, title)?.commit()
        }

        fun getInVenueTitle(c: Context?): String? {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getString(PREF_INVENUE_TITLE, null)
        }

        // gameday mode enabled

        fun setGamedayEnabled(enabled: Boolean, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREF_GAMEDAY_ENABLED, enabled)?.commit()
        }

        fun isGamedayEnabled(c: Context?): Boolean {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(PREF_GAMEDAY_ENABLED, false) ?: false
        }

        // first launch

        private const val PREF_FIRST_LAUNCH = "prefFirstLaunch"

        fun setFirstLaunch(enabled: Boolean, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREF_FIRST_LAUNCH, enabled)?.commit()
        }

        fun isFirstLaunch(c: Context?): Boolean {
            // Defaults to true, so a missing key or a null Context counts as a first launch until
            // setFirstLaunch(false) is committed.
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(PREF_FIRST_LAUNCH, true) ?: true
        }

        // home filter

        fun setHomeFilter(filterOption: Int, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putInt(PREF_HOME_FILTER, filterOption)?.commit()
        }

        fun getHomeFilter(c: Context?): Int {
            // Any stored Int is returned unchecked; only a missing key or a null Context falls
            // back to FILTER_MY_TEAMS.
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getInt(PREF_HOME_FILTER, FILTER_MY_TEAMS) ?: FILTER_MY_TEAMS
        }

        // notifications

        fun setNotifications(enabled: Boolean, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putBoolean(PREF_NOTIFICATIONS, enabled)?.commit()
        }

        fun getNotifications(c: Context?): Boolean {
            // Notifications count as on until someone explicitly stores false.
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getBoolean(PREF_NOTIFICATIONS, true) ?: true
        }

        // birthday

        private const val PREF_BIRTHDAY = "prefBirthday"

        fun setBirthday(birthday: String, c: Context?) {
            c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putString(PREF_BIRTHDAY, birthday)?.commit()
        }

        fun getBirthday(c: Context?): String? {
            return c?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.getString(PREF_BIRTHDAY, null)
        }

    }
}
