package com.pelratra.android.notification.center.network.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.notification.center.network.response.AccountNotification
import kotlin.reflect.KClass

/**
 * Room implementation of [AccountNotificationDao]. tapAction and payload are stored as JSON text
 * through [AccountNotificationTypeConverters]; isRead as 1/0 or NULL.
 */
class AccountNotificationDao_Impl(
    private val __db: RoomDatabase,
) : AccountNotificationDao {
    private val __converters: AccountNotificationTypeConverters = AccountNotificationTypeConverters()

    private val __insertAdapterOfAccountNotification: EntityInsertAdapter<AccountNotification> =
        object : EntityInsertAdapter<AccountNotification>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `AccountNotification` (`id`,`localizedTypeTitle`,`localizedTitle`,`localizedContent`,`tapAction`,`typeTitleTextColor`,`isRead`,`createdOn`,`notificationType`,`payload`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: AccountNotification) {
                statement.bindText(1, entity.id)
                statement.bindTextOrNull(2, entity.localizedTypeTitle)
                statement.bindTextOrNull(3, entity.localizedTitle)
                statement.bindTextOrNull(4, entity.localizedContent)
                statement.bindText(5, __converters.fromCreatorOpenLinkAction(entity.tapAction))
                statement.bindTextOrNull(6, entity.typeTitleTextColor)
                val isRead = entity.isRead
                if (isRead == null) statement.bindNull(7) else statement.bindLong(7, if (isRead) 1L else 0L)
                statement.bindText(8, entity.createdOn)
                statement.bindTextOrNull(9, entity.notificationType)
                statement.bindTextOrNull(10, __converters.fromCreatorAccountNotificationPayload(entity.payload))
            }
        }

    override val accountNotificationsLiveData: LiveData<List<AccountNotification>?>
        get() = __db.invalidationTracker.createLiveData(arrayOf("AccountNotification"), false) { connection ->
            val statement = connection.prepare("SELECT * FROM AccountNotification")
            try {
                val id = getColumnIndexOrThrow(statement, "id")
                val typeTitle = getColumnIndexOrThrow(statement, "localizedTypeTitle")
                val title = getColumnIndexOrThrow(statement, "localizedTitle")
                val content = getColumnIndexOrThrow(statement, "localizedContent")
                val tapAction = getColumnIndexOrThrow(statement, "tapAction")
                val color = getColumnIndexOrThrow(statement, "typeTitleTextColor")
                val isRead = getColumnIndexOrThrow(statement, "isRead")
                val createdOn = getColumnIndexOrThrow(statement, "createdOn")
                val type = getColumnIndexOrThrow(statement, "notificationType")
                val payload = getColumnIndexOrThrow(statement, "payload")
                val result = mutableListOf<AccountNotification>()
                while (statement.step()) {
                    result.add(
                        AccountNotification(
                            id = statement.getText(id),
                            localizedTypeTitle = statement.textOrNull(typeTitle),
                            localizedTitle = statement.textOrNull(title),
                            localizedContent = statement.textOrNull(content),
                            tapAction = __converters.toCreatorOpenLinkAction(statement.getText(tapAction)),
                            typeTitleTextColor = statement.textOrNull(color),
                            isRead = if (statement.isNull(isRead)) null else statement.getLong(isRead) != 0L,
                            createdOn = statement.getText(createdOn),
                            notificationType = statement.textOrNull(type),
                            payload = __converters.toCreatorAccountNotificationPayload(statement.textOrNull(payload)),
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    override fun insertAccountNotifications(notifications: List<AccountNotification>) {
        performBlocking(__db, false, true) { connection ->
            __insertAdapterOfAccountNotification.insert(connection, notifications)
        }
    }

    override fun deleteAllAccountNotification() {
        performBlocking(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM AccountNotification")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override fun saveRefreshedNotifications(notifications: List<AccountNotification>) {
        performBlocking(__db, false, true) {
            super.saveRefreshedNotifications(notifications)
        }
    }

    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }

    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    companion object {
        /** The converters are created here, so none has to be supplied to the database. */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
