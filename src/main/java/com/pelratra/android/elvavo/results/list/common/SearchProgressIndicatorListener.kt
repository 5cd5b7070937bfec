/*
 * Receives SearchLoadingIndicator actions to update a search progress indicator.
 */
package com.pelratra.android.elvavo.results.list.common

interface SearchProgressIndicatorListener {
    fun updateSearchProgressIndicator(action: SearchLoadingIndicator.Action)
}
