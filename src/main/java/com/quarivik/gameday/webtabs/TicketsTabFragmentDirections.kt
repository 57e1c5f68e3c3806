/*
 * Collects the navigation actions for the tickets tab as companion functions. Each one passes its
 * arguments unchanged to the NavigationDirections function of the same name. With no public
 * constructor, callers use it like a static holder; TicketsTabFragment uses only the inbox action.
 */
package com.quarivik.gameday.webtabs

import androidx.navigation.NavDirections

import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class TicketsTabFragmentDirections private constructor() {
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
     * A call that omits sportId sends -1 and must name title.
     */
    fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?): NavDirections =
        NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

    /**
     * podcastId becomes -1 when only the podcast block, which may be null, is given.
     */
    fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1):
        NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

    fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)

    /**
     * sportId defaults to -1; title and sportName are nullable and passed through as given.
     */
    fun actionGlobalNewsFragment(
      sportId: Long = -1,
      title: String?,
      sportName: String?
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title,
        sportName)

    /**
     * newsId defaults to -1, so naming only title and videoUrl forwards (-1, title, videoUrl).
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
     * Unlike the Long ids above, this id is an Int.
     */
    fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)

    fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
