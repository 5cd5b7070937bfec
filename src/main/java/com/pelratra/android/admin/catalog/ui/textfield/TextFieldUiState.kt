package com.pelratra.android.admin.catalog.ui.textfield

import datecard.DateCardState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem

/**
 * Consolidated UI state for the TextFields screen.
 *
 * Used by [TextFieldViewModel] to emit the screen data in a single [kotlinx.coroutines.flow.StateFlow].
 */
data class TextFieldUiState(
    val userName: String = "",
    val userNameErrorText: String? = null,
    val selectedDropDownText: String? = null,
    val dropdownItems: List<DropDownItem> = emptyList(),
) : DateCardState
