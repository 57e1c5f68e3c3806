/*
 * Describes one podcast entry on the home screen, passes it between Android components as a
 * Parcelable, and exposes it to playback through the PlayableMedia properties. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.quarivik.gameday.model

import android.os.Parcel
import android.os.Parcelable

data class PodcastHomeBlock(
    val podcastId: Long?,
    val sportName: String?,
    val coverUrl: String?,
    val podcastUrl: String?,
    val podcastTitle: String?,
    val podcastSubtitle: String?,
    val seasonTitle: String?,
    var page: Long?
) : Parcelable, PlayableMedia {

    /**
     * Reads page with readLong, so a rebuilt instance never has a null page: a null page is
     * written as 1 and comes back as 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(podcastId)
        parcel.writeString(sportName)
        parcel.writeString(coverUrl)
        parcel.writeString(podcastUrl)
        parcel.writeString(podcastTitle)
        parcel.writeString(podcastSubtitle)
        parcel.writeString(seasonTitle)
        parcel.writeLong(page ?: 1L)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PodcastHomeBlock> {
        override fun createFromParcel(parcel: Parcel): PodcastHomeBlock {
            return PodcastHomeBlock(parcel)
        }

        override fun newArray(size: Int): Array<PodcastHomeBlock?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares every field, including page. With a null argument each right-hand side is null, so
     * it returns true only when every field here is also null.
     */
    fun isEqual(other: PodcastHomeBlock?): Boolean {
        return this.podcastId == other?.podcastId &&
                this.sportName == other?.sportName &&
                this.coverUrl == other?.coverUrl &&
                this.podcastUrl == other?.podcastUrl &&
                this.podcastTitle == other?.podcastTitle &&
                this.podcastSubtitle == other?.podcastSubtitle &&
                this.seasonTitle == other?.seasonTitle &&
                this.page == other?.page
    }


    override val mediaUrl: String?
        get() = podcastUrl

    /**
     * A null podcastId gives the text "podcast_null", so all entries without an id share one
     * mediaId.
     */
    override val mediaId: String
        get() = "podcast_$podcastId"

    override val mediaTitle: String?
        get() = podcastTitle

    override val mediaSubtitle: String?
        get() = seasonTitle

    override val mediaCoverUrl: String?
        get() = coverUrl
}
