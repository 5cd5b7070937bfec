/*
 * Sealed requests to show a typed bottom sheet or hide it.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

internal sealed class BottomSheetAction {
    data class ShowBottomSheet(val type: BottomSheetType) : BottomSheetAction()

    data object HideBottomSheet : BottomSheetAction()
}
