/*
 * Collects the navigation actions for the shop tab as companion functions. Each one forwards its
 * arguments unchanged to the NavigationDirections function of the same name and returns that
 * NavDirections. The private constructor leaves the companion as the only way in.
 */
package com.quarivik.gameday.webtabs

import androidx.navigation.NavDirections

import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class ShopTabFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavigationSettings(): NavDirections =
        NavigationDirections.actionGlobalNavigationSettings()

    fun actionGlobalInboxFragment(): NavDirections =
        NavigationDirections.actionGlobalInboxFragment()

    fun actionGlobalEventFragment(eventId: Long, title: String?): NavDirections =
        NavigationDirections.actionGlobalEventFragment(eventId, title)

    fun actionGlobalScheduleFragment(): NavDirections =
        NavigationDirections.actionGlobalScheduleFragment()

    /**
     * sportId defaults to -1, so actionGlobalScheduleSportFragment(title = "Tennis") forwards (-1,
     * "Tennis"). Omitting sportId forces title to be passed by name.
     */
    fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?): NavDirections =
        NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

    /**
     * podcast may be null; a call with only a PodcastHomeBlock forwards (block, -1).
     */
    fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1):
        NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

    fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)

    /**
     * With sportId left out, title and sportName must be named and the id goes on as -1.
     */
    fun actionGlobalNewsFragment(
      sportId: Long = -1,
      title: String?,
      sportName: String?
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title,
        sportName)

    /**
     * newsId falls back to -1 the same way; title and videoUrl may be null.
     */
    fun actionGlobalVideoFragment(
      newsId: Long = -1,
      title: String?,
      videoUrl: String?
    ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)

    fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
        NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)

    fun actionGlobalSportsFragment(): NavDirections =
        NavigationDirections.actionGlobalSportsFragment()

    /**
     * The id here is an Int, unlike the Long ids of the other actions.
     */
    fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)

    fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
