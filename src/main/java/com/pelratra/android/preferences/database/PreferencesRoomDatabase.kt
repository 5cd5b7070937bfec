/*
 * Declares the Room database that holds user profiles and their related rows, the hand-written
 * step from schema 1 to 2, and a function that opens it. getInstance opens the named file with
 * MIGRATION_1_2 registered. Room also takes the steps 2 to 7 from createAutoMigrations in
 * PreferencesRoomDatabase_Impl, so an old file is upgraded one version at a time to the current
 * schema. Callers reach the data only through userProfileDao.
 */
package com.pelratra.android.preferences.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelratra.android.core.user.database.UserProfileDao

/**
 * Room.databaseBuilder instantiates PreferencesRoomDatabase_Impl for this class, and that class
 * supplies the schema, the open hooks and the DAO.
 */
abstract class PreferencesRoomDatabase : RoomDatabase() {

    /**
     * PreferencesRoomDatabase_Impl implements this by returning one DAO per database object, built
     * on first use.
     */
    abstract fun userProfileDao(): UserProfileDao

    companion object {
        /**
         * Name of the file Room opens in the app's database directory; a different name opens a
         * separate, empty database rather than migrating this one.
         */
        private const val DATABASE_NAME = "preferences_room_database.db"

        /**
         * Creates the version-2 tables and indices on a version-1 file. Because of IF NOT EXISTS,
         * a table that already has the same name is left unchanged. Unlike the other migrations,
         * this one uses the SupportSQLiteDatabase API.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // userBusinessFeatures references userProfiles, which is only created two
                // statements later. SQLite accepts a foreign key to a table that does not exist
                // yet and checks it only when rows change.
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS `userBusinessFeatures` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `name` TEXT NOT NULL, `userProfileId` INTEGER NOT NULL,
                            FOREIGN KEY(`userProfileId`)
                                REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE
                        )""",
                )
                // homeAirports declares no foreign keys; userProfiles.homeAirportId points at its
                // id.
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS `homeAirports` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `airportCode` TEXT NOT NULL,
                            `airportName` TEXT NOT NULL,
                            `airportImagePath` TEXT
                        )""",
                )
                // This is the version-2 shape. accountName, hasPasskey, hasPasswordSet and
                // hasCompanyCardAssigned are added later by Migration3To4 through Migration6To7.
                // Deleting a home airport sets homeAirportId to NULL and keeps the profile.
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS `userProfiles` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `homeAirportId` INTEGER, `email` TEXT NOT NULL,
                            `firstName` TEXT,
                            `lastName` TEXT,
                            `profilePicturePath` TEXT,
                            `socialPictureUrl` TEXT,
                            `preferredSiteAndLanguage` TEXT,
                            `publicName` TEXT,
                            `isBusinessMode` INTEGER NOT NULL,
                            `isK4BPTCSelectionAllowed` INTEGER,
                            `isEmailChangeAllowed` INTEGER,
                            FOREIGN KEY(`homeAirportId`)
                                REFERENCES `homeAirports`(`id`) ON UPDATE CASCADE ON DELETE SET NULL
                        )""",
                )
                // Deleting a profile cascades to its companies, as it does for business features
                // and social connections, once onOpen has turned foreign keys on.
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS `userCompanies` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `userProfileId` INTEGER NOT NULL,
                            `companyName` TEXT NOT NULL,
                            FOREIGN KEY(`userProfileId`)
                                REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE
                        )""",
                )
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS `userSocialConnections` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            `name` TEXT NOT NULL,
                            `userProfileId` INTEGER NOT NULL,
                            `status` TEXT NOT NULL,
                            FOREIGN KEY(`userProfileId`)
                                REFERENCES `userProfiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE
                        )""",
                )
                // trimIndent strips the shared leading whitespace. The index names must match
                // those checked in onValidateSchema.
                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_userBusinessFeatures_userProfileId`
                    ON `userBusinessFeatures` (
                        `userProfileId`
                    )""".trimIndent(),
                )
                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_userCompanies_userProfileId`
                    ON `userCompanies` (
                        `userProfileId`
                    )""".trimIndent(),
                )
                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_userProfiles_homeAirportId`
                    ON `userProfiles` (
                        `homeAirportId`
                    )""".trimIndent(),
                )
                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_userSocialConnections_userProfileId`
                    ON `userSocialConnections` (
                        `userProfileId`
                    )""".trimIndent(),
                )
            }
        }

        /**
         * The class-wide lock lets only one caller run the builder at a time. Nothing is cached
         * here, so each call returns a newly built database object.
         */
        fun getInstance(context: Context): PreferencesRoomDatabase =
            synchronized(PreferencesRoomDatabase::class) {
                // applicationContext keeps the database from holding a shorter-lived context. On a
                // version downgrade the tables are recreated rather than migrated, so stored rows
                // are lost.
                Room.databaseBuilder(
                    context.applicationContext,
                    PreferencesRoomDatabase::class.java,
                    DATABASE_NAME,
                )
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigrationOnDowngrade(false)
                    .build()
            }
    }
}
