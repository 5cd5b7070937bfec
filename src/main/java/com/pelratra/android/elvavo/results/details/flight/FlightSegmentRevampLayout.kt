/*
 * A LinearLayout that inflates a data-binding layout to show one flight segment: departure and
 * arrival dates, times and airports, duration, airline, and amenity details. Call configure first.
 * It builds a FlightSegmentRevampViewModel from the leg and the segment and binds it.
 * setDetailSegment then swaps in a copy that carries amenity data, and it throws if vm was never
 * set. The view model is Parcelable and goes through SavedState on save and restore. Its
 * amenitiesExpanded flag is not parcelled, so a restored view starts collapsed.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.datetime.TimeFormatter
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.FlightSegmentRevampBinding
import com.pelratra.android.elvavo.model.flight.EquipmentCategory
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.DurationFormatter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.time.format.DateTimeFormatter

/** Custom view which represents an individual [FlightDetailSegment], used for newer-style Flight Details. */
class FlightSegmentRevampLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FlightSegmentRevampBinding

    /**
     * Never mutated in place; each new instance is reassigned and then pushed to
     * binding.viewModel, which is why every write below is followed by a rebind.
     */
    private lateinit var vm: FlightSegmentRevampViewModel

    /**
     * Evaluated on every access and may be null when the context does not cast to BaseActivity; it
     * becomes the binding's lifecycle owner so LiveData such as amenitiesExpanded can drive the
     * bound views.
     */
    private val activity: BaseActivity?
        get() = ContextUtils.castContextTo(context, BaseActivity::class.java)

    init {
        // attachToParent is true, so the inflated views become children of this layout rather than
        // being returned detached.
        binding = FlightSegmentRevampBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.lifecycleOwner = activity
        }
        orientation = VERTICAL

        // Animate layout changes
        val transitioner = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; enabling it animates this layout's size
        // changes, such as when amenity rows appear or disappear.
        transitioner.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transitioner

        // Width fills the parent, height wraps content, and start and end margins both use the
        // gap_base dimension.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            val startAndEndGaps = resources.getDimensionPixelSize(DimenResources.gap_base)
            it.marginStart = startAndEndGaps
            it.marginEnd = startAndEndGaps
        }
    }

    @ColorRes
    private fun getDateColor(departureDateSame: Boolean) = if (departureDateSame) {
        ColorResources.foreground_neutral_default
    } else {
        ColorResources.foreground_negative_default
    }

    /**
     * Given a MergedFlightSearchResultSegment, derive the string for how long it is.
     */
    private fun getDuration(segment: MergedFlightSearchResultSegment): String {
        // -1 marks an unknown or unparsable category, in which case the label argument passed to
        // the format string is an empty string.
        val equipmentCategory = EquipmentCategory.fromString(segment.equipmentCategory)?.labelId ?: -1
        return resources.getString(
            StringResources.FLIGHT_DETAILS_SEGMENT_DURATION_NEW,
            DurationFormatter.duration(segment.getDurationMinutes()),
            if (equipmentCategory != -1) resources.getString(equipmentCategory) else ""
        )
    }

    /** Returns flight icon layover unless the equipment category is mode of transport */
    @DrawableRes
    private fun getLayoverIcon(equipmentCategory: EquipmentCategory?): Int? {
        var icon: Int? = DrawableResources.ic_brivelio_flight
        // Only BUS, TRAIN or HS_TRAIN that are supported and have an iconId other than -1 drop the
        // flight icon and fall through to the category's own iconId; e.g. a null category or an
        // unsupported TRAIN returns ic_brivelio_flight.
        if ((equipmentCategory == EquipmentCategory.BUS || equipmentCategory == EquipmentCategory.TRAIN || equipmentCategory == EquipmentCategory.HS_TRAIN)
            && equipmentCategory?.isSupported == true
            && equipmentCategory.iconId != -1
        ) {
            icon = null
        }
        return icon ?: equipmentCategory?.iconId
    }

    /**
     * Configure the view with origin/destination data, amenities, and any other applicable data.
     */
    fun configure(leg: MergedFlightSearchResultLeg, segment: MergedFlightSearchResultSegment) {
        // The pattern comes from a localized string resource, and the same formatter also formats
        // the arrival date.
        val departureDateFormatter =
            DateTimeFormatter.ofPattern(context.getString(StringResources.WEEKDAY_COMMA_MONTH_DAY))
        val airlineUrl = segment.airlineLogoUrl
        val departureDate = departureDateFormatter.format(segment.departureDateTime)
        val departureTime = TimeFormatter.formatTimeComponent(context, segment.departureDateTime)
        val departureAirport = resources.getString(
            StringResources.FLIGHT_DETAILS_AIRPORT_NAME_AND_CODE,
            segment.originAirportName,
            segment.originAirportCode
        )
        val arrivalDate = departureDateFormatter.format(segment.arrivalDateTime)
        val arrivalTime = TimeFormatter.formatTimeComponent(context, segment.arrivalDateTime)
        val arrivalAirport = resources.getString(
            StringResources.FLIGHT_DETAILS_AIRPORT_NAME_AND_CODE,
            segment.destinationAirportName,
            segment.destinationAirportCode
        )
        val duration = getDuration(segment)
        val airlineNameAndNumber =
            resources.getString(StringResources.FLIGHT_TRACKER_AIRLINE_NAME_AND_NUMBER, segment.airlineName, segment.flightNumber)
        val cabinClass = segment.cabinClass
        val equipmentType = segment.equipmentType
        val operatedBy =
            segment.operatingAirlineName?.let { context.getString(StringResources.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, it) }

        // Dates later than the leg's departure date get a highlighted color
        val legDepartureDate = leg.departureDateTime.toLocalDate()
        // Any day count of zero or below counts as the same date, so only a positive count selects
        // the negative color.
        val segmentDepartureDateSame = TimeFormatter.daysBetween(legDepartureDate, segment.departureDateTime.toLocalDate()) <= 0
        val departureDateColor = getDateColor(segmentDepartureDateSame)
        val segmentArrivalDateSame = TimeFormatter.daysBetween(legDepartureDate, segment.arrivalDateTime.toLocalDate()) <= 0
        val arrivalDateColor = getDateColor(segmentArrivalDateSame)

        // Determine icon for the layover
        val flightLeg = leg.segments[0]
        val equipmentCategory = EquipmentCategory.fromString(flightLeg.equipmentCategory)
        val layoverIcon = getLayoverIcon(equipmentCategory)

        // Uses the segment's equals, so the result depends on how MergedFlightSearchResultSegment
        // defines equality.
        val isFirstSegment = leg.segments[0] == segment
        // Amenity fields keep their defaults (false or null) until setDetailSegment supplies them.
        vm = FlightSegmentRevampViewModel(
            airlineUrl.orEmpty(),
            departureDate,
            departureDateColor,
            departureTime,
            departureAirport,
            arrivalDate,
            arrivalDateColor,
            arrivalTime,
            arrivalAirport,
            duration,
            airlineNameAndNumber,
            cabinClass,
            equipmentType,
            operatedBy,
            isFirstSegment,
            layoverIcon = layoverIcon,
        )
        binding.viewModel = vm
    }

    /**
     * A state other than SavedState goes to super unchanged; for SavedState only its superState
     * goes to super, then the saved view model is rebound.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            vm = state.vm
            binding.viewModel = vm
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Reads the lateinit vm, so saving before configure has run throws.
        return SavedState(super.onSaveInstanceState(), this)
    }

    /** Applies cabin and amenity details from the given [FlightDetailSegment]. */
    fun setDetailSegment(detailSegment: FlightDetailSegment?) {
        // A null detail segment leaves the current view model and binding untouched.
        detailSegment?.let {
            // copy builds a new instance, so amenitiesExpanded starts again at false; cabinClass
            // from the detail segment replaces the one set in configure.
            vm = vm.copy(
                cabinClass = detailSegment.cabinClass,
                hasWifi = detailSegment.isWifi,
                wifiMessage = detailSegment.wifiMessage,
                hasPower = detailSegment.isPower,
                powerMessage = detailSegment.powerMessage,
                hasSeatInfo = detailSegment.hasSeatInfo(),
                seatInfoMessage = detailSegment.seatInfoMessage,
                hasEntertainment = detailSegment.isEntertainment,
                entertainmentMessage = detailSegment.entertainmentMessage,
                hasFood = detailSegment.hasFreshFood(),
                foodMessage = detailSegment.freshFoodMessage,
                isOvernight = detailSegment.isOvernight,
                layoverIcon = getLayoverIcon(detailSegment.equipmentCategory)
            )
            binding.viewModel = vm
        }
    }

    /**
     * As a data class, equality, copy and Parcelize cover only constructor properties, so
     * amenitiesExpanded below is excluded from all three.
     */
    @Parcelize
    data class FlightSegmentRevampViewModel(
        val airlineLogoUrl: String,
        val departureDate: String,
        @ColorRes val departureDateTextColor: Int,
        val departureTime: String,
        val departureAirportNameAndCode: String,
        val arrivalDate: String,
        @ColorRes val arrivalDateTextColor: Int,
        val arrivalTime: String,
        val arrivalAirportNameAndCode: String,
        val duration: String?,
        val airlineNameAndFlightNumber: String,
        val cabinClass: String?,
        val equipmentType: String?,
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
        val foodMessage: String? = null,
        val isOvernight: Boolean = false,
        @DrawableRes val layoverIcon: Int? = null
    ) : BaseObservable(), Parcelable {

        /**
         * Skipped when parcelling, so an instance recreated from a parcel starts collapsed; the
         * binding's lifecycle owner lets views observe it.
         */
        @IgnoredOnParcel
        val amenitiesExpanded: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * equipmentType counts as amenity info, so a segment with only an equipment type can still
         * toggle open.
         */
        fun hasAnyAmenityInfo(): Boolean =
            hasWifi || hasPower || hasSeatInfo || hasEntertainment || hasFood || equipmentType != null

        /**
         * Compared to false rather than negated because value is nullable; a null value hides both
         * the collapsed and expanded variants.
         */
        fun showCollapsedWifi(): Boolean = amenitiesExpanded.value == false && hasWifi

        fun showCollapsedPower(): Boolean = amenitiesExpanded.value == false && hasPower

        fun showCollapsedSeatInfo(): Boolean = amenitiesExpanded.value == false && hasSeatInfo

        fun showCollapsedEntertainment(): Boolean = amenitiesExpanded.value == false && hasEntertainment

        fun showCollapsedFood(): Boolean = amenitiesExpanded.value == false && hasFood

        fun showExpandedWifi(): Boolean = amenitiesExpanded.value == true && hasWifi

        fun showExpandedPower(): Boolean = amenitiesExpanded.value == true && hasPower

        fun showExpandedSeatInfo(): Boolean = amenitiesExpanded.value == true && hasSeatInfo

        fun showExpandedEntertainment(): Boolean = amenitiesExpanded.value == true && hasEntertainment

        fun showExpandedFood(): Boolean = amenitiesExpanded.value == true && hasFood

        /**
         * Equipment type has no collapsed form and shows only when expanded.
         */
        fun showEquipmentType(): Boolean = amenitiesExpanded.value == true && equipmentType != null

        fun toggleAmenitiesExpanded() {
            // Does nothing when there is no amenity info, so the section cannot open empty.
            if (hasAnyAmenityInfo()) {
                amenitiesExpanded.value = amenitiesExpanded.value?.not()
                // The show* results are plain functions rather than observable properties, so
                // notifyChange makes the binding re-evaluate all of them.
                notifyChange()
            }
        }

        companion object {
            const val ROTATION_POINTING_DOWN = 0f
            const val ROTATION_POINTING_UP = 180f
        }
    }

    /**
     * Carries the view model alongside the superclass state so the segment can be redrawn after
     * recreation without calling configure again.
     */
    private class SavedState : View.BaseSavedState {
        val vm: FlightSegmentRevampViewModel

        constructor(superState: Parcelable?, widget: FlightSegmentRevampLayout) : super(superState) {
            vm = widget.vm
        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Throws if the parcel holds no view model; the read follows super's, matching the
            // write order in writeToParcel.
            vm = parcel.readParcelable(FlightSegmentRevampViewModel::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Written after super's data so the private constructor reads the fields back in the
            // same order.
            dest.writeParcelable(vm, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
