package com.pelratra.android.admin.linking

import N0.d_2
import state.DateCardState
import com.pelratra.android.core.deeplink.DeepLinkAction

data class DeeplinkTestingUiState(
    val uri: String? = null,
    val uriErrorText: String? = null,
    val action: DeepLinkAction? = null,
    val errorDialogText: String? = null,
    val actionText: d_2 = d_2(""),
) : DateCardState {

    /**
     * The handle button stays disabled until an action is set.
     */
    val isActionHandleButtonEnabled: Boolean
        get() = action != null

    /**
     * Any non-null text, even an empty one, shows the dialog.
     */
    val showErrorDialog: Boolean
        get() = errorDialogText != null
}
