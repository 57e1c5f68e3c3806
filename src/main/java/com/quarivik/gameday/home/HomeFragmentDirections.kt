/*
 * Builds the home screen's navigation actions, each returning a NavDirections by passing its
 * arguments unchanged to the matching function on NavigationDirections. No state is held, so the
 * functions can be called in any order.
 */
package com.quarivik.gameday.home

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

/**
 * The private constructor leaves the companion object as the only way to reach these functions.
 */
class HomeFragmentDirections private constructor()
{
  companion object {
    fun actionGlobalNavigationSettings(): NavDirections = NavigationDirections.actionGlobalNavigationSettings()
    
    fun actionGlobalInboxFragment(): NavDirections = NavigationDirections.actionGlobalInboxFragment()
    
    fun actionGlobalEventFragment(eventId: Long, title: String?): NavDirections =
        NavigationDirections.actionGlobalEventFragment(eventId, title)
    
    fun actionGlobalScheduleFragment(): NavDirections = NavigationDirections.actionGlobalScheduleFragment()
    
    /**
     * sportId has a default but title does not, so a caller who leaves out sportId must name
     * title, as in actionGlobalScheduleSportFragment(title = "X"), which forwards sportId as -1.
     */
    fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?): NavDirections =
        NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)
    
    /**
     * podcast may be null, and podcastId becomes -1 when omitted.
     */
    fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1): NavDirections =
        NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)
    
    fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)
    
    fun actionGlobalNewsFragment(
      sportId: Long = -1,
      title: String?,
      sportName: String?
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName)
    
    fun actionGlobalVideoFragment(
      newsId: Long = -1,
      title: String?,
      videoUrl: String?
    ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)
    
    fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
        NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)
    
    fun actionGlobalSportsFragment(): NavDirections = NavigationDirections.actionGlobalSportsFragment()
    
    /**
     * Unlike the other actions, which take Long ids, this one takes the id as an Int.
     */
    fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)
    
    fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
