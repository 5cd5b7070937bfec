/*
 * Renders the stop between two flight segments of a leg. configure derives the airport city and
 * code, a change-airport flag and an overnight flag into an immutable ViewModel, and draws them.
 * readDetailsResponse later adds the formatted layover duration, and updateUi redraws the three
 * text views each time. The ViewModel is the view's only state. It is parcelled inside SavedState,
 * so a recreated view can redraw itself without configure being called again.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.DurationFormatter

/**
 * Shows the stop between two segments of a leg. configure must run before readDetailsResponse,
 * because it reads the lateinit vm.
 */
class FlightLayoverRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds everything updateUi draws. duration is a var, but readDetailsResponse replaces the
     * whole object through copy rather than changing it in place.
     */
    data class ViewModel(
        val airportCity: String,
        val airportCode: String,
        val changeAirport: Boolean,
        val overnight: Boolean,
        var duration: String? = null
    ) : Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel writes them: two strings, two ints,
         * then the nullable duration. Changing one side without the other corrupts restored state.
         */
        class ViewModelCreator : Parcelable.Creator<ViewModel> {
            /**
             * The !! on the first two strings holds because writeToParcel only writes the non-null
             * city and code there.
             */
            override fun createFromParcel(parcel: Parcel) = ViewModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ViewModel>(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Parcelable readers look
             * it up.
             */
            @JvmField
            val CREATOR = ViewModelCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(airportCity)
            parcel.writeString(airportCode)
            // Booleans travel as 1 or 0 and are read back as true for any non-zero int.
            parcel.writeInt(if (changeAirport) 1 else 0)
            parcel.writeInt(if (overnight) 1 else 0)
            parcel.writeString(duration)
        }
    }

    /**
     * Set either by configure or by state restoration; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: ViewModel

    /**
     * Falls back to the superclass state when configure has not run, so saving an unconfigured
     * view does not touch vm.
     */
    override fun onSaveInstanceState(): Parcelable? =
        if (this::vm.isInitialized) SavedState(super.onSaveInstanceState(), this) else super.onSaveInstanceState()

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Restoring the model and redrawing brings the layover back without the segments being
            // passed in again.
            vm = state.vm
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    init {
        inflate(context, R.layout.elvavo_flights_details_flightleg_layover_refresh, this)
        orientation = VERTICAL
    }

    fun configure(currentSegment: MergedFlightSearchResultSegment,
                  nextSegment: MergedFlightSearchResultSegment) {
        val destinationAirportCityName = currentSegment.destinationAirportCityName
        val destinationAirportCode = currentSegment.destinationAirportCode
        // True when the next segment departs from a different airport code than this segment
        // arrives at.
        val changeAirport = currentSegment.destinationAirportCode != nextSegment.originAirportCode
        // Set whenever d() differs between this segment's arrival and the next segment's
        // departure.
        val overnight = currentSegment.arrivalDateTime.d() != nextSegment.departureDateTime.d()
        // duration stays null until readDetailsResponse supplies it. A null city name or airport
        // code throws here.
        vm = ViewModel(destinationAirportCityName!!, destinationAirportCode!!, changeAirport, overnight)

        updateUi()
    }

    fun readDetailsResponse(detailSegment: FlightDetailSegment) {
        // Keeps the airport and flag values from configure and fills in only the duration, taken
        // from the detail segment's layover minutes.
        vm = vm.copy(duration = DurationFormatter.duration(detailSegment.layoverMinutes))

        updateUi()
    }

    private fun updateUi() {
        findViewById<TextView>(R.id.layoverCity).text = context.getString(R.string.LAYOVER_CHANGE_PLANES_IN, vm.airportCity)

        // An airport change takes precedence over an overnight layover
        findViewById<TextView>(R.id.layoverWarning).apply {
            // The else branch uses INVISIBLE rather than GONE, so the warning keeps its space and
            // the card height does not change when no warning applies.
            when {
                vm.changeAirport -> {
                    text = context.getString(R.string.LAYOVER_CHANGE_AIRPORT)
                    visibility = View.VISIBLE
                }
                vm.overnight -> {
                    text = context.getString(R.string.LAYOVER_OVERNIGHT)
                    visibility = View.VISIBLE
                }
                else -> visibility = View.INVISIBLE
            }
        }

        // Before details arrive, duration is null and only the airport code shows. Afterwards the
        // code and duration go through one format string.
        findViewById<TextView>(R.id.layoverAirportCommaDuration).text =
                if (vm.duration != null) {
                    context.getString(R.string.LAYOVER_AIRPORT_COMMA_DURATION, vm.airportCode, vm.duration)
                } else {
                    vm.airportCode
                }

    }

    /**
     * Carries the view model across recreation alongside the LinearLayout's own state.
     */
    private class SavedState : BaseSavedState {

        internal val vm: ViewModel

        constructor(superState: Parcelable?, widget: FlightLayoverRefreshLayout) : super(superState) {
            vm = widget.vm
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Uses ViewModel's class loader so that its CREATOR can be found. The !! relies on
            // writeToParcel having stored the model, which it always does.
            vm = parcel.readParcelable<ViewModel>(ViewModel::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Superclass state is written first because the parcel constructor reads it back
            // before the view model.
            super.writeToParcel(dest, flags)
            dest.writeParcelable(vm, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
