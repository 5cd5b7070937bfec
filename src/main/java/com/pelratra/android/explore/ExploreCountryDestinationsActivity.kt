/*
 * Shows the destinations of one country. A caller builds the intent extras with newBundle, and
 * onCreate reads them back under the same keys, sets the action bar title and plural subtitle, and
 * hands the list, airport params, filter state and COVID flag to a Koin-injected view model. The
 * three parcelable extras are required, and a missing one fails with a NullPointerException.
 */
package com.pelratra.android.explore

import android.os.Bundle

import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.explore.l0.ExploreCountryDestinationsViewModel
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreCountryDestinationsActivity : BaseActivity() {

    // The activity itself is passed to the view model as a definition parameter
    private val viewModel: ExploreCountryDestinationsViewModel by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_country_destinations_activity)

        // A launch without this extra throws here, while newBundle always sets it.
        val destinationsList = intent.getParcelableArrayListExtra<ExploreResult>(KEY_DESTINATIONS)!!
        // The size is passed twice, once to pick the plural form and once as the format argument,
        // so three destinations select the form for that count with 3 filled in.
        val subTitle = resources.getQuantityString(
            R.plurals.EXPLORE_DESTINATIONS,
            destinationsList.size,
            destinationsList.size
        )
        supportActionBar?.D(intent.getStringExtra(KEY_COUNTRY))
        supportActionBar?.B(subTitle)

        val airportsParams = intent.getParcelableExtra<FlightSearchAirportParams>(KEY_AIRPORTS_PARAMS)!!
        val filterState = intent.getParcelableExtra<ExploreFilterState>(KEY_FILTER_STATE)!!

        // The COVID flag falls back to false when the extra is absent.
        viewModel.update(destinationsList, airportsParams, filterState, intent.getBooleanExtra(KEY_SHOW_COVID_INFO, false))
    }

    companion object {
        const val KEY_COUNTRY = "KEY_COUNTRY"
        const val KEY_DESTINATIONS = "KEY_DESTINATIONS"
        const val KEY_AIRPORTS_PARAMS = "KEY_AIRPORTS_PARAMS"
        const val KEY_FILTER_STATE = "KEY_FILTER_STATE"
        const val KEY_SHOW_COVID_INFO = "KEY_SHOW_COVID_INFO"

        @JvmStatic
        fun newBundle(
            country: String,
            destinations: List<ExploreResult>,
            airportParams: FlightSearchAirportParams,
            filterState: ExploreFilterState,
            showCovidInfo: Boolean
        ): Bundle {
            return Bundle().apply {
                putString(KEY_COUNTRY, country)
                // The list is copied into an ArrayList because the bundle API accepts only that
                // type.
                putParcelableArrayList(KEY_DESTINATIONS, ArrayList(destinations))
                putParcelable(KEY_AIRPORTS_PARAMS, airportParams)
                putParcelable(KEY_FILTER_STATE, filterState)
                putBoolean(KEY_SHOW_COVID_INFO, showCovidInfo)
            }
        }
    }
}
