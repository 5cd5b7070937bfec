/*
 * Closed set of three singleton toolbar actions, so a when over them can be exhaustive.
 */
package com.pelratra.android.search.common.ui.toolbar

sealed interface SearchToolbarAction {

    data object ClearFilters : SearchToolbarAction

    data object Share : SearchToolbarAction

    data object ChangeCurrency : SearchToolbarAction
}
