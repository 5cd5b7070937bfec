/*
 * Two-value state that marks something as either Default or Active.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class ActiveState {
    Default,
    Active,
}
