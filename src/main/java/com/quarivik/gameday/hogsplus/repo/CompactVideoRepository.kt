/*
 * Loads video data through HogsRestClient: a page of videos for a set of category ids, or the
 * details of one video. Each call does its network work on an IO-dispatcher scope and then hands
 * the result to onSuccess or onFail on a Main-dispatcher scope. Both methods share the client and
 * the two scopes, and need no call order between them.
 */
package com.quarivik.gameday.hogsplus.repo

import android.util.Log
import com.quarivik.gameday.hogsplus.rest.HogsRestClient
import com.quarivik.gameday.hogsplus.rest.HogsVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompactVideoRepository {
    internal val restClient = HogsRestClient()

    private val ioScope =
        CoroutineScope(
            Dispatchers.IO
        )
    internal val uiScope =
        CoroutineScope(
            Dispatchers.Main
        )

    fun getVideosFor(
        token: String,
        categoryIds: List<Long>,
        page: Int,
        userAgent: String,
        onSuccess: (List<HogsVideo>) -> Unit,
        onFail: () -> Unit
    ) {
        Log.d("AdapterTest", "getting videos for page $page ...")
        ioScope.launch {
            // Starts true and is cleared when the client returns null or throws, so onSuccess and
            // onFail are mutually exclusive.
            var success = true
            val compactVideos = mutableListOf<HogsVideo>()
            try {
                // The response is passed through its own getVideos with the same page before the
                // videos are collected.
                restClient.getVideos(
                    token,
                    categoryIds,
                    page,
                    userAgent = userAgent
                )?.let { data ->
                    compactVideos.addAll(
                        data.getVideos(
                            page,
                            true
                        )
                    )
                } ?: run { success = false }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            // An exception or a null response calls onFail; an empty page is a success.
            uiScope.launch { if (success) onSuccess(compactVideos) else onFail() }
        }
    }

    fun getVideoData(
        item: HogsVideo,
        token: String,
        userAgent: String,
        onSuccess: (HogsVideo) -> Unit,
        onFail: () -> Unit
    ) {
        Log.d("AdapterTest", "getting video data for ${item.slug}...")
        ioScope.launch {
            var success = true
            // Fields are written to this copy rather than to item, and the filled copy is what
            // onSuccess receives.
            val result = item.copy()
            try {
                restClient.getVideoDetails(
                    token,
                    item.slug,
                    userAgent = userAgent
                )?.data?.let { data ->
                    result.title =
                        data.title
                    result.imageWasRequested = true
                    result.imageUrl =
                        data.preview_url
                    result.datePublished =
                        data.published_at
                    // Comparing with true turns a missing (null) access_granted into false.
                    result.accessGranted =
                        data.access_granted == true
                } ?: run { success = false }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            // Callbacks run on the Main dispatcher, so callers may update UI from them directly.
            uiScope.launch {
                if (success) {
                    onSuccess(result)
                } else {
                    onFail()
                }
            }
        }
    }


    companion object {
        const val TAG = "CompactVideoRepository"
    }
}
