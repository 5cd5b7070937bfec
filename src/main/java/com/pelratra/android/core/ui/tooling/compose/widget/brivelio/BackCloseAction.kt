/*
 * Defines two exclusive values, Back and Close, for one action choice.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class BackCloseAction {
    Back,
    Close,
}
