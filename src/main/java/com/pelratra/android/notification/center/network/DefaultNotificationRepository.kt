/*
 * Serves account notifications by joining a remote NotificationsApi with a local
 * AccountNotificationDao. Reads come only from the DAO's LiveData. fetchAndSaveNotifications pulls
 * the server list and writes it into the DAO, so observers of that LiveData receive the refreshed
 * rows. Mark-read and delete calls go straight to the API on the IO scheduler and leave the local
 * table as it is.
 */
package com.pelratra.android.notification.center.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.notifications.api.NotificationsApi
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.notification.center.network.database.AccountNotificationDao
import io.reactivex.rxjava3.core.Completable
import com.pelratra.android.notification.center.network.response.AccountNotification
import account.notifications.AccountNotificationsIdentifiersRequest
import schedulers.SchedulersProvider

class DefaultNotificationRepository(
    private val service: NotificationsApi,
    private val accountNotificationDao: AccountNotificationDao,
    private val rx3SchedulersProvider: SchedulersProvider
) : NotificationRepository {
    override fun retrieveNotifications(): LiveData<List<AccountNotification>?> {
        return accountNotificationDao.accountNotificationsLiveData
    }

    override fun retrieveFilteredNotifications(filter: AccountNotificationFilter): LiveData<List<AccountNotification>> {
        // The map runs on every DAO emission. A null list becomes empty before filtering, so this
        // LiveData never carries null, unlike retrieveNotifications.
        return accountNotificationDao.accountNotificationsLiveData.map { notifications ->
            filter.filter(notifications.orEmpty())
        }
    }

    override fun fetchAndSaveNotifications(): Completable {
        // The DAO write sits inside fromAction, so it runs only after the API Single succeeds. An
        // error from either step ends the Completable with that error. No subscribeOn is set here,
        // so the subscriber picks the thread.
        return service.retrieveNotifications().flatMapCompletable { accountNotifications ->
            Completable.fromAction { accountNotificationDao.saveRefreshedNotifications(accountNotifications.notifications) }
        }
    }

    override fun markAllNotificationsAsRead(): Completable {
        // an empty id list addresses every notification
        val markAllAsReadRequest = AccountNotificationsIdentifiersRequest(emptyList())
        return service.markNotificationsAsRead(markAllAsReadRequest).subscribeOn(rx3SchedulersProvider.io())
    }

    override fun deleteAllNotifications(): Completable {
        // an empty id list addresses every notification
        val deleteAllRequest = AccountNotificationsIdentifiersRequest(emptyList())
        return service.deleteNotifications(deleteAllRequest).subscribeOn(rx3SchedulersProvider.io())
    }

    override fun deleteNotifications(notificationsIds: List<String>): Completable {
        val deleteRequest = AccountNotificationsIdentifiersRequest(notificationsIds)
        // The ids are sent as given, so an empty list builds the same request as
        // deleteAllNotifications.
        return service.deleteNotifications(deleteRequest).subscribeOn(rx3SchedulersProvider.io())
    }
}
