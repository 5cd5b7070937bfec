/*
 * Renders a saved flight or other transit event card from a TransitDetails. bind fills the header
 * dates, one inflated row per leg, the airline, cabin and baggage rows, the price and a
 * business-trip badge. The inner LegViewHolder builds each leg row from that leg's first and last
 * segments. internalUpdate later refreshes only the price and badge from a price-refresh result,
 * reusing the eventDetails that bind stored, so bind has to run before it. Formatters, feature
 * flags and the right-to-left setting come from Koin injection.
 */
package com.pelratra.android.trips.views

import app.datetime.DateTimeUtils
import app.datetime.DurationFormatter
import app.datetime.TimeFormatter
import app.settings.RightToLeftSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.pelratra.android.businesstrip.BusinessTripBadge
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.trips.details.R as TripDetailsR
import com.pelratra.android.trips.details.TripDetailsFormatter
import com.pelratra.android.trips.details.databinding.FlightContentBinding
import com.pelratra.android.trips.details.databinding.FlightLegItemBinding
import com.pelratra.android.trips.details.databinding.LayoutBagsBinding
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.models.details.events.TripType
import com.pelratra.android.trips.util.TripDateFormatter

import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Uses KoinComponent so the `by inject()` delegates below resolve from the Koin container the
 * first time they are read.
 */
