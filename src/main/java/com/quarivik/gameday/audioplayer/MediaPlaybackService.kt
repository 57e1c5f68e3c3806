package com.quarivik.gameday.audioplayer

private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
private const val NOTIF_CHANNEL_ID = "arkansas_live_audio_player"
private const val NOTIF_ID = 43653
/**
 * Same tag as AudioPlayer.LOG_TAG, so both classes log under one filter.
 */
private const val LOG_TAG = "arkansas_media_player"
