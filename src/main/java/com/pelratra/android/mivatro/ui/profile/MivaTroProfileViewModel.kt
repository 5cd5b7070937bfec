/*
 * Drives the profile consent screen through one StateFlow of MivaTroOptionsUiState. init reads the
 * stored consent from the repository into that state. Each option click flips one flag, and for
 * every option except essential it first reports the new value to the tracker. The click then
 * sends all four flags to the repository as a MivaTroStatus. Clicks made while offline leave the
 * state unchanged and show a no-internet dialog, and a failed save is logged and shown as a
 * dialog. Navigation calls are forwarded to the injected delegate.
 */
package com.pelratra.android.mivatro.ui.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.android.mivatro.business.MivaTroRepository
import com.pelratra.android.mivatro.model.MivaTroStatus
import com.pelratra.android.mivatro.ui.MivaTroOptionsUiState
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.consent.tracking.ProfileTrackingPreferencesTracker

class MivaTroProfileViewModel(
    app: Application,
    private val mivaTroRepository: MivaTroRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val lannenexMivaTroTracker: ProfileTrackingPreferencesTracker,
) : ComposeViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Starts with every flag false and not working, and keeps these values until init loads the
     * stored consent.
     */
    private val _uiState = MutableStateFlow(MivaTroOptionsUiState())

    /**
     * The state of the consent options shown in the profile.
     */
    val uiState: StateFlow<MivaTroOptionsUiState> = _uiState.asStateFlow()

    /**
     * Handles a click on one of the consent options or on the navigation.
     */
    internal fun onEvent(event: MivaTroClickEvent) {
        when (event) {
            MivaTroClickEvent.AnalyticsClicked -> onAnalyticsClicked()
            MivaTroClickEvent.EssentialClicked -> onEssentialClicked()
            MivaTroClickEvent.FunctionalClicked -> onFunctionalClicked()
            MivaTroClickEvent.MarketingClicked -> onMarketingClicked()
            MivaTroClickEvent.NavigationClicked -> navigateBack()
        }
    }

    private fun onAnalyticsClicked() {
        // The tracked value is the one the flag is about to take, read before the update: if
        // analytics is false now, true is tracked.
        lannenexMivaTroTracker.trackProfileTrackingPreferencesAnalyticsOptionToggled(!uiState.value.isAnalyticsChecked)
        onOptionClicked { it.copy(isAnalyticsChecked = !it.isAnalyticsChecked) }
    }

    private fun onEssentialClicked() {
        // Essential toggles go to the repository like the others but are not reported to the
        // tracker.
        onOptionClicked { it.copy(isEssentialChecked = !it.isEssentialChecked) }
    }

    private fun onFunctionalClicked() {
        lannenexMivaTroTracker.trackProfileTrackingPreferencesFunctionalOptionToggled(!uiState.value.isFunctionalChecked)
        onOptionClicked { it.copy(isFunctionalChecked = !it.isFunctionalChecked) }
    }

    private fun onMarketingClicked() {
        lannenexMivaTroTracker.trackProfileTrackingPreferencesMarketingOptionToggled(!uiState.value.isMarketingChecked)
        onOptionClicked { it.copy(isMarketingChecked = !it.isMarketingChecked) }
    }

    /**
     * Persistence happens inside the update, so the status sent is built from the freshly toggled
     * state and carries all four flags, not only the one that changed.
     */
    private fun onOptionClicked(updateState: (MivaTroOptionsUiState) -> MivaTroOptionsUiState) {
        if (deviceIsOnline()) {
            _uiState.update { currentState ->
                updateState(currentState).also { updateStatus(it.toStatus()) }
            }
        } else {
            // When offline, the flag keeps its old value and nothing is sent to the repository.
            dispatchAction(ShowNoInternetDialogAction(true))
        }
    }

    /**
     * Loads the stored consent into the UI state while the device is online.
     */
    fun init() {
        // When offline, init does nothing and the state keeps its defaults.
        if (deviceIsOnline()) {
            // isWorking is set before the coroutine starts, so the screen shows it is busy while
            // the repository is read.
            _uiState.update { setWorking(it, true) }
            viewModelScope.launch {
                suspendRunCatching {
                    mivaTroRepository.getStoredConsent()
                }.onSuccess {
                    // Replaces the whole state, and toUiState sets isWorking back to false.
                    _uiState.value = it.toUiState()
                }.onFailure {
                    // On failure only the busy flag is cleared, so the flags keep their previous
                    // values.
                    _uiState.update { currentState -> setWorking(currentState, false) }
                    Logger.error(throwable = it, message = "Error reading current consent data")
                }
            }
        }
    }

    /**
     * Send clicked status to the repository.
     */
    private fun updateStatus(status: MivaTroStatus) = viewModelScope.launch {
        // One coroutine is launched for each click. The dialog chosen on failure depends on
        // whether the device is online when the failure happens, not when the click was made.
        suspendRunCatching {
            mivaTroRepository.customMivaTroGranted(status)
        }.onFailure {
            Logger.error(throwable = it, message = "Error updating legal consent options")
            if (deviceIsOnline()) {
                dispatchAction(ShowUnexpectedDialogAction(true))
            } else {
                dispatchAction(ShowNoInternetDialogAction(true))
            }
        }
    }

    private fun setWorking(previous: MivaTroOptionsUiState, isWorking: Boolean): MivaTroOptionsUiState {
        return previous.copy(isWorking = isWorking)
    }

    /**
     * Maps each checked flag to the granted field of the same name and drops isWorking.
     */
    private fun MivaTroOptionsUiState.toStatus(): MivaTroStatus {
        return MivaTroStatus(
            isEssentialGranted = this.isEssentialChecked,
            isFunctionalGranted = this.isFunctionalChecked,
            isAnalyticsGranted = this.isAnalyticsChecked,
            isMarketingGranted = this.isMarketingChecked,
        )
    }

    /**
     * The reverse of toStatus, with isWorking always false.
     */
    private fun MivaTroStatus.toUiState(): MivaTroOptionsUiState {
        return MivaTroOptionsUiState(
            isWorking = false,
            isEssentialChecked = this.isEssentialGranted,
            isFunctionalChecked = this.isFunctionalGranted,
            isAnalyticsChecked = this.isAnalyticsGranted,
            isMarketingChecked = this.isMarketingGranted,
        )
    }
}
