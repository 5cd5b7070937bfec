/*
 * Shows a departure row and an arrival row, each with an airport code and localized name. Both
 * public update overloads turn their input into two DirectoryAirport values and funnel into one
 * private update. That update fills the text views and attaches click listeners only when the
 * hosting BaseActivity reports Google Maps ready. A click opens that airport's terminal map
 * through the activity's doIfOnline.
 */
package com.pelratra.android.flighttracker.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.directory.model.DirectoryAirport
import com.pelratra.android.directory.terminalmaps.AirportTerminalGoogleMapActivity
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.models.flightTracker.TripsPlaceWrapper

class FlightDetailTerminalMapsLayout(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    private val departureMapRow: View
    private val departureMapCode: TextView
    private val departureMapName: TextView

    private val arrivalMapRow: View
    private val arrivalMapCode: TextView
    private val arrivalMapName: TextView

    /**
     * Views are looked up once after inflating; requireViewById throws if the layout lacks any of
     * the six ids.
     */
    init {
        inflate(context, R.layout.flight_tracker_flight_detail_terminalmaps, this)

        departureMapRow = requireViewById<View>(R.id.departureMapRow)
        departureMapCode = requireViewById<TextView>(R.id.departureMapCode)
        departureMapName = requireViewById<TextView>(R.id.departureMapName)
        arrivalMapRow = requireViewById<View>(R.id.arrivalMapRow)
        arrivalMapCode = requireViewById<TextView>(R.id.arrivalMapCode)
        arrivalMapName = requireViewById<TextView>(R.id.arrivalMapName)
    }

    /**
     * Flight status input carries terminal names, which are handed on to the terminal map screen.
     */
    fun update(flight: FlightTrackerResponse) {
        update(
            DirectoryAirport.fromDepartureFlightStatus(flight),
            flight.departureTerminal,
            DirectoryAirport.fromArrivalFlightStatus(flight),
            flight.arrivalTerminal,
        )
    }

    fun update(
        departurePlace: Place,
        arrivalPlace: Place,
    ) {
        val departureAirport = DirectoryAirport.fromTripsPlaceAirport(TripsPlaceWrapper(departurePlace))
        val arrivalAirport = DirectoryAirport.fromTripsPlaceAirport(TripsPlaceWrapper(arrivalPlace))
        // The !! throws a NullPointerException when either place yields no airport. Places carry
        // no terminal, so both terminals are passed as null.
        update(departureAirport!!, null, arrivalAirport!!, null)
    }

    private fun update(
        departureAirport: DirectoryAirport,
        departureTerminal: String?,
        arrivalAirport: DirectoryAirport,
        arrivalTerminal: String?,
    ) {
        departureMapCode.text = departureAirport.airportCode
        departureMapName.text = departureAirport.localizedAirportName

        arrivalMapCode.text = arrivalAirport.airportCode
        arrivalMapName.text = arrivalAirport.localizedAirportName

        // Without a BaseActivity context or with maps not ready, no click listeners are set by
        // this call.
        val activity: BaseActivity? = getActivity()
        if (activity != null && activity.isGoogleMapsReady()) {
            departureMapRow.setOnClickListener { openTerminalMap(departureAirport, departureTerminal) }
            arrivalMapRow.setOnClickListener { openTerminalMap(arrivalAirport, arrivalTerminal) }
        }
    }

    /**
     * The result is nullable, and callers skip their work when no BaseActivity is found.
     */
    private fun getActivity(): BaseActivity? {
        return ContextUtils.castContextTo<BaseActivity>(
            getContext(),
            BaseActivity::class.java,
        )
    }

    private fun openTerminalMap(
        airport: DirectoryAirport,
        terminalName: String?,
    ) {
        // The activity is resolved again at click time instead of being captured from update, and
        // the terminal name may be null.
        val activity: BaseActivity? = getActivity()
        if (activity != null) {
            activity.doIfOnline {
                AirportTerminalGoogleMapActivity.startActivity(
                    getContext(),
                    airport.airportCode,
                    airport.localizedAirportName,
                    terminalName,
                )
            }
        }
    }
}
