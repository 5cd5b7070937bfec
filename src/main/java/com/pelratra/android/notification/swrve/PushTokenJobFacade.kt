/*
 * Defines push token work; SwrveManagerImpl calls updatePushToken after a successful identify.
 */
package com.pelratra.android.notification.swrve

interface PushTokenJobFacade {
    fun updatePushToken()
    suspend fun getPushToken(): String?
}
