/*
 * Gives TeamsFragment its own names for the app's global navigation actions. Each function passes
 * its arguments unchanged to the matching NavigationDirections function and returns the
 * NavDirections it builds.
 */
package com.quarivik.gameday.teams

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

/**
 * The private constructor leaves only the companion functions usable.
 */
class TeamsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavigationSettings(): NavDirections = NavigationDirections.actionGlobalNavigationSettings() 

    fun actionGlobalInboxFragment(): NavDirections = NavigationDirections.actionGlobalInboxFragment() 

    fun actionGlobalEventFragment(
        
        eventId: Long,
        title: String?
    ): NavDirections = NavigationDirections.actionGlobalEventFragment(eventId, title) 

    fun actionGlobalScheduleFragment(): NavDirections = NavigationDirections.actionGlobalScheduleFragment() 

    /**
     * When sportId is omitted, -1L is passed, as TeamsFragment also does for a null id.
     */
    fun actionGlobalScheduleSportFragment(
        
        sportId: Long = -1L,
        title: String?
    ): NavDirections = NavigationDirections.actionGlobalScheduleSportFragment(sportId, title) 

    /**
     * podcast may be null, and podcastId then defaults to -1L when it is not given.
     */
    fun actionGlobalPodcastFragment(
        
        podcast: PodcastHomeBlock?,
        podcastId: Long = -1L
    ): NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId) 

    fun actionGlobalTabsToWebpage(
        
        url: String,
        title: String?
    ): NavDirections = NavigationDirections.actionGlobalTabsToWebpage(url, title) 

    /**
     * title and sportName are passed as separate arguments, so the destination gets the bare sport
     * name alongside the display title.
     */
    fun actionGlobalNewsFragment(
        
        sportId: Long = -1L,
        title: String?,
        sportName: String?
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName) 

    /**
     * newsId defaults to -1L when it is omitted.
     */
    fun actionGlobalVideoFragment(
        
        newsId: Long = -1L,
        title: String?,
        videoUrl: String?
    ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl) 

    /**
     * liveaudio is the only argument here that is not nullable.
     */
    fun actionGlobalLiveAudioFragment(
        
        liveaudio: LiveAudio
    ): NavDirections = NavigationDirections.actionGlobalLiveAudioFragment(liveaudio) 

    fun actionGlobalSportsFragment(): NavDirections = NavigationDirections.actionGlobalSportsFragment() 

    fun actionGlobalNewsItemFragment(
        
        newsId: Int
    ): NavDirections = NavigationDirections.actionGlobalNewsItemFragment(newsId) 

    fun actionGlobalLiveAudio2Fragment(
        
        uuid: String?
    ): NavDirections = NavigationDirections.actionGlobalLiveAudio2Fragment(uuid) 

  }
}
