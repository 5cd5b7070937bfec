/*
 * Shows one layover between two flight segments through a data-bound model. configure builds the
 * base model from the search-result segments, and readDetailsResponse later copies it with the
 * layover flags and the styled duration text added. Each step stores the model in vm and hands it
 * to the binding. SavedState writes vm out and restores it, so the shown model survives view
 * recreation. readDetailsResponse depends on configure having run first: with vm still null, its
 * copy yields null and the binding receives null.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.databinding.FlightLayoverRevampBinding
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.DurationFormatter
import kotlinx.parcelize.Parcelize

class FlightLayoverRevampLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout is added as children of this ConstraintLayout.
     */
    private val binding = FlightLayoverRevampBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * The model last given to the binding. It is null until configure runs or state is restored.
     * readDetailsResponse copies from it, and SavedState saves it.
     */
    private var vm: FlightLayoverRevampViewModel? = null

    /**
     * Parcelize supplies the Parcelable code that SavedState needs. The defaulted fields keep
     * false or empty values until readDetailsResponse fills them.
     */
    @Parcelize
    data class FlightLayoverRevampViewModel(
        val airportCity: String,
        val airportCode: String,
        val changeAirport: Boolean,
        val overnight: Boolean,
        val longLayover: Boolean = false,
        val shortLayover: Boolean = false,
        val selfTransfer: Boolean = false,
        val layoverDurationAndLocation: CharSequence = ""
    ) : Parcelable

    fun configure(
        currentSegment: MergedFlightSearchResultSegment,
        nextSegment: MergedFlightSearchResultSegment
    ) {
        // changeAirport is true when the arrival airport code differs from the next departure
        // code. overnight compares only the day of month, so an arrival on the 3rd with departure
        // on the 4th gives true. Either !! throws if the current segment lacks a destination city
        // or code.
        val vm = FlightLayoverRevampViewModel(
            airportCity = currentSegment.destinationAirportCityName!!,
            airportCode = currentSegment.destinationAirportCode!!,
            changeAirport = currentSegment.destinationAirportCode != nextSegment.originAirportCode,
            overnight = currentSegment.arrivalDateTime.dayOfMonth != nextSegment.departureDateTime.dayOfMonth
        )
        this.vm = vm
        binding.viewModel = vm
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a SavedState carries the model. Any other state goes to the superclass unchanged.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            vm = state.vm
            binding.viewModel = state.vm
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    @Suppress("SwallowedException")
    override fun onSaveInstanceState(): Parcelable {
        val ss = super.onSaveInstanceState()
        // The SavedState captures the current vm reference at save time.
        return SavedState(ss, this)
    }

    @SuppressLint("RestrictedApi")
    fun readDetailsResponse(
        currentDetailSegment: FlightDetailSegment,
        nextDetailSegment: FlightDetailSegment
    ) {
        // A null layoverMinutes becomes an empty string, so the format call still receives all
        // three arguments.
        val layoverDuration = currentDetailSegment.layoverMinutes?.toInt()?.let {
            DurationFormatter.duration(it)
        } ?: ""

        // City and code come from the configured model. If vm is null, both arguments are null.
        val text = context.getString(
            AppResources.StringResources.LAYOVER_DURATION_CITY_AND_AIRPORT_CODE_IN_PARENS_EMPHASIS,
            layoverDuration,
            vm?.airportCity,
            vm?.airportCode
        )

        val tSpan = SpannableTextUtils.makeSubstringBold(text)

        // copy keeps the city, code, changeAirport and overnight values set by configure. Long and
        // short come from the current segment, while self-transfer comes from the next one.
        vm = vm?.copy(
            longLayover = currentDetailSegment.isLongLayover,
            shortLayover = currentDetailSegment.isShortLayover,
            selfTransfer = nextDetailSegment.isSelfTransfer,
            layoverDurationAndLocation = tSpan
        )
        binding.viewModel = vm
    }

    /**
     * Carries the layover model through the view's saved-state parcel, next to the superclass
     * state.
     */
    private class SavedState : BaseSavedState {

        internal val vm: FlightLayoverRevampViewModel?

        internal constructor(superState: Parcelable?, widget: FlightLayoverRevampLayout) :
                super(superState) {
            this.vm = widget.vm
        }

        @Suppress("SwallowedException")
        private constructor(parcel: Parcel) : super(parcel) {
            // The model is null when the state was written before configure ran.
            this.vm = parcel.readParcelable<FlightLayoverRevampViewModel>(
                FlightLayoverRevampViewModel::class.java.classLoader
            )
        }

        /**
         * The model is written after the base state, and the parcel constructor reads it back in
         * that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(vm, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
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
