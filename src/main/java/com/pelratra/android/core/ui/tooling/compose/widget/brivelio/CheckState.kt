/*
 * Three-valued check state: fully checked, unchecked, or partially checked.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class CheckState {
    Checked,
    Unchecked,
    PartiallyChecked,
}
