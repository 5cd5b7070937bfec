/*
 * Lists the actions an after-click message can report; only Toggle carries data, the checked
 * state.
 */
package com.pelratra.android.details.flight.ui

internal sealed interface AfterClickMessageAction {
    data class Toggle(val isChecked: Boolean): AfterClickMessageAction
    data object Positive: AfterClickMessageAction
    data object Negative: AfterClickMessageAction
    data object Extra: AfterClickMessageAction
    data object Link: AfterClickMessageAction
    data object Close: AfterClickMessageAction
}
