/*
 * Binds a ConnectYourInboxChallenge into an update of the challenge row with the same id,
 * converting fields as the insert adapter does so stored values read back alike.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.database.converters.ConnectYourInboxConverters
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "UNCHECKED_CAST"])
internal class ConnectYourInboxChallengeUpdateAdapter : EntityDeleteOrUpdateAdapter<ConnectYourInboxChallenge>() {
    protected override fun createQuery(): String {
        // Sets id to the same value used in WHERE, so the key never changes; if no row has that
        // id, nothing is touched.
        return "UPDATE OR ABORT `trips_connect_your_inbox_challenge` SET `id` = ?,`platform` = ?,`timeout` = ?,`status` = ?,`error_name` = ? WHERE `id` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: ConnectYourInboxChallenge) {
        statement.bindLong(1, entity.id)
        val _tmp: String? = ConnectYourInboxConverters.fromPlatform(entity.platform)
        // Null converted values abort the update against the NOT NULL columns, as they do for
        // inserts.
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmp)
        }
        val _tmp_1: Long? = ConnectYourInboxConverters.fromTimeStamp(entity.timeout)
        if (_tmp_1 == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp_1)
        }
        val _tmp_2: String? = ConnectYourInboxConverters.fromStatus(entity.status)
        if (_tmp_2 == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmp_2)
        }
        val _tmpErrorName: String? = entity.errorName
        if (_tmpErrorName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpErrorName)
        }
        // The sixth placeholder is the WHERE key; positions 1 to 5 follow the SET list order.
        statement.bindLong(6, entity.id)
    }
}
