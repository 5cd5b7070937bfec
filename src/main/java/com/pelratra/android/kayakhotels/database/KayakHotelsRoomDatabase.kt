/*
 * Room database for this module that exposes the chat messages DAO. createDatabase builds it from
 * the application context under a class-level lock, using the file name in DATABASE_NAME.
 */
package com.pelratra.android.kayakhotels.database

import android.content.Context
import androidx.room.q0
import androidx.room.r0
import com.pelratra.android.kayakhotels.database.a.ChatMessagesDao

abstract class KayakHotelsRoomDatabase: r0() {

    companion object {
        private val DATABASE_NAME = "kayak_hotels_room_database.db"

        /**
         * The lock only serializes building. No instance is cached, so every call runs the builder
         * chain again.
         */
        fun createDatabase(context: Context): KayakHotelsRoomDatabase {
            synchronized(KayakHotelsRoomDatabase::class) {
                return q0
                        .a(context.applicationContext, KayakHotelsRoomDatabase::class.java, DATABASE_NAME)
                        .f()
                        .d()
            }

        }
    }

    abstract fun chatMessagesDAO(): ChatMessagesDao
}
