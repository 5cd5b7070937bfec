package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

/**
 * Sample texts the component previews fill their slots with.
 */
internal object ComposeComponentsUiTooling {
    val stringCollection = StringCollection()

    class StringCollection internal constructor() {
        val sampleBottomSheetTitle: String = "Sheet title"
        val sampleBottomSheetTextSimple: String =
            "Sample sheet text that runs long enough to wrap onto a second line."
    }
}
