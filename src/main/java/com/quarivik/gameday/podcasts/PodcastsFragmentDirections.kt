/*
 * Exposes the app's global navigation actions under this fragment's own directions class, so
 * podcast code can build NavDirections without referring to NavigationDirections. Each companion
 * function passes its arguments unchanged to the NavigationDirections function of the same name
 * and returns its result. The private constructor leaves the companion as the only way in.
 */
package com.quarivik.gameday.podcasts

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class PodcastsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNavigationSettings(): NavDirections =
        NavigationDirections.actionGlobalNavigationSettings()

    fun actionGlobalInboxFragment(): NavDirections = NavigationDirections.actionGlobalInboxFragment()

    fun actionGlobalEventFragment(eventId: Long, title: String?):
        NavDirections = NavigationDirections.actionGlobalEventFragment(eventId, title)

    fun actionGlobalScheduleFragment(): NavDirections =
        NavigationDirections.actionGlobalScheduleFragment()

    /**
     * sportId has a default but title after it does not, so a caller that leaves out sportId must
     * pass title by name.
     */
    fun actionGlobalScheduleSportFragment(sportId: Long = -1, title: String?): NavDirections =
        NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

    /**
     * Both the block and its id are passed on. PodcastsFragment always supplies the id, using -1
     * when the block has none.
     */
    fun actionGlobalPodcastFragment(podcast: PodcastHomeBlock?, podcastId: Long = -1):
        NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

    fun actionGlobalTabsToWebpage(url: String, title: String?): NavDirections =
        NavigationDirections.actionGlobalTabsToWebpage(url, title)

    fun actionGlobalNewsFragment(sportId: Long = -1, title: String?, sportName: String?): NavDirections =
        NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName)

    fun actionGlobalVideoFragment(newsId: Long = -1, title: String?, videoUrl: String?):
        NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)

    /**
     * This live audio route takes a whole LiveAudio object. The route below takes only a uuid
     * string and is the one PodcastsFragment uses.
     */
    fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections =
        NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)

    fun actionGlobalSportsFragment(): NavDirections = NavigationDirections.actionGlobalSportsFragment()

    fun actionGlobalNewsItemFragment(newsId: Int): NavDirections =
        NavigationDirections.actionGlobalNewsItemFragment(newsId)

    /**
     * uuid is nullable here, although PodcastsFragment passes only non-blank values.
     */
    fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections =
        NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
  }
}
