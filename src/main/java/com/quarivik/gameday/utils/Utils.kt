/*
 * Static helpers kept in a companion object, covering user-agent strings, a JWT expiry check,
 * geofence setup from push locations, WebView setup, storing push payloads in the inbox, date
 * parsing, merging paged event lists and small UI helpers. Apart from two fixed character pools,
 * no state is shared, so the methods can be called in any order. The geofence helpers are meant to
 * be chained: getGeofencesList builds the fences, getGeofencingRequest wraps them, and
 * getGeofencePendingIntent supplies the broadcast target. Both WebView setup methods take their
 * user-agent suffix from getWebViewUserAgentString.
 */
package com.quarivik.gameday.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.content.res.Resources
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast

import com.quarivik.gameday.R
import com.quarivik.gameday.data.InboxRepository
import com.quarivik.gameday.hogsplus.rest.JwTokenBody
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.model.PagedEventSport
import com.quarivik.gameday.model.PushLocation
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.util.Date

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class Utils {
	companion object {

		/**
		 * Returns "my_device" when the context is null or the settings lookup throws.
		 */
		private fun getDeviceName(context: Context?): String {
			var deviceName = "my_device"
			try {
				val contentResolver = context?.contentResolver ?: return deviceName
				deviceName =
					Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return deviceName
		}

		private fun getDeviceType(context: Context?): String {
			// A null context or resources counts as a phone.
			val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
			return if (isTablet) "tablet" else "phone"
		}

		/**
		 * Joins a fixed prefix, the device type and name, and the OS release, so on a phone this
		 * gives "... android (phone) (<device name>)/<release>".
		 */
		fun getFullUA(context: Context?): String {
			val deviceName = getDeviceName(context)
			var osVersion = Build.VERSION.RELEASE
			return "Studio-TV-FanApp/173.2.4 (+https://studio.example/) ${"android"} (${getDeviceType(context)}) (${deviceName})/${osVersion}"
		}

		/**
		 * The result depends only on the exp claim compared with the current clock. The header,
		 * iat and nbf are decoded only to be logged.
		 */
		public fun isJWTokenValid(token: String?): Boolean {
			token ?: return false
			try {
				// A token with fewer than two dot-separated parts throws on the index access. That
				// exception is caught below, and the method returns false.
				val splittedToken = token.split(".")
				val header = splittedToken[0]
				val body = splittedToken[1]
				val decodedHeader = Base64.decode(header, Base64.URL_SAFE)
				Log.d("TestJwt", "header: ${String(decodedHeader)}")
				val decodedBody = Base64.decode(body, Base64.URL_SAFE)
				val sBody = String(decodedBody)
				Log.d("TestJwt", "body: $sBody")
				val bodyJson = Gson().fromJson(sBody, JwTokenBody::class.java)
				bodyJson?.iat?.let {
					Log.d("TestJwt", "iat: ${Date(it * 1000)}")
				}
				var isValid = false
				// The claims are in seconds and Date takes milliseconds, so an exp of 100 becomes
				// 100000 ms. When exp is missing, isValid stays false.
				bodyJson?.exp?.let {
					val tokenDate = Date(it * 1000)
					Date().let {now ->
						isValid = tokenDate.after(now)
						Log.d("TestJwt", "exp: $tokenDate / now: $now")
					}
				}
				bodyJson?.nbf?.let {
					Log.d("TestJwt", "nbf: ${Date(it * 1000)}")
				}
				return isValid
			} catch (t: Exception) {
				t.printStackTrace()
			}
			return false
		}

		fun getGeofencePendingIntent(context: Context?): PendingIntent? {
			// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls return the same
			// PendingIntent for GeofenceBroadcastReceiver instead of creating new ones.
			return context?.let {
				PendingIntent.getBroadcast(it, 0, Intent(it, GeofenceBroadcastReceiver::class.java),
					PendingIntent.FLAG_UPDATE_CURRENT)
			}
		}

		fun getGeofencesList(locations: List<PushLocation>): List<Geofence> {
			val geofencesList = ArrayList<Geofence>()
			// A missing coordinate becomes 0.0 and a missing name becomes "". A location at
			// exactly (0,0), or one with no topic name, gets no geofence.
			locations.forEach {
				val latitude = it.lat ?: 0.0
				val longitude = it.lon ?: 0.0
				val name = it.topicName ?: ""
				// 1000 ft gives 304.8 m and is kept. 300 ft gives 91.44 m and is raised to the 150
				// m floor. A null radius also ends up at 150 m.
				val radius = (it.radius ?: 0.0) * 0.3048 // convert feet into meters
				val minRadius = 150.0 // minimum radius in meters
				val finalRadius =
					if (radius > minRadius) radius else minRadius
				if ((latitude != 0.0 || longitude != 0.0) && name != "") {
					Log.d("Geofences", "Set geofence $name to $finalRadius meters")
					val geofence = Geofence.Builder()
						.setRequestId(name) // This  Geofence object is uniquely identified by the
						// id passed as the first parameter.
						// Setting the longitude, latitude, and radius of the geofence's
						// geographical location.
						.setCircularRegion(
							latitude,
							longitude,
							finalRadius.toFloat()
						)
						.setExpirationDuration(Geofence.NEVER_EXPIRE)
						.setTransitionTypes(
							Geofence.GEOFENCE_TRANSITION_ENTER or
									Geofence.GEOFENCE_TRANSITION_EXIT)
						.setNotificationResponsiveness(300000) // How long should we wait before reporting location, in milliseconds
						.build()
					geofencesList.add(geofence)
				}
			}
			return geofencesList
		}

		fun getGeofencingRequest(geofencesList: List<Geofence>): GeofencingRequest {
			val builder = GeofencingRequest.Builder()
			// Specify geofences and initial triggers
			builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
			builder.addGeofences(geofencesList)
			return builder.build()
		}

		/**
		 * Unlike setupDefaultWebViewSettings, this one does not log the user agent, leaves
		 * mediaPlaybackRequiresUserGesture unchanged and adds no back-key listener.
		 */
		fun setupDefaultVideoWebViewSettings(webView: WebView?, context: Context?) {
			val fullUA = getWebViewUserAgentString(context)
			// The contains check keeps the suffix from being appended twice on repeated calls. If
			// webView or its settings are null, the comparison is null rather than false, so
			// nothing is appended.
			if (webView?.settings?.userAgentString?.contains(fullUA) == false) {
				webView?.settings?.userAgentString = webView?.settings?.userAgentString + " " + fullUA
			}
			webView?.settings?.javaScriptEnabled = true
			webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
			webView?.settings?.allowContentAccess = true
			webView?.settings?.allowFileAccess = true
			webView?.settings?.allowFileAccessFromFileURLs = false
			webView?.settings?.allowUniversalAccessFromFileURLs = false
			webView?.settings?.domStorageEnabled = true
		}
		
		/**
		 * The first pool leaves out digits and is used only for position 0.
		 */
		private val charPool2 : List<Char> = ('a'..'z') + ('A'..'Z') // the first character has to be a letter
		private val charPool : List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
		
		/**
		 * Math.random() is below 1, so every index stays under the pool size. Length 3 gives one
		 * letter followed by two alphanumerics, and length 0 gives "".
		 */
		fun getRandomString(length: Int) : String {
			return (0 until length)
				.map { i ->
					if (i==0) charPool2[(Math.random() * charPool2.size).toInt()]
					else charPool[(Math.random() * charPool.size).toInt()]
				}
				.joinToString("")
		}

		fun isDateBetween(dateFrom: ZonedDateTime, dateTo: ZonedDateTime, targetDate: ZonedDateTime): Boolean {
			// Both bounds are inclusive. isBefore and isAfter compare instants, but == also
			// compares the zone, so the same instant as a bound but in another zone counts as
			// neither before nor equal and gives false.
			return (targetDate.isBefore(dateTo) || targetDate == dateTo) && (targetDate.isAfter(dateFrom) || targetDate == dateFrom)
		}

		suspend fun handlePushExtras(extras: Bundle?, context: Context?) {
			val clickAction = extras?.getString("click_action", null)
			val clickActionValue = extras?.getString("click_action_value", null)
			val messageTitle = extras?.getString("message_title", null)
			val body = extras?.getString("body", null)
			val mediaUrl = extras?.getString("media_url", null)
			Log.d("FirebasePush", "handlePushExtras: $clickAction $clickActionValue $messageTitle $body $mediaUrl")

			// Only a payload with click_action becomes an inbox message. The title defaults to
			// "New message", while id 0 and notificationId -1 are fixed.
			if (clickAction != null) {
				val msg = InboxMsg(
					id = 0,
					imageUrl = mediaUrl,
					title = messageTitle ?: "New message",
					body = body,
					date = LocalDateTime.now(),
					wasOpened = false,
					action = clickAction,
					actionUrl = clickActionValue,
					notificationId = -1L
				)
				context?.let {
					val inboxRepository = InboxRepository(it)
					inboxRepository.addMessage(msg)
				}
			}
		}

		fun subscribeToChannel(topic: String?) {
			topic ?: return
			// Subscribing is asynchronous and its result is only logged, so callers are not told
			// about failure.
			FirebaseMessaging.getInstance().subscribeToTopic(topic)
				.addOnCompleteListener { task ->
					var msg = "Subscribed to $topic"
					if (!task.isSuccessful) {
						msg = "Subscribe to $topic failed"
					}
					Log.d("FirebasePush", msg)
				}

		}

		fun unsubscribeFromChannel(topic: String?) {
			topic ?: return
			// As with subscribing, a failure is only logged.
			FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
				.addOnCompleteListener { task ->
					var msg = "Unsubscribed from $topic"
					if (!task.isSuccessful) {
						msg = "Unsubscribe from $topic failed"
					}
					Log.d("FirebasePush", msg)
				}

		}

		fun pxToDp(px: Int): Int {
			// The result is truncated toward zero: 100 px at density 2.625 gives 38 dp.
			return (px / Resources.getSystem().displayMetrics.density).toInt()
		}

		fun dpToPx(dp: Int): Int {
			// The result is truncated: 16 dp at density 2.625 gives 42 px.
			return (dp * Resources.getSystem().displayMetrics.density).toInt()
		}


		public fun getRosterUrl(sportCode: String): String {
			return "https://college.example/sport/${sportCode}/roster/"
		}

		fun getRoundedRectDrawable(color:Int): GradientDrawable {
			return GradientDrawable().apply {
				shape = GradientDrawable.RECTANGLE
				cornerRadius = dpToPx(16).toFloat()
				setColor(color)
				// Alpha is on the 0 to 255 scale, so 80 makes the fill roughly one third opaque.
				alpha = 80
			}
		}

		fun setupDefaultWebViewSettings(webView: WebView?, context: Context?) {
			val fullUA = getWebViewUserAgentString(context)
			if (webView?.settings?.userAgentString?.contains(fullUA) == false) {
				webView?.settings?.userAgentString = webView?.settings?.userAgentString + " " + fullUA
				Log.d("webview", "user agent: ${webView?.settings?.userAgentString}")
			}
			webView?.settings?.javaScriptEnabled = true
			webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
			webView?.settings?.allowContentAccess = true
			webView?.settings?.allowFileAccess = true
			webView?.settings?.allowFileAccessFromFileURLs = false
			webView?.settings?.allowUniversalAccessFromFileURLs = false
			webView?.settings?.domStorageEnabled = true
			webView?.settings?.mediaPlaybackRequiresUserGesture = false
			// Back is consumed only while the WebView has history. Otherwise it returns false, so
			// the back press goes on to the host.
			webView?.setOnKeyListener(object: View.OnKeyListener {
				override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
					if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_BACK) &&
						(webView?.canGoBack() == true)
					) {
						webView?.goBack()
						return true
					}
					return false
				}
			})
		}

		/**
		 * The app versionName is formatted into R.string.user_agent, with "1.0" used when
		 * versionName is null. The hard-coded string is used only when context or packageName is
		 * null.
		 */
		private fun getWebViewUserAgentString(context: Context?): String {
			var ver = "1.0"
			if (context != null) {
				val packageName = context.packageName
				if (packageName != null) {
					context.packageManager?.getPackageInfo(packageName, 0)?.versionName?.let { ver = it }
					return context.getString(R.string.user_agent, ver)
				}
			}
			return "Studio-Mobile-College/1.0 (+https://studio.example/)"
		}

		fun openPdfViewer(uri: Uri, context: Context?) {
			context ?: return
			try {
				// ACTION_QUICK_VIEW needs API 24, so on older devices nothing happens. Exceptions
				// are printed and not rethrown.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

					val shareIntent = Intent(Intent.ACTION_QUICK_VIEW)
					shareIntent.data = uri

					if (shareIntent.resolveActivity(context.packageManager) != null) {
						context.startActivity(shareIntent)
					} else {
						Toast.makeText(context, "Cannot find any application to open a pdf file", Toast.LENGTH_SHORT)
							.show()
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}


		fun shareText(text: String, context: Context?) {
			val sendIntent: Intent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, text)
				type = "text/plain"
			}
			// The chooser has no title. A null context means nothing is started.
			val shareIntent = Intent.createChooser(sendIntent, null)
			context?.startActivity(shareIntent)
		}

		fun getLocalDate(date: String?): LocalDate? {
			date ?: return null
			// The pattern is strict about width, so a single-digit month or day fails to parse and
			// returns null instead of throwing.
			val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
			return try {
				LocalDate.parse(date, formatter)
			} catch (e: DateTimeParseException) {
				return null
			}
		}

		fun getLocalTime(time: String?): LocalTime? {
			time ?: return null
			val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
			return try {
				LocalTime.parse(time, timeFormatter)
			} catch (e: DateTimeParseException) { null }
		}

		fun getLocalDateTime(datetime: String?): LocalDateTime? {
			datetime ?: return null
			// Date and time must be separated by a space. The ISO "T" separator does not parse and
			// yields null.
			val timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
			return try {
				LocalDateTime.parse(datetime, timeFormatter)
			} catch (e: DateTimeParseException) { null }
		}

		/**
		 * Merges two lists by event date and time, taking the earlier element first. It only
		 * yields a sorted result if both inputs are already sorted. On a tie with the same event the
		 * element of the second list is not stored, so the result can be shorter than n + m.
		 */
		fun concatPagedEventArrays(array1: List<PagedEventSport>,
		                           array2: List<PagedEventSport>): ArrayList<PagedEventSport> {
			val slot = ArrayList<PagedEventSport>()
			val n = array1.size
			val m = array2.size
			var i = 0
			var j= 0

			// Traverse both array
			while (i < n && j < m)
			{
				// Compare the current elements by date and time
				// and store the earlier one; on a tie store the
				// element of the first array, and skip both if
				// they are the same event.
				val eventSport1 = array1[i]
				val eventSport2 = array2[j]
				val date1 = array1[i].event.date
				val date2 = array2[j].event.date
				var time1 = array1[i].event.time
				// A missing time is treated as midnight, so such an event sorts before any timed
				// event on the same date.
				if (time1 == null) time1 = LocalTime.of(0,0)
				var time2 = array2[j].event.time
				if (time2 == null) time2 = LocalTime.of(0,0)
				if (date1 != null && date2 != null) {
					val dd1 = LocalDateTime.of(date1, time1)
					val dd2 = LocalDateTime.of(date2, time2)
					if (dd1 < dd2){
						slot.add(eventSport1)
						i++
					}
					else if (dd1 > dd2) {
						slot.add(eventSport2)
						j++
					}
					else {
						// On equal date-times with different event IDs, only the first list
						// advances. The second element is compared again on the next pass.
						slot.add(eventSport1)
						i++
						if (eventSport1.event.eventId == eventSport2.event.eventId) j++
					}
				} else if (date1 == null) {
					// events without a date cannot be compared, keep them in place
					slot.add(eventSport1)
					i++
				} else {
					slot.add(eventSport2)
					j++
				}
			}

			// Store remaining elements
			// of first array
			while (i < n)
				slot.add(array1[i++])

			// Store remaining elements
			// of second array
			while (j < m)
				slot.add(array2[j++])

			return slot
		}

		fun loadUrlInto(webView: WebView, url: String) = webView.loadUrl(url)

		fun hideKeyboard(context: Context?, view: View?) {
			context ?: return
			val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
		}

		fun showToast(message: String, context: Context?) {
			context ?: return
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
		}

		fun showLongToast(message: String, context: Context?) {
			context ?: return
			Toast.makeText(context, message, Toast.LENGTH_LONG).show()
		}

		fun readAssetsFile(fileName: String, context: Context?): String? {
			// use closes the reader even if reading fails. A null context returns null, and a
			// missing asset makes open throw.
			return context?.assets?.open(fileName)?.bufferedReader().use { it?.readText() }
		}

		fun isNetworkAvailable(connectivityManager: ConnectivityManager):Boolean {
			// activeNetwork needs API 23. Only the INTERNET capability is checked, so a network
			// whose connection has not been validated still counts as available.
			val network = connectivityManager.activeNetwork ?: return false
			val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
			return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
		}

		/**
		 * A fixed string, unlike getFullUA, which adds device details.
		 */
		fun getTVUserAgent(): String {
			return "Studio-TV-FanApp/173.2.4 (+https://studio.example/)"
		}

		fun getUserAgent(): String {
			return "Studio-Mobile-College/173.2.4 (+https://studio.example/)"
		}

	}
}
