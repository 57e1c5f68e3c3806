/*
 * Listens to a DownloadManager and posts a notification when a download reaches the completed or
 * failed state, titled from JSON carried in the request's data. Every other state change returns
 * without posting. Each notification takes the current nextNotificationId, which then increases,
 * so later notices get new ids instead of replacing earlier ones.
 */
package com.quarivik.gameday.hogsplus.downloads

import android.content.Context
import com.quarivik.gameday.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Posts a notification when a download completes or fails.
 */
class TerminalStateNotificationHelper(
  private val context: Context,
  private val notificationHelper: DownloadNotificationHelper,
  private var nextNotificationId: Int
) : DownloadManager.Listener {

  override fun onDownloadChanged(
    downloadManager: DownloadManager,
    download: Download,
    finalException: Exception?
  ) {

    // Starts empty, so a missing, unparsable or non-object payload still gives a notification,
    // just with an empty title.
    var title: String = ""

    val bytes = download.request.data
    val jsonString = Util.fromUtf8Bytes(bytes)
    try {
      if (jsonString != "") {
        val root: JsonElement = JsonParser.parseString(jsonString)
        if (root.isJsonObject) {
          val rootObj: JsonObject = root.asJsonObject
          // When "title" is absent, get returns null and assigning it to a non-null type throws;
          // the catch below absorbs that and title stays empty.
          val element: JsonElement = rootObj.get("title")
          title = element.asString
        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    val notification = if (download.state == Download.STATE_COMPLETED) {
      notificationHelper.buildDownloadCompletedNotification(
        context,
        R.drawable.ic_round_check,
        null,
        title
      )
    } else if (download.state == Download.STATE_FAILED) {
      notificationHelper.buildDownloadFailedNotification(
        context,
        R.drawable.ic_round_check,
        null,
        title
      )
    } else {
      return
    }
    // Post-increment: with a starting value of 2 the first notice uses id 2 and the next uses 3.
    NotificationUtil.setNotification(context, nextNotificationId++, notification)
  }
}
