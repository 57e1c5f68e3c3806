/*
 * Gives the menu screen a set of navigation actions, each of which hands its arguments straight to
 * the matching global action in NavigationDirections and returns that NavDirections unchanged. The
 * private constructor means callers only use the companion functions.
 */
package com.quarivik.gameday.menu

import androidx.navigation.NavDirections

import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class MenuFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavigationSettings(): NavDirections =
        NavigationDirections.actionGlobalNavigationSettings()

    fun actionGlobalInboxFragment(): NavDirections = NavigationDirections.actionGlobalInboxFragment()

    fun actionGlobalEventFragment(eventId: Long, title: String?): NavDirections =
        NavigationDirections.actionGlobalEventFragment(eventId, title)

    fun actionGlobalScheduleFragment(): NavDirections =
        NavigationDirections.actionGlobalScheduleFragment()

    /**
     * The -1L default is set here, and the parameter after it has none, so a caller who wants to
     * skip sportId must name the rest; for example actionGlobalScheduleSportFragment(title =
     * "Football") passes sportId -1L.
     */
    fun actionGlobalScheduleSportFragment(sportId: Long = -1L, title: String?): NavDirections =
        NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

    /**
     * Either a full PodcastHomeBlock or only an id can be given; calling with podcast = null and
     * no id passes null and -1L.
     */
    fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1L):
        NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

    fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)

    /**
     * Same defaulting as above: actionGlobalNewsFragment(title = "News", sportName = null) passes
     * sportId -1L.
     */
    fun actionGlobalNewsFragment(
      sportId: Long = -1L,
      title: String?,
      sportName: String?,
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName)

    fun actionGlobalVideoFragment(
      newsId: Long = -1L,
      title: String?,
      videoUrl: String?,
    ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)

    fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
        NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)

    fun actionGlobalSportsFragment(): NavDirections =
        NavigationDirections.actionGlobalSportsFragment()

    /**
     * newsId is an Int here, while the other ids in this class are Long.
     */
    fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)

    fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
