/*
 * Firebase messaging service that turns each incoming push into an InboxMsg and saves it through
 * the repository on an IO coroutine. When the push has a notification part, it also reports
 * delivery and opening to the server, logs analytics and starts an activity chosen by
 * click_action. A data-only push only reports delivery. The repository is created in onCreate,
 * which runs before any message is handled.
 */
package com.quarivik.gameday.utils

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.data.rest.RestClient
import com.quarivik.gameday.model.InboxMsg
import com.cueaudio.live.CUEActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime

class WMTMessagingService : FirebaseMessagingService() {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Set in onCreate; onMessageReceived depends on that having run first.
     */
    private lateinit var repo: InboxRepository

    override fun onCreate() {
        super.onCreate()
        repo = InboxRepository(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Whether the push carries a notification part
        val isNotificationMessage = message.notification != null
        Log.d("FirebasePush", "There is a notification part - $isNotificationMessage")

        // A missing or non-numeric ID becomes -1 in the stored message.
        val pushNotificationId = message.data["_push_notification_id"]?.toLongOrNull() ?: -1L
        val clickAction = message.data["click_action"]
        val clickActionValue = message.data["click_action_value"]
        val title = message.data["message_title"]

        val body = message.data["body"]
        val mediaUrl = message.data["media_url"]

        // Missing fields fall back to "New message" for the title and "open_app" for the action;
        // body, image and action value may stay null.
        var msg = InboxMsg(
            title = title ?: "New message",
            body = body,
            date = LocalDateTime.now(),
            imageUrl = mediaUrl,
            action = clickAction ?: "open_app",
            actionUrl = clickActionValue,
            notificationId = pushNotificationId
        )

        //store in db
        ioScope.launch {
            // The insert runs asynchronously, so feedback and activity launches below can happen
            // before the message is stored.
            repo.addMessage(msg)
        }

        if (isNotificationMessage) {
            val action = message.data["click_action"] ?: ""
            val actionData = message.data["click_action_value"] ?: ""

            // Feedback is sent only when an ID is present, and it sends the raw string rather than
            // the parsed Long. "delivered" and then "opened" go out in order inside one coroutine.
            message.data["_push_notification_id"]?.let {
                val restClient = RestClient()
                ioScope.launch {
                    restClient.pushFeedback(it,"delivered")

                    restClient.pushFeedback(it,"opened")
                }
            }

            val rawNotificationId = message.data["_push_notification_id"]
            // Both analytics events fire only when the push has a title.
            message.data["message_title"]?.let {
                Analytics.pushReceived(rawNotificationId, it, this)
                Analytics.pushOpened(rawNotificationId, it, this)
            }

            // Link actions need both an action and a value. open_cue is reached whether or not a
            // value is present.
            if (action != "" && actionData != "" && !action.equals("open_cue", true)) {
                // A deep link is opened as given. Starting an activity from a service context
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (action.equals("open_deeplink", true)) {
                    val mIntent = Intent(Intent.ACTION_VIEW)
                    mIntent.setData(Uri.parse(actionData))
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(mIntent)
                } else if (action.equals("open_url", true)) {
                    var uri: Uri? = null
                    try {
                        uri = Uri.parse(actionData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A value already using the app's custom scheme has its url query parameter
                    // pulled out and re-encoded into an openURL link; if that parameter is
                    // missing, nothing opens. Any other value is percent-encoded whole into the
                    // url parameter of the same kind of link.
                    if (uri != null && uri.scheme != null && uri.scheme!!.equals("wmt-arkansasrazorbacks", true)) {
                        val params = uri.getQueryParameter("url")
                        if (params != null) {
                            val defaultIntent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("wmt-arkansasrazorbacks://openURL?url=${Uri.encode(params)}")
                                )
                            defaultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(defaultIntent)
                        }


                    } else {
                        val mIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("wmt-arkansasrazorbacks://openURL?url=${Uri.encode(actionData)}")
                        )
                        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(mIntent)
                    }

                }

            }
            else if (action.equals("open_cue", true)) {
                // open_cue opens CUEActivity with its navigation menu enabled, whether or not
                // click_action_value is present.
                val mIntent = Intent(this, CUEActivity::class.java)
                mIntent.putExtra("arg:enable_navigation_menu", true)
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mIntent)
            }

        } else {

            // Data-only pushes report only "delivered", and only when an ID is present.
            message.data["_push_notification_id"]?.let {
                val restClient = RestClient()
                ioScope.launch {
                    restClient.pushFeedback(it,"delivered")
                }
            }
        }

    }

}
