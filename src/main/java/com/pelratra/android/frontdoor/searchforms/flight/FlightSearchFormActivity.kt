/*
 * Hosts the flight search form and hands its starting context to a Koin-provided view model. The
 * companion builds launch intents with getFlightSearchFormIntent, carrying either a front-door
 * explorer context with an optional origin or a context wrapping an existing streaming request.
 * onCreate reads that context back from the intent extras and passes it to the view model.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.SearchFormActivity
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.FlightSearchParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightSearchFormActivity : SearchFormActivity() {

    /**
     * Resolved lazily by Koin on first access, so it is first used in onCreate or
     * onActivityResult.
     */
    private val viewModel: FlightSearchFormViewModel by viewModel()

    companion object {
        fun createIntentForFrontDoor(
            context: Context,
            flightOrigin: FlightSearchAirportParams?
        ): Intent {
            return FlightSearchParams.getFlightSearchFormIntent(
                context,
                FlightSearchFormContext.FrontDoor(
                    isExplorerFlow = true,
                    flightOrigin = flightOrigin
                )
            )
        }

        fun createIntentWithRequest(
            context: Context,
            request: StreamingFlightSearchRequest
        ): Intent {
            // Only the request path writes false to this stored setting; the front-door path
            // leaves it as it was.
            SearchParamsStorage.setResetFlightParams(context, false)
            return FlightSearchParams.getFlightSearchFormIntent(
                context,
                FlightSearchFormContext.Request(
                    flightRequest = request
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only a successful login/signup result reaches the view model; other request
                // codes and non-OK results are ignored.
                getIntResource(R.integer.REQUEST_LOGIN_SIGNUP) -> {
                    viewModel.onLogin()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flight_search_form_activity)

        // An intent without this extra falls back to None, so updateContext never receives null.
        val formContext = intent.getParcelableExtra<FlightSearchFormContext>("FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT")
            ?: FlightSearchFormContext.None
        viewModel.updateContext(formContext)
    }
}
