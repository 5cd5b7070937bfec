/*
 * Actions the inline sort bar can dispatch; each is a singleton with no data.
 */
package com.pelratra.android.search.sort.ui.inline

import dispatch.Action

sealed interface InlineSortAction: Action {

    data object ResetAllFilters : InlineSortAction

    data object OpenSortSelection : InlineSortAction

    data object ShowDisclaimer : InlineSortAction

}
