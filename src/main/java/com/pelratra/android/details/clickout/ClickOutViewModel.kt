/*
 * Drives the click-out screen. updateAirline fills the UI state with a logo URL and a localized
 * explanation, and trackImpression and onDoneButtonClicked report to the tracker. Either the done
 * button or an elapsed startTimeout dispatches CancelAction and then fires proceedBookingProcess.
 * The pending timeout job is the shared state between these paths: clearTimeout cancels it, so a
 * done click is not followed by a second proceed when the timer runs out.
 */
package com.pelratra.android.details.clickout

import resources.R
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.core.coroutines.handleException
import actions.CancelAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class ClickOutViewModel(
    app: Application,
    private val i18NUtils: I18NUtils,
    private val lannenexClickoutTracker: LannenexClickoutTracker,
) : ComposeViewModel(app) {

    private val _uiState = MutableStateFlow(ClickOutUiState())
    val uiState: StateFlow<ClickOutUiState> = _uiState.asStateFlow()

    /**
     * Set to Unit each time the screen should move on, whether from the done click or from an
     * elapsed timeout.
     */
    val proceedBookingProcess = SingleLiveEvent<Unit>()

    private var timeoutJob: Job? = null

    fun clearTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    fun onDoneButtonClicked() {
        lannenexClickoutTracker.trackClickoutClick(Vertical.FLIGHTS)
        // Cancelling here keeps a pending timeout from dispatching CancelAction and firing
        // proceedBookingProcess a second time after this click.
        clearTimeout()
        dispatchAction(CancelAction)
        proceedBookingProcess.value = Unit
    }

    fun startTimeout() {
        val previousJob = timeoutJob
        previousJob?.cancel()
        // Each call replaces the previous timeout, so two quick calls proceed once, about 5 s
        // after the later call.
        timeoutJob = viewModelScope.launch(handleException()) {
            // Let any cancelled timeout finish before counting down again.
            previousJob?.join()
            delay(5.seconds)
            dispatchAction(CancelAction)
            proceedBookingProcess.value = Unit
        }
    }

    fun trackImpression() {
        lannenexClickoutTracker.trackClickoutImpression(Vertical.FLIGHTS)
    }

    fun updateAirline(airlineLogoUrl: String?, website: String?) {
        // A null website leaves explanation null. Otherwise the brand name and the website fill
        // the two arguments of the string resource, while the logo URL is copied as given.
        _uiState.update { currentState ->
            currentState.copy(
                airlineLogoUrl = airlineLogoUrl,
                explanation = website
                    ?.let { i18NUtils.getString(R.string.CLICK_OUT_EXPLANATION_WITH_BRAND_TEXT, i18NUtils.getString(R.string.BRAND_NAME), it) },
            )
        }
    }
}
