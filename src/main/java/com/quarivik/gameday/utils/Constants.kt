/*
 * Holds the app's compile-time constants: the deep-link scheme, API base URLs, ticket page
 * addresses, a notification channel id, database and file names, build-time feature switches and
 * delivery status strings. It also defines a paging status enum. The active API endpoints are
 * picked by aliasing one URL constant to another, so which server is used is fixed at build time.
 */
package com.quarivik.gameday.utils

class Constants {
    companion object {
        const val DEEPLINK_SCHEME = "gameday-app"

        const val API_BASE_URL_PROD = "https://mobile.gameday.example/api/"
       const val API_BASE_URL_TEST = "https://mobile.gameday.test.example/api/"
       const val API_BASE_URL_TEST2 = "https://mobile.gameday-2.test.example/api/"
       /**
        * Aliases the production URL; because this is a const val, moving to another environment
        * means pointing the alias at a test constant and rebuilding.
        */
       const val API_BASE_URL = API_BASE_URL_PROD
       const val API_HOGS_PLUS_TEST_URL = "https://api.plus.test.example/api/"
       const val API_HOGS_PLUS_PROD_URL = "https://api.plus.example/api/"
       /**
        * Same aliasing scheme as API_BASE_URL, applied to the second API host.
        */
       const val API_HOGS_BASE_URL = API_HOGS_PLUS_PROD_URL
       const val API_HOSTNAME_TEST = "gameday.test.example"

       const val TAB_TICKETS_URL = "https://tickets.gameday.example/cgi-bin/ncommerce3/EVExecMacro?linkID=gameday&evm=myac&entry=myaccount.html&url=https%3A%2F%2Ftickets.gameday.example%2Fcgi-bin%2Fncommerce3%2FEVExecMacro%3FlinkID%3Dgameday%26evm%3Dmyac%26entry%3DDisplayGroupList.html"
       const val TICKETS_URL = "https://tickets.gameday.example/cgi-bin/ncommerce3/SEGetGroupList?linkID=gameday"

        const val NOTIF_CHANNEL_BOOT = "arkansas_geo_notifications_starter"
        const val DB_NAME = "arkanzas.db"
        const val TMP_FILE_NAME = "TempFile"
        const val PDF_FILE_NAME = "PdfFile.pdf"

        /**
         * Both switches are const false, so code guarded by them stays off unless they are changed
         * and the app is rebuilt.
         */
        const val ENABLE_GAMEDAY_TOGGLE = false
        const val ENABLE_MOCK_API = false

        // delivery statuses
        const val STATUS_DELIVERED = "delivered"
        const val STATUS_OPENED = "opened"

    }


    /**
     * Paged-list loading states: the initial load, loads at the end and loads at the beginning,
     * each with a progress value and a success value.
     */
    enum class PAGING_STATUS {
        LOAD_INIT_SUCCESS,
        LOAD_INIT_PROGRESS,
        LOAD_END_PROGRESS,
        LOAD_END_SUCCESS,
        LOAD_BEGIN_PROGRESS,
        LOAD_BEGIN_SUCCESS
    }

}
