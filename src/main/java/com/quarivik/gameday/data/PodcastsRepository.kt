/*
 * Fetches podcasts through RestClient and unwraps the data field of the response. Any exception is
 * printed and then swallowed, so callers never see a thrown error.
 */
package com.quarivik.gameday.data

import android.content.Context
import com.quarivik.gameday.data.rest.PodcastsGson
import com.quarivik.gameday.data.rest.RestClient

/**
 * Repository that handles requests of podcast network data.
 */
class PodcastsRepository(context: Context) {

    private val restClient = RestClient()

    /**
     * Returns null both when the request throws and when the response or its data is null.
     */
    suspend fun getPodcast(id: Long): PodcastsGson? {
        return try {
            restClient.getPodcast(id)?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Any failure or null data gives an empty list, since addAll runs only after a successful
     * call.
     */
    suspend fun getPodcasts(page: Long): List<PodcastsGson> {
        val result = mutableListOf<PodcastsGson>()
        try {
            restClient.getPodcasts(page)?.data?.let { result.addAll(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
