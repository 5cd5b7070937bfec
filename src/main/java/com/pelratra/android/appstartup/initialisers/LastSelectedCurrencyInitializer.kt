/*
 * At startup, fetches the user's last selected currency from the repository, but only when the
 * device is online and a user is signed in.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.preferences.currency.CurrencyRepository
import app.network2.NetworkInfoProvider

class LastSelectedCurrencyInitializer(
    private val currencyRepository: CurrencyRepository,
    private val networkStateManager: NetworkInfoProvider,
    private val loginController: LoginController
) : Initializer {
    /**
     * Asks the runner for asynchronous execution of this step.
     */
    override val executionMode: ExecutionMode = ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        // Both checks must pass; if the device is offline or no user is signed in, nothing is
        // fetched and nothing is retried here.
        if (networkStateManager.isDeviceOnline && loginController.isUserSignedIn) {
            currencyRepository.fetchLastSelectedCurrency()
        }
    }
}
