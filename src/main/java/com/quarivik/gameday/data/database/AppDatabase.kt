/*
 * Declares the Room schema: twelve entity tables at version 6, with column values converted
 * through DBConverter. Room generates the implementation behind each of the six abstract DAO
 * accessors. DBHelper builds the single instance and supplies migrations that chain older files up
 * to this version.
 */
package com.quarivik.gameday.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.quarivik.gameday.model.AppConfig
import com.quarivik.gameday.model.CustomPushTopic
import com.quarivik.gameday.model.ImagesConfig
import com.quarivik.gameday.model.InboxMsg
import com.quarivik.gameday.model.LiveAudio
import com.quarivik.gameday.model.MenuItem
import com.quarivik.gameday.model.PushLocation
import com.quarivik.gameday.model.SeasonToEvent
import com.quarivik.gameday.model.Season
import com.quarivik.gameday.model.SportItem
import com.quarivik.gameday.model.SportEvent
import com.quarivik.gameday.model.SportToEvent

/**
 * Raising the version needs a matching Migration in DBHelper, or Room fails when an existing file
 * is opened.
 */
@Database(
        entities = [
            InboxMsg::class,
            SportItem::class,
            SportEvent::class,
            SportToEvent::class,
            SeasonToEvent::class,
            MenuItem::class,
            LiveAudio::class,
            AppConfig::class,
            ImagesConfig::class,
            PushLocation::class,
            CustomPushTopic::class,
            Season::class
        ],
        version = 6
)
/**
 * Lets the entities keep LocalTime, LocalDate, LocalDateTime and EventLink list fields in plain
 * SQLite columns.
 */
@TypeConverters(DBConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val inboxDao: InboxDao
    abstract val sportsDao: SportsDao
    abstract val eventsDao: EventsDao
    abstract val appMenuDao: AppMenuDao
    abstract val liveAudioDao: LiveAudioDao
    abstract val appConfigDao: ConfigDao
}
