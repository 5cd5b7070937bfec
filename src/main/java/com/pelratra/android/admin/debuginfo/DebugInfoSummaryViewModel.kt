/*
 * Builds the rows of a debug info screen from app settings, build info, device info, analytics,
 * push and session sources, and turns taps on those rows into navigation. When the ViewModel is
 * created, loadItems runs every row builder concurrently on the IO dispatcher and publishes the
 * combined, ordered list through items. Editing the MoEngage version code comes back through
 * handleFragmentResult, which stores the new value and reloads the whole list. The type string
 * each builder sets is what onItemClick switches on, so the builders and the click handling must
 * agree on those strings.
 */
package com.pelratra.android.admin.debuginfo

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.debuginfo.DebugInfoAction
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import resources.R
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Navigation calls such as navigateTo are delegated to navigationViewModelDelegate.
 */
class DebugInfoSummaryViewModel(
    app: Application,
    private val sessionDataRepository: SessionDataProvider,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val serverConfigDao: ServerConfigDao,
    private val loginController: LoginController,
    private val buildConfigHelper: AppConfiguration,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val swrveManager: SwrveManager,
    private val updatePushTokenBackgroundJobFacade: PushTokenJobFacade,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
    private val fullstoryRepository: FullstoryRepository
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    companion object {

        /**
         * Key in a returned fragment result bundle that names which row the result belongs to;
         * handleFragmentResult reads it.
         */
        const val NAVIGATION_BUNDLE_REQUEST_KEY = "requestKey"
        /**
         * Given to the MoEngage row as its request key, so a result carrying this value is routed
         * to updateMoEngageLastVersionCode.
         */
        const val MO_ENGAGE_LAST_VERSION_CODE_REQUEST_KEY = "moEngageLastVersionCode"

        /**
         * Only the logcat and numeric-editable types get their own screens in onItemClick; every
         * other type opens the plain details screen.
         */
        private const val ITEM_TYPE_LOGCAT = "logcat"
        private const val ITEM_TYPE_PUSH_TOKEN = "push token"
        private const val ITEM_TYPE_SERVER_CONFIG = "server config"
        private const val ITEM_TYPE_SESSION_DATA = "session data"
        private const val ITEM_TYPE_REGULAR_SETTING = "regular setting"
        private const val ITEM_TYPE_NUMERIC_EDITABLE_REGULAR_SETTING = "numeric editable regular setting"
    }

    /**
     * Starts empty, so collectors see an empty list until the first load finishes; each load
     * replaces the list as a whole.
     */
    private val _items = MutableStateFlow(emptyList<DebugInfoItem>())
    val items = _items.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is built; after that the list is rebuilt only when a
     * MoEngage edit changes the value.
     */
    init {
        loadItems()
    }

    /**
     * The only row whose details text is fixed; tapping it opens logcat rather than a details
     * screen.
     */
    internal fun createLogCatItem() = listOf(DebugInfoItem(getString(R.string.SETTINGS_SCREEN_LOGCAT_TITLE), "Tap to see", ITEM_TYPE_LOGCAT))

    /**
     * Every builder returns a list so loadItems can flatten them; where a source can return null,
     * a readable placeholder is shown instead.
     */
    internal fun getAdjustDeviceId() =
        listOf(DebugInfoItem("Adjust device ID", applicationSettings.getAdjustDeviceId() ?: "no Adjust device ID set", ITEM_TYPE_REGULAR_SETTING))

    internal fun getApiVersion() =
        listOf(DebugInfoItem("API version", Build.VERSION.RELEASE, ITEM_TYPE_REGULAR_SETTING))

    internal fun getBranchName() =
        listOf(DebugInfoItem("Branch name", buildConfigHelper.branchName, ITEM_TYPE_REGULAR_SETTING))

    internal fun getCluster() =
        listOf(DebugInfoItem("Cluster", applicationSettings.cluster ?: "no cluster", ITEM_TYPE_REGULAR_SETTING))

    internal fun getCommitHash() =
        listOf(DebugInfoItem("Commit Hash", buildConfigHelper.gitSHA, ITEM_TYPE_REGULAR_SETTING))

    internal fun getDeviceId() =
        listOf(DebugInfoItem("Device ID", applicationSettings.deviceId, ITEM_TYPE_REGULAR_SETTING))

    internal fun getDeviceModel() =
        listOf(DebugInfoItem("Device model", Build.MODEL, ITEM_TYPE_REGULAR_SETTING))

    /**
     * Suspends because the tracker call suspends; loadItems runs it in its own async, so it does
     * not hold up the other builders.
     */
    internal suspend fun getFirebaseAnalyticsInstanceId() =
        listOf(
            DebugInfoItem(
                "Firebase Analytics Instance ID",
                firebaseAnalyticsTracker.getFirebaseAnalyticsInstanceId() ?: "no instance ID sent",
                ITEM_TYPE_REGULAR_SETTING
            )
        )

    internal suspend fun getFirebaseAnalyticsSessionId() =
        listOf(
            DebugInfoItem(
                "Firebase Analytics Session ID",
                firebaseAnalyticsTracker.getFirebaseAnalyticsSessionId() ?: "no session ID sent",
                ITEM_TYPE_REGULAR_SETTING
            )
        )

    internal fun getFullstoryId() =
        listOf(DebugInfoItem("Fullstory user ID", applicationSettings.getLastFullstoryUniqueId() ?: "no user ID set", ITEM_TYPE_REGULAR_SETTING))

    internal fun getFullstorySessionUrl() = listOf(
        DebugInfoItem(
            title = "Fullstory session URL",
            details = fullstoryRepository.fullstorySessionUrl() ?: "no URL",
            type = ITEM_TYPE_REGULAR_SETTING
        )
    )

    /**
     * Carries a request key as its fourth argument, which makes it the only editable row. If the
     * value is null, the placeholder text is shown; sent back unchanged, that text fails
     * toIntOrNull, becomes null and matches the stored null, so nothing is saved.
     */
    internal fun getMoEngageLastVersionCode() =
        listOf(
            DebugInfoItem(
                "MoEngage last version code",
                applicationSettings.moEngageLastVersionCode?.toString() ?: "no MoEngage last version code set",
                ITEM_TYPE_NUMERIC_EDITABLE_REGULAR_SETTING,
                MO_ENGAGE_LAST_VERSION_CODE_REQUEST_KEY
            )
        )

    /**
     * An empty stored config is treated the same as a missing one.
     */
    internal fun getServerConfig() =
        listOf(DebugInfoItem("Server config", serverConfigDao.getServerConfig()?.serverConfig?.takeIf { it.isNotEmpty() } ?: "no server config", ITEM_TYPE_SERVER_CONFIG))

    /**
     * The only builder that can return two rows or none. If the flag pair is null, no session rows
     * appear at all.
     */
    internal fun getSessionAuthenticated(): List<DebugInfoItem> = applicationSettings.sessionAuthenticatedFlag?.let { pair ->
        val isLoggedIn = pair.first
        val isAuthenticated = pair.second
        listOf(
            DebugInfoItem("Session logged in", if (isLoggedIn) "yes" else "no", ITEM_TYPE_SESSION_DATA),
            DebugInfoItem("Session authenticated", if (isAuthenticated) "yes" else "no", ITEM_TYPE_SESSION_DATA)
        )
    } ?: emptyList()

    internal fun getSessionId() =
        listOf(DebugInfoItem("Session ID", applicationSettings.sessionId ?: "no session ID", ITEM_TYPE_REGULAR_SETTING))

    internal fun getSessionToken() =
        listOf(DebugInfoItem("Session Token", applicationSettings.sessionToken ?: "no session Token", ITEM_TYPE_REGULAR_SETTING))

    internal fun getSwrveUserId() =
        listOf(DebugInfoItem("Swrve User ID", swrveManager.userId ?: "no user ID set", ITEM_TYPE_REGULAR_SETTING))

    /**
     * An empty user ID is shown as not logged in, the same as no current user.
     */
    internal fun getUserId() =
        listOf(DebugInfoItem("User ID", loginController.getCurrentUser()?.userId?.takeIf { it.isNotEmpty() } ?: "not logged in", ITEM_TYPE_REGULAR_SETTING))

    /**
     * awaitAll returns results in the order listed, whatever order the builders finish in, so this
     * list sets the order on screen. If any builder throws, awaitAll rethrows and nothing is
     * emitted, so the earlier list stays.
     */
    private fun loadItems() = viewModelScope.launch(coroutineDispatchers.io) {
        val newItems = listOf(
            async { createLogCatItem() },
            async { loadPushToken() },
            async { loadSessionData() },
            async { getServerConfig() },
            async { getDeviceModel() },
            async { getDeviceId() },
            async { getApiVersion() },
            async { getUserId() },
            async { getSessionId() },
            async { getSessionToken() },
            async { getCluster() },
            async { getBranchName() },
            async { getCommitHash() },
            async { getFirebaseAnalyticsSessionId() },
            async { getFirebaseAnalyticsInstanceId() },
            async { getSwrveUserId() },
            async { getFullstoryId() },
            async { getFullstorySessionUrl() },
            async { getAdjustDeviceId() },
            async { getSessionAuthenticated() },
            async { getMoEngageLastVersionCode() }
        ).awaitAll().flatten()
        _items.emit(newItems)
    }

    /**
     * Suspends on the push token lookup; a null token shows a placeholder.
     */
    internal suspend fun loadPushToken() = listOf(
        DebugInfoItem(
            "Push token",
            updatePushTokenBackgroundJobFacade.getPushToken() ?: "no push token",
            ITEM_TYPE_PUSH_TOKEN
        )
    )

    /**
     * A failed session data Result does not stop the load: the error dialog command is posted, the
     * error is logged, and the row shows the placeholder text.
     */
    internal suspend fun loadSessionData() = listOf(
        DebugInfoItem(
            "Session data",
            sessionDataRepository.getSessionData().onFailure {
                showUnexpectedErrorDialogCommand.postValue(Unit)
                Logger.error(message = "Loading session data failed", throwable = it)
            }.getOrDefault("no session data"),
            ITEM_TYPE_SESSION_DATA
        )
    )

    /**
     * An empty or non-numeric "details" value becomes null, which clears the setting. Example:
     * "42" with 41 stored saves 42 and reloads; "42" with 42 stored does nothing.
     */
    private fun updateMoEngageLastVersionCode(result: Bundle) {
        val moEngageLastVersionCode = result.getString("details")?.toIntOrNull()
        // The reload runs only when the value changed, so returning without an edit does not
        // refetch every row.
        if (moEngageLastVersionCode != applicationSettings.moEngageLastVersionCode) {
            applicationSettingsRepository.setMoEngageLastVersionCode(moEngageLastVersionCode)
            loadItems()
        }
    }

    /**
     * Results with a missing or unknown request key are ignored.
     */
    fun handleFragmentResult(result: Bundle) = when (result.getString(NAVIGATION_BUNDLE_REQUEST_KEY)) {
        MO_ENGAGE_LAST_VERSION_CODE_REQUEST_KEY -> updateMoEngageLastVersionCode(result)
        else -> {
            // Do nothing.
        }
    }

    fun onItemClick(item: DebugInfoItem) {
        navigateTo(
            when (item.type) {
                ITEM_TYPE_LOGCAT -> DebugInfoAction.FromDebugInfo.ToLogcat
                // A numeric-editable row without a request key passes an empty string, which
                // handleFragmentResult will not match when the result comes back.
                ITEM_TYPE_NUMERIC_EDITABLE_REGULAR_SETTING -> DebugInfoAction.FromDebugInfo.ToDebugInfoEditableDetails(
                    item.title,
                    item.details,
                    true,
                    item.requestKey ?: ""
                )
                else -> DebugInfoAction.FromDebugInfo.ToDebugInfoDetails(item.title, item.details)
            }
        )
    }
}
