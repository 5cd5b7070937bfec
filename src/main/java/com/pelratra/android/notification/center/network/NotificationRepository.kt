/*
 * Declares the notification data contract used by the workers. It offers a plain and a filtered
 * LiveData of notifications, where only the plain one may hold null, and Completable operations to
 * refresh, mark read and delete.
 */
package com.pelratra.android.notification.center.network

import androidx.lifecycle.LiveData
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import io.reactivex.rxjava3.core.Completable
import com.pelratra.android.notification.center.network.response.AccountNotification

interface NotificationRepository {
    fun retrieveNotifications(): LiveData<List<AccountNotification>?>
    fun retrieveFilteredNotifications(filter: AccountNotificationFilter): LiveData<List<AccountNotification>>
    fun fetchAndSaveNotifications(): Completable
    fun markAllNotificationsAsRead(): Completable
    fun deleteAllNotifications(): Completable
    fun deleteNotifications(notificationsIds: List<String>): Completable
}
