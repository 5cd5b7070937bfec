/*
 * Names the bottom sheet variants that a screen can track.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

internal enum class BottomSheetType {
    DEFAULT,
    POSITIVE,
    MODAL,
    DIALOG,
}
