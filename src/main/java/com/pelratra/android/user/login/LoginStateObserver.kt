package com.pelratra.android.user.login

import android.content.Context
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.notification.center.network.job.NotificationsLogoutClearWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Follows the app's login state for the process lifetime: a completed logout clears the signed-out
 * account's stored notifications. Must be initialised on the main thread (observeForever).
 */
class LoginStateObserver(private val context: Context) : KoinComponent {

    fun init() {
        get<LoginStateLiveData>().observeForever { loginState ->
            if (loginState?.state == LoginState.State.LOGOUT_SUCCESS) {
                NotificationsLogoutClearWorker.launch(context.applicationContext)
            }
        }
    }
}
