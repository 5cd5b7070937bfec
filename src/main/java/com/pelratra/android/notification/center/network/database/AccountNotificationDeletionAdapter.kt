/*
 * Room deletion adapter that removes one AccountNotification row per entity by its id alone. Other
 * fields of the entity play no part in the match.
 */
package com.pelratra.android.notification.center.network.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.notification.center.network.response.AccountNotification

internal class AccountNotificationDeletionAdapter : EntityDeleteOrUpdateAdapter<AccountNotification>() {
    protected override fun createQuery(): String {
        return "DELETE FROM `AccountNotification` WHERE `id` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: AccountNotification) {
        // SQLite parameter indexes start at 1, so 1 fills the only placeholder in the DELETE.
        statement.bindText(1, entity.id)
    }
}
