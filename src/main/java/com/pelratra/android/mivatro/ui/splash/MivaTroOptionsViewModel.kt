/*
 * Drives a consent-preferences screen whose state (four checkbox flags plus a busy flag) lives in
 * a SavedStateHandle under one key, so every change writes a whole new state object. init loads
 * stored consent when the device is online. Toggle events flip single flags and report the new
 * value to the tracker. Accept-all and confirm save through the repository in a coroutine, then
 * dispatch LegalConsentSavedAction on success, or clear isWorking and show a dialog chosen by
 * connectivity on failure. Until init finishes loading, uiState holds MivaTroOptionsUiState
 * defaults or whatever state was restored.
 */
package com.pelratra.android.mivatro.ui.splash

import actions.LegalConsentSavedAction
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.android.mivatro.business.MivaTroRepository
import com.pelratra.android.mivatro.model.MivaTroStatus
import com.pelratra.android.mivatro.ui.MivaTroOptionsUiState
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.consent.tracking.ManagePreferencesConsentTracker

internal class MivaTroOptionsViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val mivaTroRepository: MivaTroRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val lannenexMivaTroTracker: ManagePreferencesConsentTracker,
) : ComposeViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Read-only view of the saved state; writes go through savedStateHandle[KEY_UI_STATE] and are
     * re-emitted here. The default is used only when nothing is stored under the key, so a
     * restored state takes precedence.
     */
    val uiState: StateFlow<MivaTroOptionsUiState> =
        savedStateHandle.getStateFlow(
            KEY_UI_STATE,
            MivaTroOptionsUiState(),
        )

    fun init() {
        if (deviceIsOnline()) {
            savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = true)

            // isWorking was set just above, before the launch, so the busy state shows while the
            // repository call runs.
            viewModelScope.launch(handleException()) {
                suspendRunCatching {
                    mivaTroRepository.getStoredConsent()
                }.onSuccess { status ->
                    savedStateHandle[KEY_UI_STATE] = toUiState(status)
                }.onFailure {
                    // The load failure uses the same fallback as the offline branch: work ends and
                    // essential is forced on, while the other flags keep their current values.
                    savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = false, isEssentialChecked = true)
                    Logger.error(message = "Error reading current consent data", throwable = it)
                }
            }
        } else {
            savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = false, isEssentialChecked = true)
        }
    }

    /**
     * Each branch returns Unit, so this expression-bodied function returns Unit.
     */
    fun onEvent(event: MivaTroClick) = when (event) {
        MivaTroClick.AcceptAllClicked -> onAcceptAllClicked()
        MivaTroClick.ConfirmYourSelectionClicked -> onConfirmSelectionClicked()
        MivaTroClick.EssentialClicked -> onEssentialConsentClicked()
        MivaTroClick.FunctionalClicked -> onPersonalizationConsentClicked()
        MivaTroClick.AnalyticsClicked -> onAnalyticsConsentClicked()
        MivaTroClick.MarketingClicked -> onAdvertisingConsentClicked()
    }

    private fun onAcceptAllClicked() {
        lannenexMivaTroTracker.trackManagePreferencesScreenAcceptAllClicked()

        // Builds a fresh state instead of copying, so all four boxes appear checked while the save
        // is in progress.
        savedStateHandle[KEY_UI_STATE] = MivaTroOptionsUiState(
            isWorking = true,
            isEssentialChecked = true,
            isFunctionalChecked = true,
            isAnalyticsChecked = true,
            isMarketingChecked = true,
        )

        viewModelScope.launch {
            suspendRunCatching {
                mivaTroRepository.mivaTroGrantedForAll()
                // The delay runs only after the save returns normally; if the save throws, the
                // delay is skipped and onFailure runs.
                delay(ACCEPT_ALL_DELAY_MS)
            }.onSuccess {
                dispatchAction(LegalConsentSavedAction)
            }.onFailure {
                // The selected flags are kept, so the user can retry without re-ticking anything.
                savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = false)
                Logger.error(message = "Error accepting all legal consent options", throwable = it)
                // Connectivity is checked after the failure happens. An online failure gets the
                // unexpected-error dialog, and an offline one gets the no-internet dialog.
                if (deviceIsOnline()) {
                    dispatchAction(ShowUnexpectedDialogAction(true))
                } else {
                    dispatchAction(ShowNoInternetDialogAction(true))
                }
            }
        }
    }

    private fun onConfirmSelectionClicked() {
        lannenexMivaTroTracker.trackManagePreferencesScreenConfirmYourSelectionClicked()

        savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = true)

        viewModelScope.launch {
            suspendRunCatching {
                // Read inside the coroutine, so the saved selection is whatever the state holds
                // when this block runs. isWorking is not part of the saved status.
                val state = uiState.value
                mivaTroRepository.customMivaTroGranted(
                    MivaTroStatus(
                        isEssentialGranted = state.isEssentialChecked,
                        isFunctionalGranted = state.isFunctionalChecked,
                        isAnalyticsGranted = state.isAnalyticsChecked,
                        isMarketingGranted = state.isMarketingChecked,
                    ),
                )
            }.onSuccess {
                // The dispatch happens only after customMivaTroGranted returns; isWorking stays
                // true on success.
                dispatchAction(LegalConsentSavedAction)
            }.onFailure {
                savedStateHandle[KEY_UI_STATE] = uiState.value.copy(isWorking = false)
                Logger.error(message = "Error accepting custom legal consent", throwable = it)
                if (deviceIsOnline()) {
                    dispatchAction(ShowUnexpectedDialogAction(true))
                } else {
                    dispatchAction(ShowNoInternetDialogAction(true))
                }
            }
        }
    }

    /**
     * Unlike the other three toggles, this one sends nothing to the tracker.
     */
    private fun onEssentialConsentClicked() {
        val value = uiState.value
        savedStateHandle[KEY_UI_STATE] = value.copy(isEssentialChecked = value.isEssentialChecked.not())
    }

    private fun onPersonalizationConsentClicked() {
        val value = uiState.value
        // The tracker receives the new value, not the old one. For example, unchecked (false)
        // becomes checked, so true is passed.
        lannenexMivaTroTracker.trackManagePreferencesScreenFunctionalOptionToggled(value.isFunctionalChecked.not())
        savedStateHandle[KEY_UI_STATE] = value.copy(isFunctionalChecked = value.isFunctionalChecked.not())
    }

    private fun onAnalyticsConsentClicked() {
        val value = uiState.value
        lannenexMivaTroTracker.trackManagePreferencesScreenAnalyticsOptionToggled(value.isAnalyticsChecked.not())
        savedStateHandle[KEY_UI_STATE] = value.copy(isAnalyticsChecked = value.isAnalyticsChecked.not())
    }

    private fun onAdvertisingConsentClicked() {
        val value = uiState.value
        lannenexMivaTroTracker.trackManagePreferencesScreenMarketingOptionToggled(value.isMarketingChecked.not())
        savedStateHandle[KEY_UI_STATE] = value.copy(isMarketingChecked = value.isMarketingChecked.not())
    }

    /**
     * Maps each granted flag to its checkbox one-to-one, and clears the isWorking set in init.
     */
    private fun toUiState(consentStatus: MivaTroStatus) =
        MivaTroOptionsUiState(
            isWorking = false,
            isEssentialChecked = consentStatus.isEssentialGranted,
            isFunctionalChecked = consentStatus.isFunctionalGranted,
            isAnalyticsChecked = consentStatus.isAnalyticsGranted,
            isMarketingChecked = consentStatus.isMarketingGranted,
        )

    companion object {
        // Shared by getStateFlow and every write. Writing under any other key would leave uiState
        // unchanged.
        private const val KEY_UI_STATE = "uiState"
        // Pause in milliseconds between a successful accept-all save and the dispatch of
        // LegalConsentSavedAction.
        private const val ACCEPT_ALL_DELAY_MS = 500L
    }
}
