/*
 * Holds the title and editable value of one debug entry, then hands the edited text back to the
 * previous screen. All state lives in one MutableStateFlow that is exposed read-only. onEvent is
 * the single entry point and routes copy, text edits and back navigation. Going back returns the
 * requestKey together with the current text, so the result stays paired with the key the screen
 * was opened with.
 */
package com.pelratra.android.admin.debuginfo

import android.app.Application
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.util.ClipboardUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DebugInfoDetailViewModel(
    app: Application,
    title: String,
    details: String,
    isNumber: Boolean,
    private val requestKey: String,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * The keyboard type is fixed at construction: isNumber true gives a Number keyboard, otherwise
     * a Text keyboard.
     */
    private val _uiState = MutableStateFlow(
        DebugInfoEditableDetailsUiState(
            title = title,
            value = TextFieldValue(details),
            keyboardType = if (isNumber) KeyboardType.Number else KeyboardType.Text,
        )
    )
    val uiState = _uiState.asStateFlow()

    private fun copyToClipboard() {
        with(_uiState.value) {
            // Only the plain text is copied, not the selection or cursor, and it is labelled with
            // the entry's title.
            ClipboardUtils.pushToClipboard(context, title, value.text)
        }
    }

    private fun updateValue(value: TextFieldValue) {
        _uiState.update {
            // The whole TextFieldValue is replaced, so the cursor and selection move together with
            // the text.
            it.copy(value = value)
        }
    }

    fun onEvent(event: DebugInfoEvent) {
        when (event) {
            DebugInfoEvent.CopyToClipboard -> copyToClipboard()
            is DebugInfoEvent.ValueChange -> updateValue(event.value)
            DebugInfoEvent.Navigate -> {
                // The state is read at the moment of navigation, so the last ValueChange before
                // Navigate is the text that gets returned.
                navigateBack(
                    bundleOf(
                        "requestKey" to requestKey,
                        "details" to _uiState.value.value.text,
                    )
                )
            }
        }
    }
}
