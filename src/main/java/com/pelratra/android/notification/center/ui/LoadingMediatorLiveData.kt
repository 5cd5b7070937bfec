package com.pelratra.android.notification.center.ui

import androidx.lifecycle.MediatorLiveData

/**
 * The notification centre's loading flag: true while a refresh, a mark-as-read or a delete is in
 * flight. Each source sets its own flag; postNewValue posts whether any of them is on.
 */
class LoadingMediatorLiveData : MediatorLiveData<Boolean>() {

    private var refreshing = false
    private var notificationsReadLoading = false
    private var notificationsDeleteLoading = false

    fun setRefreshing(refreshing: Boolean?) {
        this.refreshing = refreshing == true
    }

    fun setNotificationsReadLoading(loading: Boolean?) {
        notificationsReadLoading = loading == true
    }

    fun setNotificationsDeleteLoading(loading: Boolean?) {
        notificationsDeleteLoading = loading == true
    }

    fun postNewValue() {
        postValue(refreshing || notificationsReadLoading || notificationsDeleteLoading)
    }
}
