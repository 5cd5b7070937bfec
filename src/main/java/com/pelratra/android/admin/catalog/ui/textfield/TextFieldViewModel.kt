/*
 * Holds the state for the text-field catalog screen. The username, its error text, the dropdown
 * options and the selected item live in one MutableStateFlow, which is exposed read-only and
 * replaced by atomic copy updates in the handlers. The password lives in a Compose TextFieldState
 * instead. Its edits are observed through snapshotFlow, debounced, checked with a simulated delay,
 * and shared as a separate error StateFlow.
 */
package com.pelratra.android.admin.catalog.ui.textfield

import android.app.Application
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class TextFieldViewModel(app: Application) : ComposeViewModel(app) {
    companion object {
        const val DELAY_TEST = 1000L
        const val DEBOUNCE_TEST = 500L
        const val STARTED_TEST = 5000L
    }

    /**
     * Seeded with four options, with ids 0 to 3 labelled "Item 0" to "Item 3".
     */
    private val _uiState = MutableStateFlow(
        TextFieldUiState(
            dropdownItems = (0..3).map { DropDownItem(it, "Item $it") },
        ),
    )
    val uiState: StateFlow<TextFieldUiState> = _uiState.asStateFlow()

    val passwordField = TextFieldState()
    /**
     * Emits after 500 ms without edits. mapLatest cancels a 1000 ms check that is still running
     * when newer text arrives. The flow starts as false and stays active for 5 s after the last
     * collector leaves.
     */
    val passwordHasError = snapshotFlow { passwordField.text }
        .debounce(DEBOUNCE_TEST)
        .mapLatest { value -> !isValidPasswordAsync(value) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STARTED_TEST),
            false
        )

    private suspend fun isValidPasswordAsync(passwordValue: CharSequence): Boolean {
        // simulated validation latency
        delay(DELAY_TEST)
        // Blank input such as "   " fails, so passwordHasError becomes true.
        return !passwordValue.isBlank()
    }

    // ── Handlers ──
    fun onChangeUserName(newValue: String) {
        _uiState.update { current ->
            current.copy(
                userName = newValue,
                userNameErrorText = when {
                    newValue.isEmpty() -> "Username is required"
                    // For example, "ab" (2 characters) gets this error, while "abc" gets null.
                    newValue.length <= 2 -> "Username needs 3 characters"
                    else -> null
                },
            )
        }
    }

    fun onSelectItem(dropDownItem: DropDownItem) {
        _uiState.update { current ->
            current.copy(selectedDropDownText = dropDownItem.label)
        }
    }
}
