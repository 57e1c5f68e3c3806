/*
 * Signs a user in, keeps the returned token in shared preferences under "authUserToken", and
 * reuses that token for the refresh, logout, profile and account requests sent through
 * HogsRestClient. Callback methods do their network work on an IO coroutine scope and then invoke
 * the caller's lambdas on the main scope. A token must first be stored by login before logout,
 * getUserProfile or getUserAccount get past their null-token check. getUserAccount is a suspend
 * function that instead chains profile, account and media requests in the caller's coroutine.
 */
package com.quarivik.gameday.hogsplus.repo

import android.content.Context
import android.util.Log
import com.quarivik.gameday.hogsplus.rest.AuthHogsGson
import com.quarivik.gameday.hogsplus.rest.HogsRestClient
import com.quarivik.gameday.hogsplus.rest.ProfileGson
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex
import org.json.JSONObject
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthRepository(context: Context) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val restClient = HogsRestClient()
    private val prefs = Prefs.getPrefs(context)
    /**
     * Passed to every request in this class.
     */
    private val userAgent = Utils.getFullUA(context)

    private val key_prod = "YOUR_PROD_HMAC_KEY"
    private val key_dev = "YOUR_DEV_HMAC_KEY"

    /**
     * Returns the HMAC-SHA256 of a JSON text holding the email and password, as 64 lowercase hex
     * characters for the 32-byte digest.
     */
    private fun getLoginHash(email: String, pwd: String): String {
        // Uses the production key when the API base URL is the production one
        val key = if ("https://api.service.example/api/" == "https://api.service.example/api/") key_prod else key_dev
        val hmac = Mac.getInstance("HmacSHA256")
        hmac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        // Android's org.json keeps insertion order, so the signed text is {"email":…,"password":…}
        // with JSON escaping applied.
        val message = JSONObject().apply {
            put("email", email)
            put("password", pwd)
        }
        // Kotlin's toByteArray encodes as UTF-8.
        val hashBytes = hmac.doFinal(message.toString().toByteArray())
        return String(Hex.encodeHex(hashBytes))
    }

    fun login(email: String, pwd: String, onSuccess: () -> Unit, onFail: (String?) -> Unit) {
        ioScope.launch {
            try {
                val pw_hash = getLoginHash(email, pwd)
                // The hash is sent along with the plain password.
                val response = restClient.login(email, pwd, pw_hash, userAgent)
                // The pair carries the parsed body first and the HTTP status second; a null body
                // means the request failed.
                val authResponse = response?.first
                if(authResponse!=null) {
                    val token = authResponse.data?.token
                    val data = authResponse.data
                    // Both data and token are required; a body without a token is reported as
                    // "Unknown error".
                    if(token!=null && data!=null) {
                        // commit writes synchronously on the IO thread, so the token is saved
                        // before onSuccess runs.
                        prefs?.edit()?.putString("authUserToken", token)?.commit()
                        uiScope.launch { onSuccess() }
                    }
                    else {
                        uiScope.launch { onFail("Unknown error") }
                    }
                }
                else {
                    val respCode = response?.second
                    // Only 401 gets the HTML-tagged message; a null pair gives a null code and
                    // "Unknown error".
                    val errMsg = when (respCode) {
                        401 -> "<b>Login Failed.</b><br/>" +
                                "Oops, it looks like the username or password you entered is incorrect. Please check the information and re-enter."
                        else -> "Unknown error"
                    }
                    uiScope.launch { onFail(errMsg) }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                // Exceptions report null rather than a message.
                uiScope.launch{ onFail(null) }
            }
        }
    }

    /**
     * With a missing or valid token the callback runs at once on the caller's thread; only a token
     * failing isJWTokenValid goes through refreshToken, whose callbacks run on the main scope.
     */
    fun checkUserSignedIn(onSuccess: () -> Unit, onFail: () -> Unit) {
        val token = prefs?.getString("authUserToken", null)
        if(token!=null) {
            if(!Utils.isJWTokenValid(token)) {
                // On failure the old token stays stored.
                refreshToken(token,
                    onSuccess = { newToken ->
                        prefs?.edit()?.putString("authUserToken", newToken)?.commit()
                        onSuccess()
                    },
                    onFail = { errMsg ->
                        Log.e(TAG, "Cannot refresh token: $errMsg")
                        onFail()
                    }
                )
            }
            else {
                onSuccess()
            }
        }
        else { // token==null
            onFail()
        }
    }

    /**
     * errMsg is only set from an exception, so a response with no token calls onFail(null).
     */
    fun refreshToken(token: String, onSuccess: (String) -> Unit, onFail: (String?) -> Unit) {
        ioScope.launch {
            var errMsg: String? = null
            val newToken: String? = try {
                val authResponse: AuthHogsGson? = restClient.refreshToken(token, userAgent)
                authResponse?.data?.token
            }
            catch (e: Exception) {
                e.printStackTrace()
                if(errMsg==null) errMsg = e.message
                null
            }
            uiScope.launch {
                if(newToken!=null) onSuccess(newToken) else onFail(errMsg)
            }
        }
    }

    /**
     * The stored token is not removed by this method, and onSuccess runs even when the response is
     * null.
     */
    fun logout(onSuccess: () -> Unit, onFail: (String?) -> Unit) {
        val token = prefs?.getString("authUserToken", null)
        if(token == null) {
            onFail(null)
            return
        }
        ioScope.launch {
            try {
                val response = restClient.logout(token, userAgent)
                if(response!=null) {
                    // The body is read only to log it.
                    Log.d(TAG, "Logout response: " + String(response.bytes()))
                }
                uiScope.launch{ onSuccess() }
            }
            catch (e: Exception) {
                e.printStackTrace()
                uiScope.launch{ onFail(e.message) }
            }
        }
    }

    /**
     * onSuccess can receive null when the response or its data is missing.
     */
    fun getUserProfile(onSuccess: (ProfileGson?) -> Unit, onFail: (String?) -> Unit) {
        val token = prefs?.getString("authUserToken", null)
        if(token==null) {
            onFail(null)
            return
        }
        ioScope.launch {
            try {
                val response = restClient.getUserProfile(token, userAgent)
                uiScope.launch {
                    onSuccess(response?.data)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                uiScope.launch{ onFail(e.message) }
            }
        }
    }

    /**
     * Exceptions from the requests propagate to the caller. Returns null without a token or
     * profile_id; a missing account still yields a UserAccount with null fields.
     */
    suspend fun getUserAccount(): UserAccount? {
        val token = prefs?.getString("authUserToken", null)
        if(token==null) return null

        val profileResponse = restClient.getUserProfile(token, userAgent)?.data
        val profileId = profileResponse?.profile_id
        if(profileId==null) return null

        val accountResponse = restClient.getUserAccount(token, profileId, userAgent)?.data
        var imageUrl: String? = null
        val mediaId = accountResponse?.media_id
        // The media request is made only when the account has a media_id.
        if(accountResponse!=null && mediaId!=null) {
            val mediaResponse = restClient.getMedia(mediaId, userAgent)?.data
            imageUrl = mediaResponse?.url
        }
        return UserAccount(
            accountResponse?.username,
            accountResponse?.email,
            accountResponse?.first_name,
            accountResponse?.last_name,
            accountResponse?.phone,
            null,
            imageUrl)
    }

    companion object {
        const val TAG = "AuthRepository"
    }

}
