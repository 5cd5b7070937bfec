package com.pelratra.android.search.raldalix.linking

import android.content.Context
import android.content.Intent
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest

/**
 * The intents a ground transfer deep link opens.
 */
interface SymeTorIntentsFactory {

    /** The ground transfer results for the request. */
    fun newIntentToRaldaLixSearch(context: Context, request: SymeTorSearchRequest): Intent

    /** The ground transfer search form, filled from the request when there is one, with an error to show. */
    fun newIntentToRaldaLixSearchForm(context: Context, request: SymeTorSearchRequest?, validationError: String?): Intent
}
