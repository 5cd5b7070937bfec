/*
 * Keeps the display-name screen state in a StateFlow, starting from the current profile's public
 * name (or empty text) and rebuilding it through the validator on every edit. Saving runs only
 * after the auto-login gate succeeds. The controls are disabled, the trimmed input goes to the
 * profile service, and success finishes the screen while failure logs and shows an error dialog.
 * Gate start and failure only toggle the enabled flag.
 */
package com.pelratra.android.profile.account.displayname

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.user2.UserProfileService
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import user.UserResourcesProvider

class ChangeDisplayNameViewModel(
    app: Application,
    kayakContext: UserResourcesProvider,
    private val userProfileController: UserProfileService,
    private val displayNameValidator: DisplayNameValidator,
) : BaseViewModel(app) {

    private val _uiState = MutableStateFlow(stateFromInput(kayakContext.userResources.currentUserProfile?.publicName.orEmpty()))

    val uiState = _uiState.asStateFlow()

    /**
     * The second flag is true for invalid input, and the third needs non-blank valid input. So ""
     * gives false/false and "A" gives true/false.
     */
    private fun stateFromInput(input: String): ChangeDisplayNameUiState {
        val validInput = displayNameValidator.isDisplayNameValid(input)
        return ChangeDisplayNameUiState(input, !validInput, !input.isBlank() && validInput)
    }

    fun onAutoLoginGateFail() {
        _uiState.update { it.copy(isEnabled = true) }
    }

    fun onAutoLoginGateStart() {
        _uiState.update { it.copy(isEnabled = false) }
    }

    fun onAutoLoginGateSuccess() {
        viewModelScope.launch {
            _uiState.update { it.copy(isEnabled = false) }
            // Trimming here matches the validator, which checks the trimmed text.
            val result = suspendRunCatching { userProfileController.setPublicName(_uiState.value.input.trim()).await() }
            result.onSuccess { finishActivityCommand.call() }
            result.onFailure {
                Logger.error(throwable = it)
                showUnexpectedErrorDialogCommand.call()
            }
            // This runs after either outcome, so a failed save leaves the form usable again.
            _uiState.update { it.copy(isEnabled = true) }
        }
    }

    fun onDisplayNameChange(name: String) {
        _uiState.value = stateFromInput(name)
    }
}
