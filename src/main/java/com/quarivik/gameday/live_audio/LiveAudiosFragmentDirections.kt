/*
 * Exposes the app's global navigation actions for this screen. Each function passes its arguments
 * unchanged to NavigationDirections and returns the NavDirections it builds. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.quarivik.gameday.live_audio

import androidx.navigation.NavDirections
import com.quarivik.gameday.NavigationDirections
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.PodcastHomeBlock

class LiveAudiosFragmentDirections private constructor() {
    companion object {
        fun actionGlobalNavigationSettings(): NavDirections = NavigationDirections.actionGlobalNavigationSettings()

        fun actionGlobalInboxFragment(): NavDirections = NavigationDirections.actionGlobalInboxFragment()

        fun actionGlobalEventFragment(
            eventId: Long,
            title: String?
        ): NavDirections = NavigationDirections.actionGlobalEventFragment(eventId, title)

        fun actionGlobalScheduleFragment(): NavDirections = NavigationDirections.actionGlobalScheduleFragment()

        /**
         * sportId defaults to -1L but comes before the required title, so a caller keeping the
         * default must name title, as in actionGlobalScheduleSportFragment(title = t).
         */
        fun actionGlobalScheduleSportFragment(
            sportId: Long = -1L,
            title: String?
        ): NavDirections = NavigationDirections.actionGlobalScheduleSportFragment(sportId, title)

        /**
         * podcastId falls back to -1L when only the PodcastHomeBlock is given.
         */
        fun actionGlobalPodcastFragment(
            podcast: PodcastHomeBlock,
            podcastId: Long = -1L
        ): NavDirections = NavigationDirections.actionGlobalPodcastFragment(podcast, podcastId)

        fun actionGlobalTabsToWebpage(
            url: String,
            title: String?
        ): NavDirections = NavigationDirections.actionGlobalTabsToWebpage(url, title)

        /**
         * Same ordering as above: to keep sportId at -1L, title and sportName must be passed by
         * name.
         */
        fun actionGlobalNewsFragment(
            sportId: Long = -1L,
            title: String?,
            sportName: String?
        ): NavDirections = NavigationDirections.actionGlobalNewsFragment(sportId, title, sportName)

        /**
         * newsId defaults to -1L, so title and videoUrl must be named when it is left out.
         */
        fun actionGlobalVideoFragment(
            newsId: Long = -1L,
            title: String?,
            videoUrl: String?
        ): NavDirections = NavigationDirections.actionGlobalVideoFragment(newsId, title, videoUrl)

        fun actionGlobalLiveAudioFragment(liveaudio: LiveAudio): NavDirections = NavigationDirections.actionGlobalLiveAudioFragment(liveaudio)

        fun actionGlobalSportsFragment(): NavDirections = NavigationDirections.actionGlobalSportsFragment()

        fun actionGlobalNewsItemFragment(newsId: Int): NavDirections = NavigationDirections.actionGlobalNewsItemFragment(newsId)

        /**
         * uuid may be null; LiveAudio2FragmentArgs keeps a null uuid as long as the "uuid" key is
         * in the Bundle.
         */
        fun actionGlobalLiveAudio2Fragment(uuid: String?): NavDirections = NavigationDirections.actionGlobalLiveAudio2Fragment(uuid)
    }
}
