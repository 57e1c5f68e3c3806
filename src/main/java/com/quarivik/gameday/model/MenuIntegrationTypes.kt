/*
 * Lists the kinds of menu integration, each paired with its string form, such as "live_audio" for
 * LiveAudio and "none" for None.
 */
package com.quarivik.gameday.model

enum class MenuIntegrationTypes(val value: String) {
    Sports("sports"),
    LightShowCue("cue_audio_light_show"),
    LightShowXcite("xcite_light_show"),
    FanFilterXcite("xcite_fan_filters"),
    BuyTickets("buy_tickets"),
    Settings("settings"),
    LiveAudio("live_audio"),
    Promotions("promotions"),
    Profile("profile"),
    VenueNextList("venue_next_list"),
    Ticketmaster("ticketmaster_manager"),
    TicketmasterStudent("ticketmaster_student_manager"),
    Teams("teams"),
    Podcasts("podcasts"),
    None("none")
}
