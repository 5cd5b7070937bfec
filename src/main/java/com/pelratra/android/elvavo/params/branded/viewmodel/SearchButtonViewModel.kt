/*
 * Holds a search button's visibility and a click listener that forwards taps to the onStartSearch
 * callback, dropping those the debouncer rejects under key 0, and defines an animation-duration
 * constant.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.core.util.Debouncer

class SearchButtonViewModel(app: Application, private val onStartSearch: (View) -> Unit) : BaseObservableViewModel(app) {

    var buttonVisibility = View.VISIBLE
    private val debouncer = Debouncer<Int>(1500L)

    val searchButtonClickListener = View.OnClickListener { view ->
        if (!debouncer.checkDebounce(0)) {
            this.onStartSearch(view)
        }
    }

    companion object {
        const val DISAPPEAR_ANIMATION_SEARCH_FORM_MS = 100L
    }
}
