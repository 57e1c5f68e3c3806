/*
 * Gathers factory methods for navigation actions, each forwarding its arguments unchanged to the
 * method of the same name on NavigationDirections. The private constructor and companion object
 * mean the methods are called on the class name and no instance is ever made.
 */
package com.quarivik.gameday.webtabs

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class HogsPlusTabFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalNavigationSettings(): NavDirections =
        NavigationDirections.actionGlobalNavigationSettings()

    public fun actionGlobalInboxFragment(): NavDirections =
        NavigationDirections.actionGlobalInboxFragment()

    public fun actionGlobalEventFragment(eventId: Long, title: String?): NavDirections =
        NavigationDirections.actionGlobalEventFragment(eventId, title)

    public fun actionGlobalScheduleFragment(): NavDirections =
        NavigationDirections.actionGlobalScheduleFragment()

    /**
     * sportId defaults to -1 but comes before the required title, so a caller that skips it must
     * name title, e.g. actionGlobalScheduleSportFragment(title = "x") forwards (-1, "x").
     */
    public fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?):
        NavDirections = NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

    /**
     * podcastId is last, so actionGlobalPodcastFragment(block) forwards (block, -1); podcast
     * itself may be null.
     */
    public fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1):
        NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

    public fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)

    /**
     * title and sportName have no defaults, so leaving out sportId needs named arguments, which
     * then forward -1.
     */
    public fun actionGlobalNewsFragment(
        sportId: Long = -1,
        title: String?,
        sportName: String?,
    ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName)

    /**
     * As with the news action, newsId falls back to -1 only when title and videoUrl are passed by
     * name.
     */
    public fun actionGlobalVideoFragment(
        newsId: Long = -1,
        title: String?,
        videoUrl: String?,
    ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)

    public fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
        NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)

    public fun actionGlobalSportsFragment(): NavDirections =
        NavigationDirections.actionGlobalSportsFragment()

    /**
     * Takes an Int id, while the other actions here take Long ids.
     */
    public fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)

    public fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
