/*
 * Streams logcat text from the repository into one read-only state item and lets the user copy it.
 * Collection starts in init on viewModelScope, so it runs once per ViewModel and ends when that
 * scope is cancelled. Each successful read replaces the whole item. A failed read shows the error
 * dialog, is logged and leaves the previous text in place.
 */
package com.pelratra.android.admin.debuginfo

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.android.core.util.ClipboardUtils
import com.pelratra.android.core.util.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import resources.R

class DebugInfoLogCatViewModel(
    app: Application,
    private val logcatRepository: LogcatRepository,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : ComposeViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Details start empty, so the screen has a value before the first read arrives.
     */
    private val logCat = MutableStateFlow(
        DebugInfoItem(
            title = getString(R.string.SETTINGS_SCREEN_LOGCAT_TITLE),
            details = "",
        )
    )
    val uiState = logCat.asStateFlow()

    init {
        viewModelScope.launch {
            logcatRepository.readLogCat()
                .mapNotNull {
                    // A failed read shows the error dialog and is skipped
                    if (it.isFailure) {
                        showUnexpectedErrorDialogCommand.postValue(Unit)
                        Logger.error(message = "Error reading logcat", throwable = it.exceptionOrNull())
                        null
                    } else {
                        // This cannot throw here, because failures were handled in the branch
                        // above.
                        it.getOrThrow()
                    }
                }
                .collect {
                    // The item is replaced rather than appended to, so details always holds
                    // exactly the latest emitted string. The title is read again from resources on
                    // each emission.
                    logCat.emit(
                        DebugInfoItem(
                            title = getString(R.string.SETTINGS_SCREEN_LOGCAT_TITLE),
                            details = it
                        )
                    )
                }
        }
    }

    fun copyToClipboard() {
        with(logCat.value) {
            ClipboardUtils.pushToClipboard(context, title, details)
        }
        // The message is sent after every copy, even when details is still empty.
        sendMessage(UiMessage("Copied to clipboard"))
    }
}
