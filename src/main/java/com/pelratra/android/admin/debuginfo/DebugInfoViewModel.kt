/*
 * Holds one debug info item built from the constructor's title and details and exposes it as
 * read-only state for the details screen. Copying pushes that item to the clipboard, then posts a
 * confirmation message, and navigation calls are forwarded to the injected delegate.
 */
package com.pelratra.android.admin.debuginfo

import android.app.Application
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.tooling.compose.message.UiMessage
import com.pelratra.android.core.util.ClipboardUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DebugInfoViewModel(
    app: Application,
    title: String,
    details: String,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * The mutable flow is not kept in any field, so this state never changes after construction.
     */
    val uiState: StateFlow<DebugInfoItem> = MutableStateFlow(DebugInfoItem(title, details)).asStateFlow()

    fun copyToClipboard() {
        val value = uiState.value
        ClipboardUtils.pushToClipboard(context, value.title, value.details)
        sendMessage(UiMessage("Copied to clipboard"))
    }
}
