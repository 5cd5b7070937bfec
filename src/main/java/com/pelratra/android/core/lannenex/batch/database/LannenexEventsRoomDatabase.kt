/*
 * Builds the Room database for lannenex events and debugging events, with one DAO per table.
 * createDatabase passes the application context, the file name and both migrations to the builder,
 * so an older file moves from version 1 to 2 and from 2 to 3.
 */
package com.pelratra.android.core.lannenex.batch.database

import android.content.Context
import androidx.room.v_2
import androidx.room.w_2
import u4.h_2

abstract class LannenexEventsRoomDatabase : w_2() {

    abstract fun lannenexDebuggingEventsDao(): LannenexDebuggingEventsDao

    abstract fun lannenexEventsDao(): LannenexEventsDao

    companion object {

        private const val DATABASE_NAME = "lannenex_events_room_database.db"

        /**
         * Existing rows get an empty string, since SQLite needs a default to add a NOT NULL column
         * to a filled table.
         */
        private val MIGRATION_1_2 = object : q4.c_2(1, 2) {
            override fun migrate(database: h_2) {
                database.execSQL("ALTER TABLE `lannenexEvent` ADD COLUMN `domain` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * SQLite cannot add an autoincrement key with ALTER TABLE, so the table is rebuilt: only
         * timeStamp and event are copied, so the version 2 domain column is dropped and ids are
         * assigned anew.
         */
        private val MIGRATION_2_3 = object : q4.c_2(2, 3) {
            override fun migrate(database: h_2) {
                // Create the new table with an auto-generated id.
                database.execSQL("CREATE TABLE `lannenexEventNew` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL)")
                // Copy the data
                database.execSQL("INSERT INTO `lannenexEventNew` (`timeStamp`, `event`) SELECT `timeStamp`, `event` FROM `lannenexEvent`")
                // Remove the old table
                database.execSQL("DROP TABLE `lannenexEvent`")
                // Change the table name to the correct one.
                database.execSQL("ALTER TABLE `lannenexEventNew` RENAME TO `lannenexEvent`")
                // Create the debugging table.
                database.execSQL("CREATE TABLE `lannenexDebuggingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `event` TEXT NOT NULL)")
            }
        }

        fun createDatabase(context: Context): LannenexEventsRoomDatabase {
            // The lock serializes builds across threads, but nothing is cached, so each call
            // returns a new database object.
            return synchronized(LannenexEventsRoomDatabase::class) {
                val databaseInstance = v_2.a(
                    context.applicationContext,
                    LannenexEventsRoomDatabase::class.java,
                    DATABASE_NAME
                )
                    .b(MIGRATION_1_2, MIGRATION_2_3)
                    .f()
                    .d()
                databaseInstance
            }
        }
    }
}
