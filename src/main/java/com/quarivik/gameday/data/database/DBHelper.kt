/*
 * Holds the app-wide Room database. getInstance creates the helper lazily with double-checked
 * locking. The helper builds "arkanzas.db" with five chained migrations from version 1 to 6.
 * Callers reach it through the database property, which ServiceLocator reads when building the
 * menu repository.
 */
package com.quarivik.gameday.data.database

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DBHelper private constructor(context: Context) {

    companion object {
        @Volatile
        private var mInstance: DBHelper? = null

        fun getInstance(context: Context): DBHelper {
            // The unlocked read skips locking once the helper exists. The second read, under the
            // lock, stops two threads that both saw null from each building a database.
            return mInstance ?: synchronized(this) {
                mInstance ?: DBHelper(context).also { mInstance = it }
            }
        }

        /**
         * Each migration upgrades one version and Room chains them, so a file at version 1 runs
         * all five to reach 6. The SQL must match the entity schema exactly or Room rejects it on
         * open.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable; SQLite's ALTER TABLE can't add a NOT NULL column
                // without a default value.
                database.execSQL("ALTER TABLE `push_messages` ADD COLUMN `notificationId` INTEGER")
                database.execSQL("CREATE TABLE IF NOT EXISTS `push_locations` (`id` INTEGER, `topicName` TEXT, `locationName` TEXT, `locationAddress` TEXT, `lat` REAL, `lon` REAL, `radius` REAL, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `sports` ADD COLUMN `default_roster_season_id` INTEGER")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `menu_items` ADD COLUMN `integration_type` TEXT")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `custom_push_topics` (`id` TEXT NOT NULL, `label` TEXT, `topicName` TEXT, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite can't change a primary key in place, so the rows are copied into a table
                // with the composite key, the old table dropped and the copy renamed. A duplicated
                // (seasonId, eventId) pair would make the copying INSERT fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS `seasonToEvent_new` (`seasonId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, PRIMARY KEY(`seasonId`, `eventId`))")
                database.execSQL("INSERT INTO `seasonToEvent_new` (`seasonId`, `eventId`) SELECT `seasonId`, `eventId` FROM `seasonToEvent`")
                database.execSQL("DROP TABLE `seasonToEvent`")
                database.execSQL("ALTER TABLE `seasonToEvent_new` RENAME TO `seasonToEvent`")
            }
        }
    }

    /**
     * Built once per helper; Room opens the file on first use and runs any needed migrations then.
     */
    private val mDatabase: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "arkanzas.db")
            .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6
            )
            .build()

    val database: AppDatabase
        get() = mDatabase
}
