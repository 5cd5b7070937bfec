package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

object FourthTripsMigration : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        // The trips tables only cache the service's trips, and the 24 to 25 step rebuilds them: nothing to do here.
    }
}
