/*
 * Declares the Room database that holds search results and their remote keys, price alerts,
 * servers and account notifications, and exposes a DAO for each area. It also declares the
 * migrations that bring older schemas up to version 20. Some schema steps are auto-migrations
 * listed in the annotation. Others are manual migrations in the companion object that delegate to
 * helper functions. getInstance builds the database with the manual ones registered. A new schema
 * version needs both a version bump and either an AutoMigration entry or a Migration passed to
 * addMigrations.
 */
package com.pelratra.android.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.data.database.ServerDatabaseMigration
import com.pelratra.android.notification.center.network.database.AccountNotificationDao
import com.pelratra.android.pricealerts.db.PriceAlertDao
import com.pelratra.android.search.cars.db.CarCrossRefMigration
import com.pelratra.android.search.cars.db.CarSearchRemoteKeyDao
import com.pelratra.android.search.cars.db.CarSearchResultAdDao
import com.pelratra.android.search.hotels.data.StaysSearchMigration
import com.pelratra.android.search.hotels.data.local.SearchDao
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyDao
import com.pelratra.android.search.hotels.db.CyviTixResultDao
import app.search.stay.CyviTixEntity
import com.pelratra.android.core.database.converter.IntegerListConverter as IntListTypeConverter
import com.pelratra.android.core.server.model.database.DatabaseServer as ServerTableEntity
import com.pelratra.android.notification.center.network.response.AccountNotification
import com.pelratra.android.pricealerts.db.PriceAlertEntity as PriceAlertData
import com.pelratra.android.search.cars.db.CarJsonConverter as CarSearchResultAdTypeConverter
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarResultSearchResultAdCrossRef
import com.pelratra.android.search.cars.db.CarSearchResultEntity as CarSearchResultAdEntity
import com.pelratra.android.search.cars.db.IrisCarSearchRemoteKeyEntity as CarSearchRemoteKeyEntity
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyEntity
import com.pelratra.android.search.hotels.db.CyviTixResultAdCrossRefEntity as CyviTixResultRoomEntity
import com.pelratra.android.search.hotels.db.CyviTixResultEntity
import com.pelratra.android.search.hotels.db.StayJsonConverter as StayRoomTypeConverter

/**
 * version is the schema Room opens and validates against, and the last migration step must end
 * here. Each AutoMigration below covers exactly one step and is derived by Room from the exported
 * schemas of its two versions.
 */
@Database(
    entities = [
        CyviTixResultRoomEntity::class,
        CyviTixResultEntity::class,
        CyviTixRemoteKeyEntity::class,
        CyviTixEntity::class,
        CarSearchResultAdEntity::class,
        CarSearchRemoteKeyEntity::class,
        CarResultSearchResultAdCrossRef::class,
        PriceAlertData::class,
        ServerTableEntity::class,
        AccountNotification::class,
    ],
    version = 20,
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 2,
            to = 3,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 3,
            to = 4,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 10,
            to = 11,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 13,
            to = 14,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 15,
            to = 16,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 16,
            to = 17,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 17,
            to = 18,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        ),
        AutoMigration(
            from = 18,
            to = 19,
            spec = MainDatabase.DefaultAutoMigrationSpec::class
        )
    ]
)
/**
 * Registered for the whole database, so any entity or DAO here can use the conversions these
 * classes define.
 */
@TypeConverters(
    IntListTypeConverter::class,
    StringListTypeConverter::class,
    StayRoomTypeConverter::class,
    CarSearchResultAdTypeConverter::class
)
abstract class MainDatabase : RoomDatabase() {
    // Room generates each DAO implementation. cyviTixDao returns SearchDao, not a CyviTix-named
    // type.
    abstract fun cyviTixResultDao(): CyviTixResultDao
    abstract fun cyviTixRemoteKeyDao(): CyviTixRemoteKeyDao
    abstract fun cyviTixDao(): SearchDao
    abstract fun carSearchRemoteKeyDao(): CarSearchRemoteKeyDao
    abstract fun carSearchResultDao(): CarSearchResultAdDao
    abstract fun priceAlertDao(): PriceAlertDao
    abstract fun accountNotificationDao(): AccountNotificationDao
    abstract fun serverDao(): ServerDao
    abstract fun serverConfigDao(): ServerConfigDao

    // Empty spec shared by every AutoMigration above. It declares no renames or deletions, so each
    // step comes from the schema difference alone.
    internal class DefaultAutoMigrationSpec : AutoMigrationSpec

    companion object {
        /**
         * File name of the on-disk database. Changing it would open a new, empty database instead
         * of the existing one.
         */
        private const val DATABASE_NAME = "MainDatabase.db"

        /**
         * Manual 14→15 step. The schema work is done by CarCrossRefMigration on the raw
         * SupportSQLiteDatabase. Declaration order here does not matter, because Room chains
         * migrations by their start and end versions.
         */
        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                CarCrossRefMigration(db)
            }
        }

        /**
         * Manual 11→12 step, delegated to ServerDatabaseMigration.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                ServerDatabaseMigration(database)
            }
        }

        /**
         * Manual 19→20 step that reaches the current version, delegated to StaysSearchMigration.
         */
        val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                StaysSearchMigration(db)
            }
        }

        /**
         * Returns the instance of the Room database implementation of the application database.
         */
        fun getInstance(context: Context): MainDatabase {
            // Locks on the class while building but stores no instance, so every call builds and
            // returns a new database object. Callers that want one shared instance must keep the
            // result themselves.
            synchronized(MainDatabase::class) {
                // applicationContext keeps the database from holding an Activity. Only these three
                // manual migrations are registered, so every other upgrade step must come from
                // autoMigrations. Otherwise Room throws when it opens an older database.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MainDatabase::class.java,
                    DATABASE_NAME
                ).addMigrations(
                    MIGRATION_11_12, MIGRATION_14_15, MIGRATION_19_20
                )
                    .build()
                return instance
            }
        }
    }
}
