package migrations

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelratra.android.trips.database.FlightTrackerDatabaseHelper

/**
 * Brings the flights tracked in the legacy database file into a newly created trips database; the
 * helper deletes that file once it has copied them.
 */
class TripsRoomCallback(private val context: Context) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        // Without the file, opening the helper would create an empty one, and the copy would fail.
        if (context.getDatabasePath(FlightTrackerDatabaseHelper.ORM_LITE_DATABASE_NAME).exists()) {
            FlightTrackerDatabaseHelper(context).migrateData(context, db)
        }
    }
}
