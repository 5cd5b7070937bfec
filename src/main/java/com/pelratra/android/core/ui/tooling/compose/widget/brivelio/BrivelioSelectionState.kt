/*
 * Two-valued selection state, Default or Active, with no data attached.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class BrivelioSelectionState {
    Default, Active
}
