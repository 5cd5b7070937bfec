package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

object SixthTripsMigration : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // The trips tables only cache the service's trips, and the 24 to 25 step rebuilds them: nothing to do here.
    }
}
