package com.pelratra.android.search.cars.linking

import android.content.Context
import android.content.Intent
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

/**
 * The intents a car deep link or recent search opens.
 */
interface CarIntentsFactory {

    /** The car results for the request, or the details of one result when [resultId] is given. */
    fun newIntentToCarsSearch(context: Context, request: StreamingCarSearchRequest, resultId: String? = null): Intent

    /** The car search form, filled from the request when there is one, with an error to show. */
    fun newIntentToFrontDoorCarSearchForm(context: Context, request: StreamingCarSearchRequest? = null, errorMessage: String? = null): Intent
}
