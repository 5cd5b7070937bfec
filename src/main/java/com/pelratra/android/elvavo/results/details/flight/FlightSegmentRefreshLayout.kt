/*
 * Shows one flight segment of a merged search-result leg as a horizontal row inflated from a
 * layout resource, keeping everything it displays in a ViewModel data class. configure builds that
 * ViewModel from the leg, segment and codeshare data and calls updateUi, which copies each field
 * into the child views. setDetailSegment later copies amenity and cabin details into the same
 * ViewModel and redraws. onSaveInstanceState parcels the ViewModel inside SavedState, and
 * onRestoreInstanceState puts it back and redraws without another configure call. configure must
 * run before setDetailSegment, updateUi or state saving, because each of them reads the lateinit
 * vm.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.appbase.date.DateDays
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.DurationFormatter
import com.squareup.picasso.Picasso
import org.b.a.b.b_2

/**
 * Row view whose displayed content comes only from vm, so redrawing after a restore needs no
 * access to the search model objects.
 */
class FlightSegmentRefreshLayout : LinearLayout {

    /**
     * Replaced as a whole by configure, setDetailSegment and restore, never changed in place;
     * reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: ViewModel

    private val airlineLogoView: ImageView
    private val departureDateView: TextView
    private val departureTimeView: TextView
    private val departureAirportCodeView: TextView
    private val departureAirportNameView: TextView
    private val arrivalDateView: TextView
    private val arrivalTimeView: TextView
    private val arrivalAirportCodeView: TextView
    private val arrivalAirportNameView: TextView
    private val durationView: TextView
    private val airlineNameAndNumberView: TextView
    private val cabinClassView: TextView
    private val equipmentTypeView: TextView
    private val operatedByView: TextView

    /**
     * Amenity rows are shown or hidden as a unit, while their message TextViews only receive text.
     */
    private val wifiView: View
    private val wifiMessageView: TextView
    private val powerView: View
    private val powerMessageView: TextView
    private val seatInfoView: View
    private val seatInfoMessageView: TextView
    private val entertainmentView: View
    private val entertainmentMessageView: TextView
    private val foodView: View
    private val foodMessageView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The child views are looked up only after inflation attaches them to this layout, so this
        // call must stay first.
        View.inflate(context, R.layout.elvavo_flights_details_flightleg_flightsegment_refresh, this)
        orientation = HORIZONTAL

        airlineLogoView = findViewById(R.id.airlineLogo) as ImageView
        departureDateView = findViewById(R.id.departureDate) as TextView
        departureTimeView = findViewById(R.id.departureTime) as TextView
        departureAirportCodeView = findViewById(R.id.departureAirportCode) as TextView
        departureAirportNameView = findViewById(R.id.departureAirportName) as TextView
        arrivalDateView = findViewById(R.id.arrivalDate) as TextView
        arrivalTimeView = findViewById(R.id.arrivalTime) as TextView
        arrivalAirportCodeView = findViewById(R.id.arrivalAirportCode) as TextView
        arrivalAirportNameView = findViewById(R.id.arrivalAirportName) as TextView
        durationView = findViewById(R.id.duration) as TextView
        airlineNameAndNumberView = findViewById(R.id.airlineNameAndNumber) as TextView
        cabinClassView = findViewById(R.id.cabinClass) as TextView
        equipmentTypeView = findViewById(R.id.equipmentType) as TextView
        operatedByView = findViewById(R.id.operatedBy) as TextView

