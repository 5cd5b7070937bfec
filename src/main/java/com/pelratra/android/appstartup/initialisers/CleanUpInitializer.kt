/*
 * Startup step that first clears the stored Omnibus directive banner records. It then looks up the
 * session cookie on every domain and passes the result to cleanSessionAuthenticatedFlags in the
 * core preferences.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.core.coroutines.suspendRunCatching
import app.cookie.CookieRepository

internal class CleanUpInitializer(
    private val legalConfig: LegalSettings,
    private val cookieRepository: CookieRepository,
    private val coreSettingsRepository: BasePreferences,
) : Initializer {

    private suspend fun cleanObsoleteSessionAuthenticatedStatus() {
        // A failure in the cookie lookup or the flag cleanup is logged and swallowed, so execute
        // still returns normally. The banner clearing in execute is not wrapped, so its errors
        // still propagate.
        suspendRunCatching {
            cookieRepository.getCookiesFromAllDomains(CookieName.SESSION.cookieName)
                .let { coreSettingsRepository.cleanSessionAuthenticatedFlags(it) }
        }.onFailure {
            Logger.error(message = "Failed to clean obsolete session authenticated status", throwable = it)
        }
    }

    override suspend fun execute(intent: Intent?) {
        legalConfig.clearOmnibusDirectiveBannerRecords()
        cleanObsoleteSessionAuthenticatedStatus()
    }
}
