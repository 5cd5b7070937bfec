/*
 * Drives the Fullstory session from a server lease and pushes user and navigation data to it
 * through FullstoryWrapper. checkLease fetches the lease on the IO dispatcher and saves its fields
 * to preferences. It then identifies the user, restarts or shuts down recording and sends the
 * experiments event. setUserId and sendXpsEvent read their values back from ApplicationSettings
 * rather than from the lease itself.
 */
package com.pelratra.android.fullstory.data

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import server2.ServerInfo
import app.settings.ApplicationSettings
import lease.FullStoryLeaseApi
import java.util.Locale

class FullstoryRepositoryImpl(
    private val fullstoryWrapper: FullstoryWrapper,
    private val fullStoryLeaseApi: FullStoryLeaseApi,
    private val loginController: LoginController,
    private val dispatchers: CoroutineDispatchers,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val environmentSettingsProvider: ServerInfo
) : FullstoryRepository {

    /**
     * A failed request is logged and treated as no lease, so every saved field becomes null, user
     * properties fall back to empty strings and recording is shut down.
     */
    override suspend fun checkLease() = withContext(dispatchers.io) {
        suspendRunCatching {
            fullStoryLeaseApi.getLease().await()
        }.onFailure {
            Logger.error(TAG, "Failed to get Fullstory lease", it)
        }.getOrNull().let { lease ->

            applicationSettingsRepository.setLastFullstoryUniqueId(lease?.uniqueId)
            applicationSettingsRepository.setLastFullstoryObfuscatedUserId(lease?.obfuscatedUserId)
            applicationSettingsRepository.setLastFullstoryAcquisitionChannel(lease?.acquisitionChannel)
            applicationSettingsRepository.setLastFullstoryExperiments(lease?.experiment)
            Logger.setRemoteCustomKey(KEY_KAYAKLOG_OBFUSCATED_USER_ID, lease?.obfuscatedUserId)
            // Runs after the preference writes and before restart or shutdown; identify and the
            // user variables are sent whether or not a lease arrived.
            setUserId()
            if (lease != null) {
                fullstoryWrapper.restart()
            } else {
                fullstoryWrapper.shutdown()
            }
            sendXpsEvent()
            // Read after restart or shutdown so the logged key holds the URL current at that
            // point; in debug mode the wrapper returns null here.
            Logger.setRemoteCustomKey(KEY_KAYAKLOG_SESSION_URL, fullstorySessionUrl())
        }
    }

    override fun fullstorySessionUrl(): String? {
        return fullstoryWrapper.currentSessionUrl()
    }

    override fun setStatusListener() {
        fullstoryWrapper.setFullstoryStatusListener()
    }

    override suspend fun updateNavigation(vertical: String?, pageType: String?, subpageType: String?) {
        withContext(dispatchers.io) {
            // Null or blank arguments become "undefined" here but "unknown" in the page name
            // below; for example vertical null, pageType " " and subpageType "hotel" give
            // vertical=undefined, pageType=undefined, subPageType=hotel.
            val navigationVars = mapOf(
                "vertical" to (vertical ?: MISSING_NAVIGATION).ifBlank { MISSING_NAVIGATION },
                "pageType" to (pageType ?: MISSING_NAVIGATION).ifBlank { MISSING_NAVIGATION },
                "subPageType" to (subpageType ?: MISSING_NAVIGATION).ifBlank { MISSING_NAVIGATION }
            )
            fullstoryWrapper.setUserVars(navigationVars)
            // Joins the three values with commas in fixed order, so the example above yields
            // "unknown,unknown,hotel".
            val pageData = "${vertical?.ifBlank { null } ?: MISSING_PAGE_SECTION},${pageType?.ifBlank { null } ?: MISSING_PAGE_SECTION},${subpageType?.ifBlank { null } ?: MISSING_PAGE_SECTION}"
            fullstoryWrapper.page(pageData)
        }
    }

    private fun setUserId() {
        // An absent unique id is sent as an empty string instead of skipping identify.
        fullstoryWrapper.identify(applicationSettings.lastFullstoryUniqueId ?: "")

        // Nulls become empty strings because the map holds non-null values; the login flag is sent
        // as the text "true" or "false" and the locale in its default string form, such as en_US.
        val userProperties = mapOf(
            "obfuscatedUserId" to (applicationSettings.lastFullstoryObfuscatedUserId ?: ""),
            "ach" to (applicationSettings.lastFullstoryAcquisitionChannel ?: ""),
            "isUserLoggedIn" to loginController.isUserSignedIn().toString(),
            "locale" to Locale.getDefault().toString(),
            "affiliate" to AffiliateConstants.AFFILIATE,
            "affiliateSkin" to environmentSettingsProvider.brand,
            "xp" to (applicationSettings.lastFullstoryExperiments ?: "")
        )
        fullstoryWrapper.setUserVars(userProperties)
    }

    private fun sendXpsEvent() {
        // Sends the stored experiments string, or an empty one, as the single property of the
        // session_data event.
        val value = applicationSettings.lastFullstoryExperiments ?: ""
        val data = mapOf(XPS_EVENT_PROPERTY to value)
        fullstoryWrapper.event(XPS_EVENT_NAME, data)
    }

    companion object {
        private const val TAG = "Fullstory"
        private const val MISSING_NAVIGATION = "undefined"
        private const val MISSING_PAGE_SECTION = "unknown"
        private const val XPS_EVENT_NAME = "session_data"
        private const val XPS_EVENT_PROPERTY = "app_xp"
        private const val KEY_KAYAKLOG_SESSION_URL = "fullstory_session_url"
        private const val KEY_KAYAKLOG_OBFUSCATED_USER_ID = "fullstory_obfuscated_user_id"

    }
}