        wifiView = findViewById(R.id.wifi)
        wifiMessageView = findViewById(R.id.wifiMessage) as TextView
        powerView = findViewById(R.id.power)
        powerMessageView = findViewById(R.id.powerMessage) as TextView
        seatInfoView = findViewById(R.id.seatInfo)
        seatInfoMessageView = findViewById(R.id.seatInfoMessage) as TextView
        entertainmentView = findViewById(R.id.entertainment)
        entertainmentMessageView = findViewById(R.id.entertainmentMessage) as TextView
        foodView = findViewById(R.id.food)
        foodMessageView = findViewById(R.id.foodMessage) as TextView
    }

    /**
     * Wraps the parent state together with the current vm; the SavedState constructor reads vm, so
     * this fails if configure has not run yet.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, this)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a SavedState carries a vm; any other state goes straight to the parent untouched.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            vm = state.vm
            // Redrawing here is what repopulates the children, since the restored vm alone changes
            // nothing on screen.
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Turns the model objects into display strings and flags once, so updateUi and the parceled
     * state deal only with plain values.
     */
    fun configure(
            leg: MergedFlightSearchResultLeg,
            segment: MergedFlightSearchResultSegment,
            codeshareSegment: FlightCodeshareSegment) {
        // The same formatter produces both the departure and the arrival date text, using a
        // pattern taken from a string resource.
        val dtf = b_2.a(context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
        val airlineLogoUrl = segment.airlineLogoUrl
        val departureDate = dtf.a(segment.departureDateTime)
        val departureTime = DateDays.formatTimeComponent(context, segment.departureDateTime)
        val departureAirportCode = segment.originAirportCode
        val departureAirportName = segment.originAirportName
        val arrivalDate = dtf.a(segment.arrivalDateTime)
        val arrivalTime = DateDays.formatTimeComponent(context, segment.arrivalDateTime)
        val arrivalAirportCode = segment.destinationAirportCode
        val arrivalAirportName = segment.destinationAirportName
        // A leg with exactly one segment leaves duration null, so durationView gets no text; with
        // two or more segments each row shows its own segment duration.
        val duration: String?
        if (leg.segments.size == 1) {
            duration = null
        } else {
            duration = DurationFormatter.duration(segment.durationMinutes)
        }
        val airlineName = segment.airlineName
        val flightNumber = segment.flightNumber
        val cabinClass = segment.cabinClass
        val equipmentType = segment.equipmentType

        // Stays null unless the segment is a codeshare, and updateUi uses that null to hide the
        // operated-by line.
        var operatedBy: String? = null
        if (codeshareSegment.isCodeshare) {
            operatedBy = context.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, codeshareSegment.operatingAirlineName)
        }

        // Compares the segment with the leg's first segment by equals; a leg with no segments
        // would throw here.
        val isFirstSegment = leg.segments[0] == segment
        val departureDateInHours = leg.departureDateTime
        val departureDateHoursDays = departureDateInHours.j()
        val departureDateSegmentDays = segment.departureDateTime.j()
        val arrivalDateSegmentDays = segment.arrivalDateTime.j()
        // A result of 0 or less counts as the same day as the start of the leg. For example, if
        // the value for the segment arrival is 1, the arrival flag is false and the arrival date
        // is drawn in red.
        val segmentDepartsSameDayAsStartOfLeg = DateDays.daysBetween(departureDateHoursDays, departureDateSegmentDays) <= 0
        val segmentArrivesSameDayAsStartOfLeg = DateDays.daysBetween(departureDateHoursDays, arrivalDateSegmentDays) <= 0
        // The amenity fields keep their defaults of false and null here; only setDetailSegment
        // fills them.
        vm = ViewModel(airlineLogoUrl, departureDate, departureTime, segmentDepartsSameDayAsStartOfLeg, departureAirportCode, departureAirportName, arrivalDate, arrivalTime, segmentArrivesSameDayAsStartOfLeg, arrivalAirportCode, arrivalAirportName, duration, airlineName, flightNumber, cabinClass, equipmentType, operatedBy, isFirstSegment)
        updateUi()
    }

    /**
     * Sets every child from vm on each call, so repeated calls give the same result and one redraw
     * after any vm change is enough.
     */
    fun updateUi() {
        Picasso.get().apply {
            // Picasso loads the logo asynchronously into the ImageView.
            load(vm.airlineLogoUrl).into(airlineLogoView)
        }
        updateDepartureDate(departureDateView)
        departureTimeView.text = vm.departureTime
        departureAirportCodeView.text = vm.departureAirportCode
        departureAirportNameView.text = vm.departureAirportName
        updateArrivalDate(arrivalDateView)
        arrivalTimeView.text = vm.arrivalTime
        arrivalAirportCodeView.text = vm.arrivalAirportCode
        arrivalAirportNameView.text = vm.arrivalAirportName
        durationView.text = vm.duration
        // Formats the airline name and flight number into one line through a string resource with
        // two arguments.
        airlineNameAndNumberView.text = resources.getString(R.string.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, vm.airlineName, vm.flightNumber)
        cabinClassView.text = vm.cabinClass
        equipmentTypeView.text = vm.equipmentType
        // The text is set only when there is an operator; when vm.operatedBy is null the view is
        // GONE and keeps whatever text it had.
        if (vm.operatedBy != null) {
            operatedByView.text = vm.operatedBy
            operatedByView.visibility = View.VISIBLE
        } else {
            operatedByView.visibility = View.GONE
        }

        // Before setDetailSegment supplies data every has flag is false, so all five amenity rows
        // start out GONE.
        wifiView.visibility = if (vm.hasWifi) View.VISIBLE else View.GONE
        wifiMessageView.text = vm.wifiMessage
        powerView.visibility = if (vm.hasPower) View.VISIBLE else View.GONE
        powerMessageView.text = vm.powerMessage
        seatInfoView.visibility = if (vm.hasSeatInfo) View.VISIBLE else View.GONE
        seatInfoMessageView.text = vm.seatInfoMessage
        entertainmentView.visibility = if (vm.hasEntertainment) View.VISIBLE else View.GONE
        entertainmentMessageView.text = vm.entertainmentMessage
        foodView.visibility = if (vm.hasFood) View.VISIBLE else View.GONE
        foodMessageView.text = vm.foodMessage

        // Runs last so that, for the first segment, it overrides the visibility of the departure
        // views set above.
        makeViewInvisibleIfFirstSegment(departureDateView)
        makeViewInvisibleIfFirstSegment(departureTimeView)
        makeViewInvisibleIfFirstSegment(departureAirportCodeView)
        makeViewInvisibleIfFirstSegment(departureAirportNameView)

    }

    private fun makeViewInvisibleIfFirstSegment(view: View) {
        // INVISIBLE, not GONE, so the departure column keeps its space and the rest of the row
        // stays aligned.
        view.visibility = if (vm.isFirstSegment) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets the date text and picks its color from whether the segment departs on the same day as
     * the leg.
     */
    private fun updateDepartureDate(departureDate: TextView) {
        departureDate.text = vm.departureDate
        setDateColor(departureDate, vm.segmentDepartsSameDayAsStartOfLeg)
    }

    private fun updateArrivalDate(arrivalDate: TextView) {
        arrivalDate.text = vm.arrivalDate
        setDateColor(arrivalDate, vm.segmentArrivesSameDayAsStartOfLeg)
    }

    /**
     * Same-day dates use the primary detail text color; any other date uses the red color
     * resource.
     */
    private fun setDateColor(textView: TextView, isSameDay: Boolean) {
        val colorRes = if (isSameDay) R.color.flightDetailsPrimaryTextColor else R.color.text_red
        val textColor = android.support.v4.content.b_2.c(context, colorRes)
        textView.setTextColor(textColor)
    }

    /**
     * A null detailSegment keeps the current amenity data but still redraws, which fails if
     * configure has not set vm first.
     */
    fun setDetailSegment(detailSegment: FlightDetailSegment?) {
        if (detailSegment != null) {
            val hasWifi = detailSegment.isWifi
            val wifiMessage = detailSegment.wifiMessage
            val hasPower = detailSegment.isPower
            val powerMessage = detailSegment.powerMessage
            val hasSeatInfo = detailSegment.hasSeatInfo()
            val seatInfoMessage = detailSegment.seatInfoMessage
            val hasEntertainment = detailSegment.isEntertainment
            val entertainmentMessage = detailSegment.entertainmentMessage
            val hasFood = detailSegment.hasFreshFood()
            val foodMessage = detailSegment.freshFoodMessage
            // This cabin class replaces the one configure took from the search segment.
            val cabinClass = detailSegment.cabinClass
            // copy keeps the fields set by configure, such as times, airports and isFirstSegment,
            // and replaces only cabin class and amenity data.
            vm = vm.copy(cabinClass = cabinClass, hasWifi = hasWifi, wifiMessage = wifiMessage, hasPower = hasPower, powerMessage = powerMessage, hasSeatInfo = hasSeatInfo, seatInfoMessage = seatInfoMessage, hasEntertainment = hasEntertainment, entertainmentMessage = entertainmentMessage, hasFood = hasFood, foodMessage = foodMessage)
        }

        updateUi()
    }

    /**
     * Holds display-ready strings and flags only; the first eighteen fields come from configure,
     * and the amenity fields default to false or null until setDetailSegment fills them.
     */
    data class ViewModel(
            val airlineLogoUrl: String,
            val departureDate: String,
            val departureTime: String,
            val segmentDepartsSameDayAsStartOfLeg: Boolean,
            val departureAirportCode: String,
            val departureAirportName: String,
            val arrivalDate: String,
            val arrivalTime: String,
            val segmentArrivesSameDayAsStartOfLeg: Boolean,
            val arrivalAirportCode: String,
            val arrivalAirportName: String,
            val duration: String?,
            val airlineName: String,
            val flightNumber: String,
            val cabinClass: String,
            val equipmentType: String,
            val operatedBy: String?,
            val isFirstSegment: Boolean,
            val hasWifi: Boolean = false,
            val wifiMessage: String? = null,
            val hasPower: Boolean = false,
            val powerMessage: String? = null,
            val hasSeatInfo: Boolean = false,
            val seatInfoMessage: String? = null,
            val hasEntertainment: Boolean = false,
            val entertainmentMessage: String? = null,
            val hasFood: Boolean = false,
            val foodMessage: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because the parcel contains only strings and ints, no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads the 28 fields in exactly this order, so adding, removing or
            // reordering a field means editing both methods the same way.
            dest.writeString(airlineLogoUrl)
            dest.writeString(departureDate)
            dest.writeString(departureTime)
            // Booleans are written as ints, 1 for true and 0 for false, and read back as true for
            // any nonzero value.
            dest.writeInt((if (segmentDepartsSameDayAsStartOfLeg) 1 else 0))
            dest.writeString(departureAirportCode)
            dest.writeString(departureAirportName)
            dest.writeString(arrivalDate)
            dest.writeString(arrivalTime)
            dest.writeInt((if (segmentArrivesSameDayAsStartOfLeg) 1 else 0))
            dest.writeString(arrivalAirportCode)
            dest.writeString(arrivalAirportName)
            dest.writeString(duration)
            dest.writeString(airlineName)
            dest.writeString(flightNumber)
            dest.writeString(cabinClass)
            dest.writeString(equipmentType)
            dest.writeString(operatedBy)
            dest.writeInt((if (isFirstSegment) 1 else 0))
            dest.writeInt((if (hasWifi) 1 else 0))
            dest.writeString(wifiMessage)
            dest.writeInt((if (hasPower) 1 else 0))
            dest.writeString(powerMessage)
            dest.writeInt((if (hasSeatInfo) 1 else 0))
            dest.writeString(seatInfoMessage)
            dest.writeInt((if (hasEntertainment) 1 else 0))
            dest.writeString(entertainmentMessage)
            dest.writeInt((if (hasFood) 1 else 0))
            dest.writeString(foodMessage)
        }

        /**
         * The companion is named CREATOR so that Parcel.readParcelable can find it by that name.
         */
        companion object CREATOR : Parcelable.Creator<ViewModel> {
            override fun createFromParcel(parcel: Parcel): ViewModel {
                // Positional arguments follow the write order in writeToParcel: strings and int
                // flags alternate from field 18, isFirstSegment, onward.
                return ViewModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                        parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readString())
            }

            override fun newArray(size: Int): Array<ViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keeps vm next to the parent View state so both travel through the framework's saved instance
     * state.
     */
    private class SavedState : View.BaseSavedState {
        internal val vm: ViewModel

        constructor(superState: Parcelable?, widget: FlightSegmentRefreshLayout) : super(superState) {
            // Takes a reference to the widget's current vm rather than a copy; this is fine
            // because the ViewModel's fields cannot be changed.
            vm = widget.vm
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Uses ViewModel's class loader so the parcel can find the CREATOR; the !! throws if
            // the parcel holds null where vm was written.
            vm = parcel.readParcelable<ViewModel>(ViewModel::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parent state has to be written first, because the private parcel constructor
            // reads it via super(parcel) before it reads vm.
            super.writeToParcel(dest, flags)
            dest.writeParcelable(vm, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object: Parcelable.Creator<SavedState> {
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
