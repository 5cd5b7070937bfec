/*
 * Restores a stored login at startup by asking the login controller to log in from storage.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.initialization.Initializer
import app.settings.ApplicationSettings

class InternalLoginInitializer(
    private val appSettings: ApplicationSettings,
    private val loginController: LoginController
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        // Robolectric unit tests skip this step, so no stored login is restored there.
        if (!appSettings.isRobolectricUnitTest) {
            loginController.loginFromStorage()
        }
    }
}
