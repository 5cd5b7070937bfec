/*
 * Holds one debounce constant for admin search queries.
 */
package com.pelratra.android.common.admin.ui

object AdminSearchConfig {
    const val SEARCH_QUERY_DEBOUNCE = 50L
}
