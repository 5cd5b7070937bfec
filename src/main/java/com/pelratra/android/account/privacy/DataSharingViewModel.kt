/*
 * Runs a screen with three data-sharing consent switches, each held as its own state flow, plus a
 * "learn more" link path for each switch and one for the whole screen. fetchDataSharingOptions
 * loads every option from the repository and sets each switch and its path. A click goes through
 * onOptionClick, which shows the switch as Loading and emits a GateAutoLoginIfNeeded command. The
 * observer of that command must then call completeDataSharingOptionChange to send the update, or
 * cancelDataSharingOptionChange to restore the switch. Failures are logged and shown as an error
 * dialog.
 */
package com.pelratra.android.account.privacy

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import verification.DataSharingOptionsResponse
import model.DataSharingOption
import model.DataSharingOptionUpdate

internal class DataSharingViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val repository: DataSharingRepository,
) : BaseViewModel(app) {
    /**
     * Only fetchDataSharingOptions toggles this flag; single-option updates show progress through
     * the switch's Loading state instead.
     */
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Each switch starts Gone, so it stays hidden until a fetch or update returns its option.
     */
    private val _groupCompaniesOptionState = MutableStateFlow(ArrangerExclusiveModeState.Gone)
    val groupCompaniesOptionState: StateFlow<ArrangerExclusiveModeState> = _groupCompaniesOptionState.asStateFlow()

    private val _travelPartnersOptionState = MutableStateFlow(ArrangerExclusiveModeState.Gone)
    val travelPartnersOptionState: StateFlow<ArrangerExclusiveModeState> = _travelPartnersOptionState.asStateFlow()

    private val _businessPartnersOptionState = MutableStateFlow(ArrangerExclusiveModeState.Gone)
    val businessPartnersOptionState: StateFlow<ArrangerExclusiveModeState> = _businessPartnersOptionState.asStateFlow()

    /**
     * With no replay, a buffer of one and DROP_OLDEST, emit never suspends. A command emitted
     * while nothing collects is lost, and a slow collector sees only the newest pending command.
     */
    private val _dataSharingCommand: MutableSharedFlow<DataSharingAction> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val dataSharingCommand: SharedFlow<DataSharingAction> = _dataSharingCommand.asSharedFlow()

    /**
     * An empty string means "no link", so the getters below return null for it.
     */
    private var overallLearnMoreUrl: String = ""
    private var groupCompaniesLearnMoreUrl: String = ""
    private var travelPartnersLearnMoreUrl: String = ""
    private var businessPartnersLearnMoreUrl: String = ""

    /**
     * Each getter turns a stored path into a full URL via applicationSettings.getServerUrl on
     * every read; an empty path gives null instead of calling it.
     */
    val overallUrl: String?
        get() = overallLearnMoreUrl
            .takeIf { it.isNotEmpty() }
            ?.let(applicationSettings::getServerUrl)

    val groupCompaniesPrivacyPolicyUrl: String?
        get() = groupCompaniesLearnMoreUrl
            .takeIf { it.isNotEmpty() }
            ?.let(applicationSettings::getServerUrl)

    val travelPartnersPrivacyPolicyUrl: String?
        get() = travelPartnersLearnMoreUrl
            .takeIf { it.isNotEmpty() }
            ?.let(applicationSettings::getServerUrl)

    val businessPartnersPrivacyPolicyUrl: String?
        get() = businessPartnersLearnMoreUrl
            .takeIf { it.isNotEmpty() }
            ?.let(applicationSettings::getServerUrl)

    /**
     * The finally block clears the loading flag even when the request fails or the coroutine is
     * cancelled.
     */
    fun fetchDataSharingOptions() {
        viewModelScope.launch {
            _loading.emit(true)
            try {
                suspendRunCatching {
                    repository.getDataSharingOptions().await().let { response ->
                        updateSwitchersStates(response)
                        // This is set only after all three switches have been emitted, so if that
                        // step throws, the previous overall path stays.
                        overallLearnMoreUrl = response.overallUrl
                    }
                }
                    .onFailure {
                        Logger.error(message = "Failed to load data sharing options", throwable = it)
                        showError()
                    }
            } finally {
                _loading.emit(false)
            }
        }
    }

    /**
     * Because isChecked is the state from before the click, this puts the switch back where it
     * was. Any key other than the two literals is treated as the business-partners switch.
     */
    fun cancelDataSharingOptionChange(command: DataSharingAction.GateAutoLoginIfNeeded) {
        viewModelScope.launch {
            when (command.optionKey) {
                "DATA_SHARING_BKNG_HOLDINGS" ->
                    _groupCompaniesOptionState.emit(
                        if (command.isChecked) ArrangerExclusiveModeState.Checked else ArrangerExclusiveModeState.Unchecked
                    )

                "DATA_SHARING_TRAVEL_PARTNERS" ->
                    _travelPartnersOptionState.emit(
                        if (command.isChecked) ArrangerExclusiveModeState.Checked else ArrangerExclusiveModeState.Unchecked
                    )

                else ->
                    _businessPartnersOptionState.emit(
                        if (command.isChecked) ArrangerExclusiveModeState.Checked else ArrangerExclusiveModeState.Unchecked
                    )
            }
        }
    }

    fun completeDataSharingOptionChange(command: DataSharingAction.GateAutoLoginIfNeeded) {
        viewModelScope.launch {
            // This key-to-flow mapping repeats the one in cancelDataSharingOptionChange and
            // onOptionClick, so all three must change together.
            val stateFlow = when (command.optionKey) {
                "DATA_SHARING_BKNG_HOLDINGS" -> _groupCompaniesOptionState
                "DATA_SHARING_TRAVEL_PARTNERS" -> _travelPartnersOptionState
                else -> _businessPartnersOptionState
            }
            suspendRunCatching {
                // isChecked holds the state before the click, so the requested consent is its opposite
                repository.updateDataSharingOption(
                    DataSharingOptionUpdate(
                        consentGiven = !command.isChecked,
                        key = command.optionKey,
                    )
                ).await()
            }.onFailure {
                Logger.error(message = "Failed to update state of option ${command.optionKey}", throwable = it)
                showError()
                // The revert runs in a coroutine of its own, launched by
                // cancelDataSharingOptionChange.
                cancelDataSharingOptionChange(command)
            }.onSuccess {
                // If the response has no option with this key, the state becomes Gone and the path
                // becomes empty, so the switch and its link are hidden.
                val option = it.options.find { option -> option.key == command.optionKey }
                val state = toSwitchState(option)
                val url = option?.url ?: ""
                when (command.optionKey) {
                    "DATA_SHARING_BKNG_HOLDINGS" -> groupCompaniesLearnMoreUrl = url
                    "DATA_SHARING_TRAVEL_PARTNERS" -> travelPartnersLearnMoreUrl = url
                    else -> businessPartnersLearnMoreUrl = url
                }
                stateFlow.emit(state)
            }
        }
    }

    fun onOptionClick(optionKey: String) {
        viewModelScope.launch {
            val stateFlow = when (optionKey) {
                "DATA_SHARING_BKNG_HOLDINGS" -> _groupCompaniesOptionState
                "DATA_SHARING_TRAVEL_PARTNERS" -> _travelPartnersOptionState
                else -> _businessPartnersOptionState
            }
            // Only Checked counts as checked, so Loading, Unchecked or Gone all give false. For
            // example, a Checked switch yields isChecked true, and the later update then sends
            // consentGiven false.
            val isChecked = stateFlow.value == ArrangerExclusiveModeState.Checked
            stateFlow.emit(ArrangerExclusiveModeState.Loading)
            _dataSharingCommand.emit(DataSharingAction.GateAutoLoginIfNeeded(isChecked, optionKey))
        }
    }

    /**
     * Each of these returns the launched Job; the screen decides how to open the matching link.
     */
    fun learnMoreAboutGroupCompaniesClick() = viewModelScope.launch {
        _dataSharingCommand.emit(DataSharingAction.LoadLearnMoreAboutGroupCompanies)
    }

    fun learnMoreAboutTravelPartnersClick() = viewModelScope.launch {
        _dataSharingCommand.emit(DataSharingAction.LoadLearnMoreAboutTravelPartners)
    }

    fun learnMoreAboutBusinessPartnersClick() = viewModelScope.launch {
        _dataSharingCommand.emit(DataSharingAction.LoadLearnMoreAboutBusinessPartners)
    }

    /**
     * Offline devices get the no-internet dialog rather than the generic one.
     */
    private fun showError() {
        if (isDeviceOnline) {
            showUnexpectedErrorDialogCommand.call()
        } else {
            showNoInternetDialogCommand.call()
        }
    }

    /**
     * A missing option clears its path and hides its switch, so stale values from an earlier fetch
     * do not remain.
     */
    private suspend fun updateSwitchersStates(response: DataSharingOptionsResponse) {
        response.shareWithGroupCompaniesOption.also {
            groupCompaniesLearnMoreUrl = it?.url ?: ""
            _groupCompaniesOptionState.emit(toSwitchState(it))
        }
        response.shareWithTravelPartnersOption.also {
            travelPartnersLearnMoreUrl = it?.url ?: ""
            _travelPartnersOptionState.emit(toSwitchState(it)) }
        response.shareWithBusinessPartnersOption.also {
            businessPartnersLearnMoreUrl = it?.url ?: ""
            _businessPartnersOptionState.emit(toSwitchState(it))
        }
    }

    /**
     * An option with consent given maps to Checked, one without to Unchecked, and a null option to
     * Gone.
     */
    private fun toSwitchState(option: DataSharingOption?): ArrangerExclusiveModeState = when {
        option == null -> ArrangerExclusiveModeState.Gone
        option.isConsentGiven() -> ArrangerExclusiveModeState.Checked
        else -> ArrangerExclusiveModeState.Unchecked
    }
}
