/*
 * Events a list item reports to its handler: a click, a toggle with its new state, or a counter
 * value.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

sealed interface BrivelioListItemAction {
    data object Clicked : BrivelioListItemAction
    data class Toggled(val enabled: Boolean) : BrivelioListItemAction
    data class CounterIncremented(val counterValue: Int) : BrivelioListItemAction
    data class CounterDecremented(val counterValue: Int) : BrivelioListItemAction
}
