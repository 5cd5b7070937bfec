/*
 * Adapts UpdatePushTokenBackgroundJob to the coroutine-based PushTokenJobFacade. Fetching the
 * token suspends on the job's Rx result, while updating calls the job's type-level updatePushToken
 * without building a job instance.
 */
package com.pelratra.android.push.jobs

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class UpdatePushTokenBackgroundJobFacadeImpl(
    private val context: Context,
    private val appConfig: AppFeatureConfig,
    private val dispatchers: CoroutineDispatchers,
) : PushTokenJobFacade {

    /**
     * Switches to the IO dispatcher and awaits, so callers suspend rather than block; an Rx error
     * is rethrown from await.
     */
    override suspend fun getPushToken(): String = withContext(dispatchers.io) {
        UpdatePushTokenBackgroundJob(null as String?)
            .getPushNotificationToken(context, appConfig.Feature_Push_Token_Messaging_Id()).await()
    }

    override fun updatePushToken() {
        UpdatePushTokenBackgroundJob.updatePushToken()
    }
}
