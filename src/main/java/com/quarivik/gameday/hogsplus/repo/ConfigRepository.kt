/*
 * Fetches sponsor branding through the REST client and mirrors it into preferences under the keys
 * sponsorLogo, sponsorLabel and sponsorLink. getSponsorLogo reads the website settings first, then
 * makes a second call for the logo URL only when they carry a media id. Missing values become
 * empty strings, which count as absent. Absent fields stay null in the returned SponsorLogo, and
 * their keys are removed from preferences.
 */
package com.quarivik.gameday.hogsplus.repo

import android.content.Context
import com.quarivik.gameday.hogsplus.SponsorLogo
import com.quarivik.gameday.hogsplus.rest.HogsRestClient
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Utils

class ConfigRepository(context: Context) {
    private val restClient = HogsRestClient()
    private val prefs = Prefs.getPrefs(context)
    private val userAgent = Utils.getFullUA(context)

    suspend fun getSponsorLogo(): SponsorLogo{
        // Get the sponsor logo
        val logo = SponsorLogo(null, null, null)
        val settings = restClient.getWebsiteSettings(userAgent)
        var sponsorLogoUrl : String = ""
        var sponsorLabel : String = ""
        var sponsorLink  : String = ""
        if( settings != null){
            val key = settings.data?.key
            val value = settings.data?.value
            // Settings under any other key, or with no value, are ignored, so all three fields
            // stay empty.
            if( key == "website_settings" && value != null){
                sponsorLabel = value.sponsor_label?.trim() ?: ""
                sponsorLink  = value.link?.trim() ?: ""
                val mediaId = value.media_id
                if( mediaId != null){
                    val media = restClient.getMedia(mediaId, userAgent)
                    sponsorLogoUrl = media?.data?.url ?: ""
                }
            }
        }
        // A link on its own is not enough: with no URL and no label, all three keys are cleared,
        // including any stored link, and an all-null SponsorLogo is returned.
        if (sponsorLogoUrl == "" && sponsorLabel == "") {
            // nothing to show, drop any stored sponsor data
            clearSponsorLogoPrefs()
        } else {
            // save the sponsor logo and metadata to our prefs
            if (sponsorLogoUrl != "") {
                logo.logoUrl = sponsorLogoUrl
                prefs?.edit()?.putString("sponsorLogo", sponsorLogoUrl)?.commit()
            } else {
                prefs?.edit()?.remove("sponsorLogo")?.commit()
            }
            if (sponsorLabel != "") {
                logo.logoLabel = sponsorLabel
                prefs?.edit()?.putString("sponsorLabel", sponsorLabel)?.commit()
            } else {
                prefs?.edit()?.remove("sponsorLabel")?.commit()
            }
            if (sponsorLink != "") {
                logo.link = sponsorLink
                prefs?.edit()?.putString("sponsorLink", sponsorLink)?.commit()
            } else {
                prefs?.edit()?.remove("sponsorLink")?.commit()
            }
        }
        return logo
    }

    /**
     * Removes all three keys in one editor with a single commit; when prefs is null nothing
     * happens.
     */
    private suspend fun clearSponsorLogoPrefs() {
        prefs?.edit()?.let {
            it.remove("sponsorLabel")
            it.remove("sponsorLogo")
            it.remove("sponsorLink")
            it.commit()
        }
    }

}
