/*
 * Two-state flag for whether the sort sheet is shown or hidden.
 */
package com.pelratra.android.search.flight.sort.ui

sealed interface SheetVisibility {
    data object None : SheetVisibility

    data object Show : SheetVisibility
}
