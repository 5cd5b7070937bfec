package com.pelratra.android.notification.center.network.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.pelratra.android.notification.center.network.response.AccountNotification

@Dao
@TypeConverters(AccountNotificationTypeConverters::class)
interface AccountNotificationDao {

    @get:Query("SELECT * FROM AccountNotification")
    val accountNotificationsLiveData: LiveData<List<AccountNotification>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountNotifications(notifications: List<AccountNotification>)

    @Query("DELETE FROM AccountNotification")
    fun deleteAllAccountNotification()

    /**
     * Replaces the stored notifications with the ones just fetched, in one transaction.
     */
    @Transaction
    fun saveRefreshedNotifications(notifications: List<AccountNotification>) {
        deleteAllAccountNotification()
        insertAccountNotifications(notifications)
    }
}
