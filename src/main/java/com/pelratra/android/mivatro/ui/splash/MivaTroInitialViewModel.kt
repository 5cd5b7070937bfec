/*
 * Drives the initial legal-consent screen: the UI sends clicks to onEvent, which routes each one
 * to a private handler. Accept-all and decline-non-necessary each log a tracker event, then share
 * onConsentClicked, which flags the state as recording and runs the matching repository call in
 * viewModelScope. Success dispatches ConsentAccepted; failure logs, clears the recording flag and
 * shows an error dialog. Manage-preferences only tracks and navigates. The title and legal text
 * are localized once at construction, and only isRecording changes afterwards.
 */
package com.pelratra.android.mivatro.ui.splash

import actions.ConsentAccepted
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.android.mivatro.business.MivaTroRepository
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.LegalConsentNavigation
import resources.R
import app.consent.tracking.InitialScreenConsentTracker

/**
 * Initial screen of the Legal Consent flow where users can record their accept-all or decline-non-essentials preferences
 */
class MivaTroInitialViewModel(
    app: Application,
    i18NUtils: I18NUtils,
    private val mivaTroRepository: MivaTroRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val lannenexMivaTroTracker: InitialScreenConsentTracker,
) : ComposeViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate {

    /** the stream of UI state changes to be rendered */
    private val _uiState = MutableStateFlow(
        MivaTroInitialUiState(
            isRecording = false,
            title = i18NUtils.getString(R.string.LEGAL_CONSENT_ONBOARDING_TITLE),
            legalText = i18NUtils.getString(R.string.LEGAL_CONSENT_ONBOARDING_EXPLANATION),
        )
    )
    /**
     * Read-only view of the state that the UI collects; all writes go through _uiState inside this
     * class.
     */
    val uiState: StateFlow<MivaTroInitialUiState> = _uiState.asStateFlow()

    /** Accept All clicked by user. Record user's preference and dispatch [ConsentAccepted] action. */
    private fun onAcceptAllClicked() {
        // Tracking happens before the repository call, so the click is counted even if recording
        // the consent later fails.
        lannenexMivaTroTracker.trackInitialScreenAcceptAllClicked()
        onConsentClicked { mivaTroRepository.mivaTroGrantedForAll() }
    }

    /** Marks the state as recording, runs [consentAction] and dispatches [ConsentAccepted] or an error dialog. */
    private fun onConsentClicked(consentAction: suspend () -> Unit) {
        // Set synchronously before launching, so the UI sees the recording state at once. Only the
        // failure path below sets it back to false.
        _uiState.update { it.copy(isRecording = true) }
        viewModelScope.launch(handleException()) {
            suspendRunCatching { consentAction() }
                .onSuccess {
                    dispatchAction(ConsentAccepted)
                }
                .onFailure { throwable ->
                    Logger.error(message = "Error accepting legal consent options", throwable = throwable)
                    // Clearing the flag here lets the user try again after the dialog.
                    _uiState.update { it.copy(isRecording = false) }
                    // The dialog is picked by connectivity at the moment of failure: online gives
                    // the unexpected-error dialog, offline gives the no-internet dialog.
                    if (deviceIsOnline()) {
                        dispatchAction(ShowUnexpectedDialogAction(true))
                    } else {
                        dispatchAction(ShowNoInternetDialogAction(true))
                    }
                }
        }
    }

    /** Decline non-necessary clicked by user. Record user's preference and dispatch [ConsentAccepted] action. */
    private fun onDeclineNonNecessaryClicked() {
        lannenexMivaTroTracker.trackInitialScreenDeclineNonNecessaryClicked()
        onConsentClicked { mivaTroRepository.mivaTroGrantedDecliningNonNecessary() }
    }

    /** Manage preferences clicked by user. Present the management UI */
    private fun onManagePreferencesClicked() {
        lannenexMivaTroTracker.trackInitialScreenManagePreferencesClicked()
        // Only navigates; no repository call and no state change happen for this choice.
        navigationViewModelDelegate.navigateTo(LegalConsentNavigation.Actions.ManagePreferences)
    }

    /**
     * Single entry point for UI events; each MivaTroAction maps to exactly one private handler.
     */
    fun onEvent(event: MivaTroAction) {
        when (event) {
            MivaTroAction.AcceptAllClicked -> onAcceptAllClicked()
            MivaTroAction.DeclineNonNecessaryClicked -> onDeclineNonNecessaryClicked()
            MivaTroAction.ManagePreferencesClicked -> onManagePreferencesClicked()
        }
    }

}
