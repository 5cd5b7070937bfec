/*
 * Binds a ConnectYourInboxChallenge into an insert on the challenge table, converting platform,
 * timeout and status with ConnectYourInboxConverters. Placeholders 1 to 5 follow the column list
 * order.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.database.converters.ConnectYourInboxConverters
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "UNCHECKED_CAST"])
internal class ConnectYourInboxChallengeInsertAdapter : EntityInsertAdapter<ConnectYourInboxChallenge>() {
    protected override fun createQuery(): String {
        // nullif turns an id of 0 into NULL so SQLite assigns the next autoincrement id. Any other
        // id is stored as given, and a clash with an existing id aborts the statement.
        return "INSERT OR ABORT INTO `trips_connect_your_inbox_challenge` (`id`,`platform`,`timeout`,`status`,`error_name`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: ConnectYourInboxChallenge) {
        statement.bindLong(1, entity.id)
        val _tmp: String? = ConnectYourInboxConverters.fromPlatform(entity.platform)
        // A null here would hit the NOT NULL platform column and abort the insert; the same holds
        // for timeout and status.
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
    }
}
