package com.pelratra.android.admin.linking

import androidx.compose.ui.text.AnnotatedString
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * text is empty whenever action is null; the ViewModel sets both together.
 */
internal data class DeeplinkTestingUiState(
    val uri: String? = null,
    val uriError: String? = null,
    val action: DeepLinkAction?,
    val actionError: String? = null,
    val text: AnnotatedString,
)
