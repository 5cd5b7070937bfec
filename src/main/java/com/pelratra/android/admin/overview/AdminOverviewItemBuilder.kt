/*
 * Turns admin settings and localized strings into the three row lists of the admin overview
 * screen. The lists are tools (10 secondary-text rows), actions (7 primary-text rows), and options
 * (6 rows: five checkable rows and one primary-text row). Each row's id is an AdminActionType, so
 * a click can be handled by matching on the id rather than on position or title. Titles and
 * checked states are read when a build method runs, not observed afterwards.
 */
package com.pelratra.android.admin.overview

import com.pelratra.android.admin.overview.AdminActionType.*
import com.pelratra.android.core.FragmentStrictMode
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextSecondary
import com.pelratra.android.core.util.I18NUtils
import resources.R
import app.settings.ApplicationSettings

/**
 * Three sources supply the values: ApplicationSettings for most option states,
 * DebugResultFilterPreferences for the filter name, and I18NUtils for every title. The class keeps
 * no state of its own, so two calls return equal content only if those sources have not changed in
 * between.
 */
internal class AdminOverviewItemBuilder(
    private val applicationSettings: ApplicationSettings,
    private val debugResultFilterPreferences: DebugResultFilterPreferences,
    private val i18NUtils: I18NUtils,
) {

    /**
     * Rows are built in this order. Moving an entry here reorders the tools section. Only the last
     * row, SessionIdent, passes showDivider = false, so a row added after it must take that flag
     * over.
     */
    fun buildToolItems(): List<BrivelioListItemModelTextSecondary> =
        listOf(
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.SETTINGS_SCREEN_CLIENT_PROPERTIES_LABEL),
                id = ClientProperties,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.SETTINGS_SCREEN_SERVER_FEATURES_LABEL),
                id = ServerFeatures,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_SETTINGS_SCREEN_EXPERIMENT_FEATURES_LABEL),
                id = Experiments,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.DEBUG_INFO_TITLE),
                id = DebugInfo,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.DEBUG_LANNENEX_TITLE),
                id = LannenexLog,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_BRIVELIO_CATALOG),
                id = BrivelioCatalog,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_SETTINGS_COOKIES_LABEL),
                id = Cookies,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.SETTINGS_SCREEN_DEEP_LINK_TESTING),
                id = DeeplinkTesting,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.SETTINGS_SCREEN_EXCEPTIONS_TOOL_TITLE),
                id = Exceptions,
            ),
            BrivelioListItemModelTextSecondary(
                title = i18NUtils.getString(R.string.SETTINGS_SCREEN_SESSION_IDENT),
                showDivider = false,
                id = SessionIdent,
            ),
        )

    /**
     * Same pattern as the tool list, but every row uses the primary-text model. TriggerEngageFeed
     * is last, so it is the only row built with showDivider = false.
     */
    fun buildActionItems(): List<BrivelioListItemModelTextPrimary> =
        listOf(
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.settings_test_notifications),
                id = SendTestNotification,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.settings_refresh_preferences),
                id = RefreshPreferences,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_IN_APP_REVIEW),
                id = TriggerInAppReview,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_CLEAR_SESSION_ID),
                id = ClearSessionId,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SET_INVALID_SESSION_ID),
                id = SetInvalidSessionId,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.settings_force_crash),
                id = ForceCrash,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_TRIGGER_ENGAGE_FEED),
                showDivider = false,
                id = TriggerEngageFeed,
            ),
        )

    /**
     * Returns the mixed ListItemModel type because the list holds two row kinds. Toggle rows copy
     * their current isChecked value from settings, and strict mode is read from FragmentStrictMode
     * instead. DebugResultsFilter is a text row whose secondary line shows the current filter
     * name. After a toggle changes, this must be called again for the row to show the new state.
     * EnableInternationalDebug is last and drops the divider.
     */
    fun buildOptionItems(): List<ListItemModel> =
        listOf(
            BrivelioListItemModelActionPlain(
                title = i18NUtils.getString(R.string.settings_debug_mode_enabled),
                id = DebugMode,
                isChecked = applicationSettings.isDebugMode,
            ),
            BrivelioListItemModelActionPlain(
                title = i18NUtils.getString(R.string.settings_strict_mode_enabled),
                id = StrictMode,
                isChecked = FragmentStrictMode.isStrictModeEnabled,
            ),
            BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.filters_whisky_title),
                id = DebugResultsFilter,
                secondaryText = debugResultFilterPreferences.debugResultsFilterName,
            ),
            BrivelioListItemModelActionPlain(
                title = i18NUtils.getString(R.string.settings_mocked_invalid_session_id),
                id = MockedInvalidSession,
                isChecked = applicationSettings.isMockedInvalidSessionFlagEnabled,
            ),
            BrivelioListItemModelActionPlain(
                title = i18NUtils.getString(R.string.settings_suppress_xp_assignment),
                id = SuppressXpAssignment,
                isChecked = applicationSettings.isXpAssignmentSuppressed(),
            ),
            BrivelioListItemModelActionPlain(
                title = i18NUtils.getString(R.string.settings_enable_internationalization_debug),
                showDivider = false,
                id = EnableInternationalDebug,
                isChecked = applicationSettings.isLocalizationDebugEnabled,
            ),
        )
}
