/*
 * Holds the bottom sheet currently shown; null means no sheet is shown.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

internal data class BottomSheetUiState(
    val currentBottomSheet: BottomSheetType? = null,
)
