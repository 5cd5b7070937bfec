/*
 * Keeps this app's launcher shortcuts in step with the account setting and the price alert and
 * trips feature flags. Each emission of featuresLiveData, and each device locale change, launches
 * updateShortcuts on the io dispatcher. That method first disables and then re-enables this app's
 * pinned shortcuts according to the current flags. It then replaces all dynamic shortcuts with
 * search plus whichever gated shortcuts are allowed, capped at the per-activity limit. Every
 * shortcut intent comes from StartupStateStore.buildIntent, with its own action and the same
 * origin extra, and flags are read fresh on every update.
 */
package com.pelratra.android.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import splash.StartupStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShortcutManagerImpl(
    private val context: Context,
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
    private val coroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    featuresLiveData: BooleanLiveData,
    private val splashIntentFactory: StartupStateStore,
) : ShortcutUpdater {

    init {
        // observeForever is not tied to a lifecycle and must be called on the main thread, so this
        // class must be constructed there; each emission triggers a full rebuild.
        featuresLiveData.observeForever { onFeaturesChanged() }
    }

    /**
     * Null when trips are unsupported, which makes listOfNotNull drop it from the dynamic list.
     */
    private val flightTrackerShortcut: ShortcutInfo?
        get() {
            if (!isTripsSupported) {
                return null
            }
            val intent = splashIntentFactory.buildIntent(context)
            intent.action = "com.pelratra.android.intent.action.FLIGHT_TRACKER"
            intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)
            return ShortcutInfo.Builder(context, SHORTCUT_ID_FLIGHT_TRACKER)
                .setIntent(intent)
                .setCategories(setOf(CATEGORIES))
                .setLongLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_TRACKER_LONG_LABEL))
                .setShortLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_TRACKER_SHORT_LABEL))
                .setIcon(Icon.createWithResource(context, AppResources.DrawableResources.ic_app_shortcut_tracker))
                .build()
        }

    private fun getPinnedShortcuts(shortcutManager: ShortcutManager): List<ShortcutInfo> {
        // Keeps only pinned shortcuts whose package is this app's applicationId and whose id is
        // one of SHORTCUTS_IDS, so other pinned shortcuts are never toggled.
        return shortcutManager.pinnedShortcuts
            .asSequence()
            .filter { it.`package` == buildConfigHelper.applicationId }
            .filter { SHORTCUTS_IDS.contains(it.id) }
            .toList()
    }

    private val priceAlertOrWatchlistShortcut: ShortcutInfo?
        get() {
            // Null unless the account is enabled and the price alert feature is on; the same gate
            // appears in isShortcutEnabled.
            if (!(applicationSettings.isAccountEnabled) || !appConfig.Feature_Price_Alert()) {
                return null
            }
            return getPriceAlertShortcut()
        }

    private fun getPriceAlertShortcut(): ShortcutInfo {
        val intent = splashIntentFactory.buildIntent(context)
        intent.action = "com.pelratra.android.intent.action.PRICE_ALERT"
        intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)
        return ShortcutInfo.Builder(context, SHORTCUT_ID_PRICE_ALERT)
            .setIntent(intent)
            .setCategories(setOf(CATEGORIES))
            .setLongLabel(context.getString(AppResources.StringResources.MM_APPLICATION_SHORTCUT_PRICE_ALERT_LONG_LABEL))
            .setShortLabel(context.getString(AppResources.StringResources.MM_APPLICATION_SHORTCUT_PRICE_ALERT_SHORT_LABEL))
            .setIcon(Icon.createWithResource(context, AppResources.DrawableResources.ic_app_shortcut_price_alert))
            .build()
    }

    /**
     * Built on every update with no gate, so search is always present in the dynamic list.
     */
    private val searchShortcut: ShortcutInfo
        get() {
            val intent = splashIntentFactory.buildIntent(context)
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)
            return ShortcutInfo.Builder(context, SHORTCUT_ID_SEARCH)
                .setIntent(intent)
                .setCategories(setOf(CATEGORIES))
                .setLongLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_SEARCH_LONG_LABEL))
                .setShortLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_SEARCH_SHORT_LABEL))
                .setIcon(Icon.createWithResource(context, AppResources.DrawableResources.ic_app_shortcut_search))
                .build()
        }

    private val tripsShortcut: ShortcutInfo?
        get() {
            if (!isTripsSupported) {
                return null
            }
            val intent = splashIntentFactory.buildIntent(context)
            intent.action = "com.pelratra.android.intent.action.TRIPS"
            intent.putExtra(EXTRA_INTENT_ORIGIN, EXTRA_INTENT_ORIGIN_VALUE)
            return ShortcutInfo.Builder(context, SHORTCUT_ID_TRIPS)
                .setIntent(intent)
                .setCategories(setOf(CATEGORIES))
                .setLongLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_TRIPS_LONG_LABEL))
                .setShortLabel(context.getString(AppResources.StringResources.APPLICATION_SHORTCUT_TRIPS_SHORT_LABEL))
                .setIcon(Icon.createWithResource(context, AppResources.DrawableResources.ic_app_shortcut_trips))
                .build()
        }

    /**
     * Shared gate for both the trips and flight tracker shortcuts.
     */
    private val isTripsSupported: Boolean
        get() = applicationSettings.isAccountEnabled && appConfig.Feature_Trips()

    private fun isShortcutEnabled(shortcutInfo: ShortcutInfo): Boolean {
        // Repeats the builders' gates for pinned shortcuts. For example, with the account enabled
        // and Feature_Trips off, only search and possibly price alert come back true, and any
        // unknown id gives false.
        return when (shortcutInfo.id) {
            SHORTCUT_ID_SEARCH -> true
            SHORTCUT_ID_PRICE_ALERT -> applicationSettings.isAccountEnabled && appConfig.Feature_Price_Alert()
            SHORTCUT_ID_FLIGHT_TRACKER -> applicationSettings.isAccountEnabled && appConfig.Feature_Trips()
            SHORTCUT_ID_TRIPS -> applicationSettings.isAccountEnabled && appConfig.Feature_Trips()
            else -> false
        }
    }

    private fun onFeaturesChanged() {
        updateShortcutsAsync()
    }

    private fun updatePinnedShortcutsState(shortcutManager: ShortcutManager) {
        // Disables every known pinned shortcut, then re-enables only the allowed ones. A pinned
        // trips shortcut therefore ends up disabled once its feature turns off, and enabled again
        // when it turns back on.
        shortcutManager.disableShortcuts(getPinnedShortcuts(shortcutManager).map { it.id })
        shortcutManager.enableShortcuts(getPinnedShortcuts(shortcutManager).filter(::isShortcutEnabled).map { it.id })
    }

    private fun updateShortcuts() {
        // The system service is fetched again on every run instead of being held in a field.
        val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        try {
            updatePinnedShortcutsState(shortcutManager)
            // Clearing first ensures that shortcuts whose gate closed disappear and that the kept
            // ones are rebuilt with labels resolved in the current locale.
            shortcutManager.removeAllDynamicShortcuts()

            // Order sets the priority under the limit below, so search is always kept first.
            val shortcuts = listOfNotNull(
                searchShortcut,
                priceAlertOrWatchlistShortcut,
                flightTrackerShortcut,
                tripsShortcut
            )

            val shortcutsLimit = shortcutManager.maxShortcutCountPerActivity
            // For example, with a limit of 3 and four shortcuts, this takes search, price alert
            // and tracker and drops trips; with a limit at or above the size, all are kept.
            val shortcutsToSubmit = shortcuts.take(shortcuts.size.coerceAtMost(shortcutsLimit))
            shortcutManager.addDynamicShortcuts(shortcutsToSubmit)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught and logged here; any other exception propagates
            // into the launched coroutine.
            Logger.error(TAG, "Failed to update Shortcuts", e)
        }
    }

    private fun updateShortcutsAsync() {
        // Each call starts its own coroutine, so two close triggers produce two full rebuilds,
        // each using the flags that hold when it runs.
        coroutineScope.launch(dispatchers.io) { updateShortcuts() }
    }

    override fun onDeviceLocaleChanged() {
        // A rebuild is needed here because the short and long labels are resolved through
        // context.getString when each shortcut is built.
        updateShortcutsAsync()
    }

    companion object {
        private const val TAG = "ShortcutManagerImpl"
        /**
         * The single category given to every shortcut built here.
         */
        private const val CATEGORIES = "android.shortcut.conversation"
        /**
         * Extra key and value put on every shortcut intent so the launched screen can tell that it
         * was opened from a shortcut.
         */
        private const val EXTRA_INTENT_ORIGIN = "intent_origin"
        private const val EXTRA_INTENT_ORIGIN_VALUE = "app_shortcut"
        private const val SHORTCUT_ID_SEARCH = "SHORTCUT_SEARCH"
        private const val SHORTCUT_ID_PRICE_ALERT = "SHORTCUT_PRICE_ALERT"
        private const val SHORTCUT_ID_FLIGHT_TRACKER = "SHORTCUT_TRACKER"
        private const val SHORTCUT_ID_TRIPS = "SHORTCUT_TRIPS"

        /**
         * The complete set of ids this class manages; getPinnedShortcuts uses it to ignore any
         * other pinned shortcut.
         */
        private val SHORTCUTS_IDS = listOf(
            SHORTCUT_ID_SEARCH,
            SHORTCUT_ID_PRICE_ALERT,
            SHORTCUT_ID_FLIGHT_TRACKER,
            SHORTCUT_ID_TRIPS
        )
    }
}
