/*
 * Holds the display state for one leg row of a multi-city flight search form and turns taps on the
 * row's origin, destination and dates areas into navigation. Each tap first records a tracking
 * event tagged as a multi-city search. It then hands the tapped view to a row router, which is
 * built from this view model and the lastLeg flag.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.support.v4.content.ContextCompat
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.elvavo.params.FlightSearchType
import com.pelratra.android.elvavo.params.branded.delegates.FlightParamsDelegate
import com.pelratra.android.tracking.events.FlightTracking

class FlightMultiCityRowViewModel(app: Application, val legNumber: Int, val paramsDelegate: FlightParamsDelegate, lastLeg: Boolean) : BaseObservableViewModel(app) {

    /**
     * The router receives this view model itself; lastLeg is only passed through here and is not
     * kept as a field.
     */
    private val rowRouter = FlightMultiCityRowRouter(this, lastLeg)

    var datesVisibility = View.VISIBLE
    var destinationTitleVisibility = View.VISIBLE
    var originTitleVisibility = View.VISIBLE
    /**
     * The row starts hidden while its title and dates areas start visible, and subtitles and
     * nearby markers start hidden until set from outside.
     */
    var rowVisibility = View.GONE

    var originTitle: String = ""
    var originSubtitle: String = ""
    var originTitleTextColor = ContextCompat.getColor(app, R.color.text_gray)
    var originSubtitleVisibility = View.GONE
    var originNearbyVisibility = View.GONE
    var destinationTitle: String = ""
    var destinationTitleTextColor = ContextCompat.getColor(app, R.color.text_gray)
    var destinationSubtitle: String = ""
    var destinationSubtitleVisibility = View.GONE
    var destinationNearbyVisibility = View.GONE
    var dateTitle: String = ""
    var dateSubtitle: String = ""

    val originClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            FlightTracking.onFlightOriginTapped(FlightSearchType.MULTICITY)
            rowRouter.goToOriginSelector(v)
        }
    }

    val destinationClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            FlightTracking.onFlightDestinationTapped(FlightSearchType.MULTICITY)
            rowRouter.goToDestinationSelector(v)
        }
    }

    val datesClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            FlightTracking.onFlightDatesTapped(FlightSearchType.MULTICITY)
            rowRouter.goToDatesSelector(v)
        }
    }

}
