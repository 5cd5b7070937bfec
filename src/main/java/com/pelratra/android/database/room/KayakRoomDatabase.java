/*
 * Holds one process-wide Room database instance, built on the first request and returned unchanged
 * after that, and exposes the parcelized data access object through it.
 */
package com.pelratra.android.database.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.pelratra.android.database.dao.ParcelizedDao;

public abstract class KayakRoomDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "kayak_room_database.db";

    private static KayakRoomDatabase db;

    public abstract ParcelizedDao parcelizedDao();

    /**
     * Synchronized so that concurrent first calls build only one instance. The application context
     * is used so the singleton keeps no reference to a shorter-lived context.
     */
    public static synchronized KayakRoomDatabase getInstance(Context context) {
        if (db == null) {
            db = Room.databaseBuilder(context.getApplicationContext(), KayakRoomDatabase.class, DATABASE_NAME).build();
        }

        return db;
    }
}
