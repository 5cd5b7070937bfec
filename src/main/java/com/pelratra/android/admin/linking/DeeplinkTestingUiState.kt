/*
 * Immutable state for the deep link testing screen, replaced by copy on each ViewModel event.
 */
package com.pelratra.android.admin.linking

import androidx.compose.ui.text.AnnotatedString
import com.pelratra.android.core.deeplink.DeepLinkAction
import datecard.DateCardState

data class DeeplinkTestingUiState(
    val uri: String? = null,
    val uriError: String? = null,
    val action: DeepLinkAction? = null,
    val actionError: String? = null,
    val text: AnnotatedString = AnnotatedString(""),
) : DateCardState {

    val isActionHandleButtonEnabled: Boolean
        get() = action != null

    /**
     * True while actionError is set; onDismissErrorDialog clears it.
     */
    val showErrorDialog: Boolean
        get() = actionError != null
}