internal class TripSavedFlightView(context: Context, attrs: AttributeSet?) :
    TripSavedEventView<TransitDetails>(context, attrs), KoinComponent {

    private val appConfig: AppFeatureConfig by inject()
    private val durationFormatter: DurationFormatter by inject()
    private val configurationSetting: RightToLeftSettings by inject()
    private val tripsEventDetailsFormatter: TripDetailsFormatter by inject()

    /**
     * Lazy, so the lookup of flightContentContainer runs on first use, after the layout exists;
     * the `!!` throws if that child is missing.
     */
    private val binding: FlightContentBinding by lazy {
        FlightContentBinding.bind(findViewById<View>(TripDetailsR.id.flightContentContainer)!!)
    }

    /**
     * Each populate step overwrites its own views, so bind can be called again for new details on
     * the same view.
     */
    override fun bind(eventDetails: TransitDetails) {
        // Stored so internalUpdate can later price-refresh the same event without being given the
        // details again.
        this.eventDetails = eventDetails
        populateHeaderLayout(eventDetails)
        populateLegs(eventDetails)
        populateAirlineAndCabinClass(eventDetails)
        // The price layout is handed to the base class before populateEventPrice runs; the badge
        // below follows the same order.
        with(binding.priceLayout) {
            setPriceLayoutBinding(this)
            populateEventPrice(eventDetails)
        }
        with(findViewById<BusinessTripBadge>(TripDetailsR.id.businessTripBadge)!!) {
            setBusinessBadgeView(this)
            populateBusinessBadge(eventDetails.approvalStatus)
        }
    }

    /**
     * Both layouts always get the same text and bags, and only their visibility differs. Rebinding
     * with a different trip type therefore just flips which one shows.
     */
    private fun populateAirlineAndCabinClass(transitDetails: TransitDetails) {
        // The AIRLINE_AND_CABIN_CLASS resource is formatted with the airline name and cabin class
        // as its two arguments.
        val airlineAndCabinClass = context.getString(
            TripDetailsR.string.AIRLINE_AND_CABIN_CLASS,
            transitDetails.airlineName,
            transitDetails.cabinClass
        )
        val isMultiCity = transitDetails.tripType == TripType.MULTI_CITY

        // Multi-city trips show cabin class and bags in the header, others in the main layout
        binding.headerLayout.cabinClassBagCountLayout.apply {
            root.isVisible = isMultiCity
            cabinClass.text = airlineAndCabinClass
            populateLayoutBags(transitDetails, layoutBags)
        }
        binding.cabinClassBagCountMainLayout.apply {
            root.isVisible = !isMultiCity
            cabinClass.text = airlineAndCabinClass
            populateLayoutBags(transitDetails, layoutBags)
        }
    }

    private fun populateHeaderLayout(transitDetails: TransitDetails) {
        with(binding.headerLayout) {
            // The trip span runs from the first leg's first segment to the last leg's last
            // segment. With no legs the departure is null and itemDates gets null text.
            val departureTimestamp = transitDetails.legs.firstOrNull()?.firstSegment?.departureTimestamp
            val arrivalTimestamp = transitDetails.legs.lastOrNull()?.lastSegment?.arrivalTimestamp
            itemDates.text = departureTimestamp?.let { TripDateFormatter.tripDates(it, arrivalTimestamp) }
            // Hidden for multi-city trips because populateDepartureDate shows a date on each leg
            // row only in that case.
            itemDates.isVisible = transitDetails.tripType != TripType.MULTI_CITY
        }
    }

    private fun populateLayoutBags(transitDetails: TransitDetails, layoutBags: LayoutBagsBinding) {
        with(layoutBags) {
            // The prohibited icon depends only on the flag, not on the carry-on count shown beside
            // it.
            imageCarryOnProhibited.isVisible = transitDetails.isCarryOnBaggageProhibited
            updateBaggageLayout(transitDetails.carryOnBaggageCount, textNumberOfCarryOnBags, imageCarryOnBag)
            updateBaggageLayout(transitDetails.checkedBaggageCount, textNumberOfCheckedBags, imageCheckedBag)
        }
    }

    private fun populateLegs(transitDetails: TransitDetails) {
        val layoutInflater = LayoutInflater.from(context)
        // Cleared first so that rebinding does not append a second set of leg rows.
        binding.legsContainer.removeAllViews()
        transitDetails.legs.forEachIndexed { index, leg ->
            val legBinding: FlightLegItemBinding = FlightLegItemBinding.inflate(layoutInflater, binding.legsContainer, false)
            val legViewHolder = LegViewHolder(legBinding)
            binding.legsContainer.addView(legViewHolder.itemView)
            legViewHolder.setData(
                leg,
                transitDetails.airlineLogoUrls ?: emptyList(),
                transitDetails.type,
                transitDetails.tripType,
                index
            )
        }
    }

    /**
     * A positive count uses the normal content colour for both number and icon; zero or less uses
     * the inactive colour. For example, 2 checked bags gives "2" in normal colour, while 0 gives a
     * greyed "0" and a greyed icon.
     */
    private fun updateBaggageLayout(baggageCount: Int, textView: TextView, iconView: ImageView) {
        val color = ContextCompat.getColor(context, if (baggageCount > 0) TripDetailsR.color.elevation_one_content else TripDetailsR.color.foreground_neutral_inactive)
        // Formatted with the default locale's NumberFormat, so the digits follow the device locale
        // rather than always being ASCII.
        textView.text = NumberFormat.getInstance(Locale.getDefault()).format(baggageCount)
        textView.setTextColor(color)
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
    }

    fun internalUpdate(response: IxmeTraListFactory.FlightResult) {
        // A count other than one is only logged; the price and badge are still updated from the
        // response below.
        if (response.totalResultCount != 1) {
            Logger.errorWithExtras(message = "Price refresh response has zero or more than one flight") {
                addExtra("responseResultCount", response.totalResultCount)
            }
        }

        // A null currency code is passed on as an empty string.
        updatePrice(eventDetails, response.currencyCode.orEmpty(), response.displayPrice)
        // When the response has no approval details, the badge is populated with a null state.
        populateBusinessBadge(response.approvalDetails?.approvalState)
    }

    /**
     * An inner class, so it can reach the outer view's context, injected formatters and feature
     * config.
     */
    inner class LegViewHolder(private val binding: FlightLegItemBinding) {

        val itemView: ConstraintLayout get() = binding.root

        @DrawableRes
        private fun getTransportLogo(eventType: EventType): Int = when (eventType) {
            EventType.BUS -> TripDetailsR.drawable.ic_brivelio_bus
            EventType.TRAIN -> TripDetailsR.drawable.ic_brivelio_train
            else -> 0
        }

        /**
         * The day offset compares only the local dates of the first departure and the last
         * arrival, not the elapsed hours.
         */
        private fun populateArrivalTime(transitLeg: TransitLeg) {
            val departureDateTime = DateTimeUtils.parseLocalDateTime(transitLeg.firstSegment.departureTimestamp)
            val arrivalDateTime = DateTimeUtils.parseLocalDateTime(transitLeg.lastSegment.arrivalTimestamp)
            val arrivalTime = tripsEventDetailsFormatter.formatEventTime(transitLeg.lastSegment.arrivalTimestamp)

            // Arrival on a later day gets a highlighted superscript day difference
            val spannableArrivalTime: CharSequence = if (departureDateTime.toLocalDate() != arrivalDateTime.toLocalDate()) {
                val arrivalDaysDiff =
                    context.getString(TripDetailsR.string.TRIPS_FLIGHT_ARRIVAL_TIME_DAYS, TimeFormatter.daysBetween(departureDateTime.toLocalDate(), arrivalDateTime.toLocalDate()))
                val text = context.getString(TripDetailsR.string.TRIPS_FLIGHT_ARRIVAL_TIME, arrivalTime, arrivalDaysDiff)
                // The superscript span is applied to the full string first. The highlight style is
                // then applied to the arrivalDaysDiff text within it.
                val superScriptText = SpannableTextUtils.applySuperScriptSpan(text)

                SpannableTextUtils.getHighlightSpannable(superScriptText, context, arrivalDaysDiff, TripDetailsR.style.TripArrivalDaysBetweenLabel)
            } else {
                arrivalTime
            }

            binding.arrivalTime.text = spannableArrivalTime
        }

        private fun populateContentDescriptions(legNumber: Int) {
            // Uses the English locale so the identifier keeps ASCII digits on every device, e.g.
            // index 1 gives "duration_leg1".
            binding.duration.contentDescription = String.format(Locale.ENGLISH, "duration_leg%d", legNumber)
        }

        private fun populateDepartureDate(transitLeg: TransitLeg, tripType: TripType?) {
            val isMultiCity = tripType == TripType.MULTI_CITY
            // The visibility is set before the early return, so non-multi-city rows always end up
            // with the date hidden.
            binding.departureDate.isVisible = isMultiCity
            if (!isMultiCity) return

            val departureDate = transitLeg.firstSegment.departureDate
            val isDepartureToday = LocalDate.now().isEqual(departureDate)
            // A leg departing today gets the inverted background and text colour. There is no else
            // branch; each row is freshly inflated per bind, so no old style carries over.
            if (isDepartureToday) {
                binding.departureDate.setBackgroundResource(TripDetailsR.drawable.background_alternative_inverted_rounded)
                binding.departureDate.setTextColor(ContextCompat.getColor(context, TripDetailsR.color.background_alt_inverted_content))
            }

            // The date pattern comes from the MONTH_DAY string resource, so its format can differ
            // per locale.
            binding.departureDate.text = transitLeg.firstSegment.departureDate.format(DateTimeFormatter.ofPattern(context.getString(TripDetailsR.string.MONTH_DAY)))
        }

        private fun populateDepartureTime(transitLeg: TransitLeg) {
            val departureTime = tripsEventDetailsFormatter.formatEventTime(transitLeg.firstSegment.departureTimestamp)
            binding.departureTime.text = departureTime
        }

        private fun populateDestinationCode(transitLeg: TransitLeg, eventType: EventType) {
            binding.destinationCode.text = transitLeg.lastSegment.arrivalAirportCode

            // When the feature is off, no compound drawables are set on the code view at all.
            if (appConfig.Feature_Buses_And_Trains()) {
                val logoResourceId = getTransportLogo(eventType)
                val isRtl = configurationSetting.isRTL()
                // In right-to-left layouts the logo goes in the left slot, otherwise in the right
                // slot; the unused slot gets 0.
                binding.destinationCode.setCompoundDrawablesWithIntrinsicBounds(
                    logoResourceId.takeIf { isRtl } ?: 0,
                    0,
                    logoResourceId.takeUnless { isRtl } ?: 0,
                    0
                )
            }
        }

        private fun populateDuration(transitLeg: TransitLeg) {
            // The leg duration is the sum of its segments' durationMinutes, e.g. 95 and 120 give
            // 215 minutes before formatting.
            val duration = transitLeg.segments.sumOf { it.durationMinutes }
            val durationString = durationFormatter.duration(duration)
            binding.duration.text = durationString
        }

        private fun populateLayovers(leg: TransitLeg) {
            binding.layoversCount.setLayoversCount(leg.layoverCount)
        }

        private fun populateLogos(airlineLogos: List<String>) {
            with(binding.airlineLegLogo) {
                // Made visible unconditionally, even when the logo list is empty.
                isVisible = true
                setImages(airlineLogos, null)
            }
        }

        private fun populateOriginCode(transitLeg: TransitLeg, eventType: EventType) {
            binding.originCode.text = transitLeg.firstSegment.departureAirportCode
            // Same feature check and RTL slot choice as populateDestinationCode, applied to the
            // departure code view.
            if (appConfig.Feature_Buses_And_Trains()) {
                val logoResourceId = getTransportLogo(eventType)
                val isRtl = configurationSetting.isRTL()
                binding.originCode.setCompoundDrawablesWithIntrinsicBounds(
                    logoResourceId.takeIf { isRtl } ?: 0,
                    0,
                    logoResourceId.takeUnless { isRtl } ?: 0,
                    0
                )
            }
        }

        /**
         * Each step writes a separate child view, so the call order only matters within a step.
         * legNum is the zero-based position passed in by populateLegs.
         */
        fun setData(transitLeg: TransitLeg, airlineLogos: List<String>, eventType: EventType, tripType: TripType?, legNum: Int) {
            populateContentDescriptions(legNum)
            populateLogos(airlineLogos)
            populateDepartureDate(transitLeg, tripType)
            populateDepartureTime(transitLeg)
            populateLayovers(transitLeg)
            populateArrivalTime(transitLeg)
            populateOriginCode(transitLeg, eventType)
            populateDuration(transitLeg)
            populateDestinationCode(transitLeg, eventType)
        }
    }
}
