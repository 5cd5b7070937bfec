package com.pelratra.android.core.velranor.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelratra.android.core.database.converter.LocalDateTimeConverter
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventHolder
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexDebuggingEventsDao
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventHolder
import com.pelratra.android.core.velranor.lannenex.batch.database.LannenexEventsDao
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventDimension
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventEntity
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao

/**
 * The database that holds tracking events and non-fatal metrics until they are sent.
 */
@Database(
    entities = [
        LannenexEventHolder::class,
        LannenexDebuggingEventHolder::class,
        NonFatalEventEntity::class,
        NonFatalEventDimension::class,
    ],
    version = 4,
    exportSchema = false,
)
@TypeConverters(LocalDateTimeConverter::class)
abstract class VelraNorRoomDatabase : RoomDatabase() {

    abstract fun lannenexEventsDao(): LannenexEventsDao

    abstract fun lannenexDebuggingEventsDao(): LannenexDebuggingEventsDao

    abstract fun nonFatalEventsDao(): NonFatalEventsDao

    companion object {

        private const val DATABASE_NAME = "velranor_room_database.db"

        /**
         * Builds the database on the application context. The events it holds are only waiting
         * to be sent, so a schema change drops them rather than migrating.
         */
        fun createDatabase(context: Context): VelraNorRoomDatabase =
            Room.databaseBuilder(context.applicationContext, VelraNorRoomDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration(true)
                .build()
    }
}
