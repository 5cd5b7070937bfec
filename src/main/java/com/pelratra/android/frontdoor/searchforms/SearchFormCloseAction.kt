/*
 * Distinguishes the two ways a search form can be closed, `BACK` and `CROSS`.
 */
package com.pelratra.android.frontdoor.searchforms

enum class SearchFormCloseAction {

    BACK,
    CROSS
}
