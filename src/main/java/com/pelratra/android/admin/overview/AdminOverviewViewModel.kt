/*
 * Backs an admin overview screen by holding three lists of list items in a state flow and running
 * an action for each clicked item. Clicks enter through onItemClicked, which picks a handler from
 * the item's AdminActionType id. Every handler is wrapped in runInAdminMode, which checks the
 * admin flag at click time and logs and dispatches a denial instead when it is off. Toggle
 * handlers first write the inverted setting and then patch only the checked flag of the matching
 * option item, while reload rebuilds all three lists from the item builder.
 */
package com.pelratra.android.admin.overview

import actions.NonAdminUserAction as AdminModeDenied
import account.AccountPreferenceJobHandler
import exceptions.AdminModeException
import admin.R
import android.app.Application
import app.navigation.overview.OverviewNavigationDirections
import app.notifications.NotificationCreator
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.FragmentStrictMode
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionPlain
import com.pelratra.android.core.ui.tooling.view.SnackbarDuration
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.util.Logger
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger
import com.pelratra.android.preferences.MutablePreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implements NavigationViewModelDelegate by forwarding every member of that interface to the
 * injected navigationViewModelDelegate.
 */
internal class AdminOverviewViewModel(
    app: Application,
    private val applicationSettingsRepository: MutablePreferences,
    private val applicationSettings: ApplicationSettings,
    private val itemsProvider: AdminOverviewItemBuilder,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val accountPreferenceJobHandler: AccountPreferenceJobHandler,
    private val testNotificationHandler: NotificationCreator,
    private val actionProvider: AdminOverviewActions,
    private val engageFeedRepository: EngageFeedTrigger
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Calls the item builder once per list and returns a new snapshot; it is used for the initial
     * flow value and again by reload.
     */
    private fun buildState(): AdminOverviewUiState {
        return AdminOverviewUiState(
            optionItems = itemsProvider.buildOptionItems(),
            toolItems = itemsProvider.buildToolItems(),
            actionItems = itemsProvider.buildActionItems()
        )
    }

    /**
     * Seeded at construction, so the builder is first called while the view model is being
     * created.
     */
    private val _uiState: MutableStateFlow<AdminOverviewUiState> = MutableStateFlow(buildState())

    val uiState: StateFlow<AdminOverviewUiState> = _uiState.asStateFlow()

    /**
     * The exception is thrown inside runInAdminMode, so for admins it propagates out of
     * onItemClicked to its caller; for other users nothing is thrown and only the denial path
     * runs.
     */
    private fun forceCrash() = runInAdminMode {
        throw RuntimeException("Forced debug crash")
    }

    /**
     * The outcome reaches the user only through the snackbar callbacks below, success or failure,
     * each with its own string resource.
     */
    private fun triggerTestInAppReview() = runInAdminMode {
        dispatchAction(TestInAppReviewAction(
            onComplete = {
                snackbarMessageCommand.value = SnackbarMessage(
                    getString(R.string.ADMIN_MODE_SNACKBAR_IN_APP_REVIEW_SUCCESS)
                )
            },
            onFailed = {
                snackbarMessageCommand.value = SnackbarMessage(
                    getString(R.string.ADMIN_MODE_SNACKBAR_IN_APP_REVIEW_FAILURE)
                )
            }
        ))
    }

    private fun triggerTestNotifications() = runInAdminMode {
        testNotificationHandler.createNotifications(context)
    }

    private fun triggerEngageFeed() = runInAdminMode {
        engageFeedRepository.triggerEngageFeed()
    }

    /**
     * Checks the debug flag at click time; with debug mode off, no dialog is dispatched and a
     * short snackbar with literal text is shown instead.
     */
    private fun showDebugResultsFilterChoices() = runInAdminMode {
        if (applicationSettings.isDebugMode) {
            dispatchAction(actionProvider.showDebugResultsFilterDialogAction)
        } else {
            snackbarMessageCommand.value = SnackbarMessage(
                message = "Debug mode required",
                duration = SnackbarDuration.DURATION_SHORT
            )
        }
    }

    /**
     * Reads the current flag and inverts it, so each click flips the setting; the item's checked
     * state is set from this local value rather than read back from settings.
     */
    private fun toggleDebugMode() = runInAdminMode {
        val isDebugModeEnabled = !applicationSettings.isDebugMode
        applicationSettingsRepository.setDebugMode(isDebugModeEnabled)
        // Turning debug mode off also clears the debug results filter, so a filter chosen earlier
        // does not remain set while debug mode is off.
        if (!isDebugModeEnabled) {
            applicationSettingsRepository.setNoneDebugResultFilter() // reset the debug results filter
        }
        // The cast requires the matching option item to be a BrivelioListItemModelActionPlain; any
        // other item type throws ClassCastException here after the setting was already written.
        updateOptionItem(AdminActionType.DebugMode) { item ->
            (item as BrivelioListItemModelActionPlain).copy(isChecked = isDebugModeEnabled)
        }
    }

    private fun toggleI18nDebugMode() = runInAdminMode {
        val isI18nDebugEnabled = !applicationSettings.isLocalizationDebugEnabled
        applicationSettingsRepository.setLocalizationDebugEnabled(isI18nDebugEnabled)
        updateOptionItem(AdminActionType.EnableInternationalDebug) { item ->
            (item as BrivelioListItemModelActionPlain).copy(isChecked = isI18nDebugEnabled)
        }
    }

    private fun toggleMockedInvalidSession() = runInAdminMode {
        val isMockInvalidSessionEnabled = !applicationSettings.isMockedInvalidSessionFlagEnabled
        applicationSettingsRepository.setMockedInvalidSessionEnabled(isMockInvalidSessionEnabled)
        updateOptionItem(AdminActionType.MockedInvalidSession) { item ->
            (item as BrivelioListItemModelActionPlain).copy(isChecked = isMockInvalidSessionEnabled)
        }
    }

    private fun toggleSuppressXpAssignment() = runInAdminMode {
        val isSkipXpAssignmentEnabled = !applicationSettings.isXpAssignmentSuppressed()
        applicationSettingsRepository.setXpAssignmentSuppressed(isSkipXpAssignmentEnabled)
        updateOptionItem(AdminActionType.SuppressXpAssignment) { item ->
            (item as BrivelioListItemModelActionPlain).copy(isChecked = isSkipXpAssignmentEnabled)
        }
    }

    /**
     * Unlike the other toggles, this state lives in the FragmentStrictMode object rather than in
     * the preferences.
     */
    private fun toggleStrictMode() = runInAdminMode {
        val isStrictModeEnabled = !FragmentStrictMode.isStrictModeEnabled
        FragmentStrictMode.isStrictModeEnabled = isStrictModeEnabled
        updateOptionItem(AdminActionType.StrictMode) { item ->
            (item as BrivelioListItemModelActionPlain).copy(isChecked = isStrictModeEnabled)
        }
    }

    private fun openSessionIdent() = runInAdminMode {
        // A null URL is passed on as an empty string instead of skipping the command.
        val ident = applicationSettings.getServerUrl("/k/ident/session").orEmpty()
        dispatchCommand(AdminCommand.OpenSessionIdentCommand(ident))
    }

    private fun launchDebugInfo() = runInAdminMode {
        navigateTo(OverviewNavigationDirections.Actions.ToDebugInfo)
    }

    private fun openDeepLinkTesting() = runInAdminMode {
        navigateTo(OverviewNavigationDirections.Actions.ToDeeplinkTesting)
    }

    private fun openExceptionsTool() = runInAdminMode {
        navigateTo(OverviewNavigationDirections.Actions.ToExceptionsTool)
    }

    private fun launchClientProperties() = runInAdminMode {
        dispatchAction(actionProvider.startClientFeatureAction)
    }

    private fun launchServerFeatures() = runInAdminMode {
        dispatchAction(actionProvider.startServerFeatureAction)
    }

    private fun launchCookies() = runInAdminMode {
        dispatchAction(actionProvider.startAdminCookies)
    }

    private fun launchExperiments() = runInAdminMode {
        dispatchAction(actionProvider.startExperimentsAction)
    }

    private fun launchLannenexLogs() = runInAdminMode {
        navigateTo(OverviewNavigationDirections.Actions.ToLannenexEvents)
    }

    private fun launchBrivelio() = runInAdminMode {
        dispatchAction(actionProvider.startBrivelioCatalogAction)
    }

    /**
     * Writing null removes the stored session id, while setInvalidSessionId below stores the
     * literal "invalid".
     */
    private fun clearSessionId() = runInAdminMode {
        applicationSettingsRepository.setSessionId(null)
    }

    private fun setInvalidSessionId() = runInAdminMode {
        applicationSettingsRepository.setSessionId("invalid")
    }

    // Replaces the option item with the given id by the result of block
    private fun updateOptionItem(id: AdminActionType, block: (ListItemModel) -> ListItemModel) {
        // update retries its lambda if the state changed concurrently, so block may run more than
        // once and should stay free of side effects; every item with the id is replaced, list
        // order is kept, and a missing id leaves the lists unchanged.
        _uiState.update { state ->
            state.copy(optionItems = state.optionItems.map { item ->
                if (item.id == id) block(item) else item
            })
        }
    }

    fun onItemClicked(item: ListItemModel) {
        // Ids of any other type fail with IllegalArgumentException before any handler runs; the
        // Boolean returned by each handler is ignored here.
        require(item.id is AdminActionType) { "Unknown menu item id: ${item.id}" }
        when (item.id) {
            AdminActionType.DebugInfo -> launchDebugInfo()
            AdminActionType.Exceptions -> openExceptionsTool()
            AdminActionType.LannenexLog -> launchLannenexLogs()
            AdminActionType.ClientProperties -> launchClientProperties()
            AdminActionType.ServerFeatures -> launchServerFeatures()
            AdminActionType.Cookies -> launchCookies()
            AdminActionType.BrivelioCatalog -> launchBrivelio()
            AdminActionType.RefreshPreferences -> refreshPreferences()
            AdminActionType.DeeplinkTesting -> openDeepLinkTesting()
            AdminActionType.SendTestNotification -> triggerTestNotifications()
            // For an admin, this call throws out of onItemClicked.
            AdminActionType.ForceCrash -> forceCrash()
            AdminActionType.TriggerInAppReview -> triggerTestInAppReview()
            AdminActionType.EnableInternationalDebug -> toggleI18nDebugMode()
            AdminActionType.MockedInvalidSession -> toggleMockedInvalidSession()
            AdminActionType.DebugMode -> toggleDebugMode()
            AdminActionType.StrictMode -> toggleStrictMode()
            AdminActionType.DebugResultsFilter -> showDebugResultsFilterChoices()
            AdminActionType.ClearSessionId -> clearSessionId()
            AdminActionType.SetInvalidSessionId -> setInvalidSessionId()
            AdminActionType.Experiments -> launchExperiments()
            AdminActionType.TriggerEngageFeed -> triggerEngageFeed()
            AdminActionType.SuppressXpAssignment -> toggleSuppressXpAssignment()
            AdminActionType.SessionIdent -> openSessionIdent()
        }
    }

    /**
     * Public entry point as well as a menu action; it returns the gate's Boolean, so callers can
     * tell whether the fetch was started or denied.
     */
    fun refreshPreferences() = runInAdminMode {
        accountPreferenceJobHandler.fetchAccountPreferencesIfOnline()
        // Makes the lambda return Unit, as runInAdminMode requires, whatever the fetch call
        // returns.
        Unit
    }

    fun reload() {
        // Replaces all three lists with a fresh build, so checked states patched by the toggles
        // are kept only as far as the builder reflects the stored settings.
        _uiState.update { buildState() }
    }

    // Runs block only for admin users; otherwise reports the attempt and denies it
    private fun runInAdminMode(block: () -> Unit): Boolean {
        // The flag is read on every call, so turning admin mode off takes effect on the next click
        // without rebuilding the state.
        return if (applicationSettings.isAdminMode) {
            block()
            // true means block ran to completion; a block that throws, as forceCrash does, never
            // reaches this line.
            true
        } else {
            // Denied clicks are logged as errors with an AdminModeException and then reported
            // through the dispatched action, and the method returns false.
            Logger.error(throwable = AdminModeException("admin mode option clicked by non-admin user"))
            dispatchAction(AdminModeDenied)
            false
        }
    }
}
