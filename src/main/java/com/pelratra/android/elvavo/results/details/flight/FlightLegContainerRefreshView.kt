/*
 * Shows one flight leg as a tappable summary card that switches between a collapsed and an
 * expanded layout. configure builds a FlightSummaryLeg from a search result and hands the leg to a
 * nested FlightLegCardRefreshView, readDetailsResponse later adds the detail leg, and both end in
 * updateUi, which rewrites the texts and visibilities from that one state object. A tap toggles
 * the state, starts a delayed transition on the grandparent view, then calls updateUi so the
 * transition animates the resulting change. Clicks stay off until that transition ends or is
 * cancelled, and the summary state plus the card's view id survive instance-state saving.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.h.c_2
import android.support.h.d_2
import android.support.transition.Fade
import android.support.transition.Transition
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.appbase.util.DateDays
import com.pelratra.android.core.util.ViewIdDelegate
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.trips.util.DurationFormatter
import com.squareup.picasso.Picasso
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * flightSummaryLeg is lateinit, so configure or a restore must run before readDetailsResponse or a
 * click, or the access throws UninitializedPropertyAccessException.
 */
class FlightLegContainerRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FlightLegView {

    /**
     * Inside this lambda "this" is the enclosing view, so it becomes the root whose grandparent
     * hosts the transition. The animation is started before updateUi because
     * beginDelayedTransition records the current layout first and then animates the changes
     * updateUi makes; swapping the order would let the change happen unanimated.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        flightSummaryLeg.toggleExpansion()
        animateExpandCollapse(this)
        updateUi()
    }
    /**
     * Listens for the end or cancellation of either expand or collapse transition to hand the
     * click listener back, so the card accepts a new tap only after the previous animation is
     * over.
     */
    private val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {}

        override fun onTransitionEnd(transition: Transition) {
            legSummaryCard.setOnClickListener(clickListener)
        }

        // Cancellation must also restore clicks, otherwise an interrupted animation would leave
        // the card permanently unclickable.
        override fun onTransitionCancel(transition: Transition) {
            legSummaryCard.setOnClickListener(clickListener)
        }

        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }
    private var cardViewId: Int by ViewIdDelegate()
    private lateinit var flightSummaryLeg: FlightSummaryLeg

    /**
     * Property initializers and init blocks run in declaration order, so this inflation has to
     * stay above the findViewById properties below; moved after them, the lookups would run on an
     * empty layout and fail.
     */
    init {
        View.inflate(context, R.layout.flight_leg_container_refresh_view, this)
        // animate size changes of children as well
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    private val legSummaryCard: View = findViewById(R.id.legSummaryCard)
    private val cardCollapsedView: ViewGroup = findViewById(R.id.cardCollapsed)
    private val cardExpandedView: ViewGroup = findViewById(R.id.cardExpanded)
    private val logoPaddingView: View = findViewById(R.id.logoPadding)
    private val cardHeaderView: TextView = findViewById(R.id.cardHeader)
    private val headerLogoView: ImageView = findViewById(R.id.headerLogo)
    private val airlineNameView: TextView = findViewById(R.id.airlineName)
    private val originToDestinationView: TextView = findViewById(R.id.originToDestination)
    private val legDurationView: TextView = findViewById(R.id.legDuration)
    private val animatedDepartureDateView: TextView = findViewById(R.id.animatedDepartureDate)
    private val animatedDepartureTimeView: TextView = findViewById(R.id.animatedDepartureTime)
    private val invisibleDepartureTimeView: TextView = findViewById(R.id.invisibleDepartureTime)
    private val arrivalDateView: TextView = findViewById(R.id.arrivalDate)
    private val arrivalTimeView: TextView = findViewById(R.id.arrivalTime)
    private val animatedOriginAirportCodeView: TextView = findViewById(R.id.animatedOriginAirportCode)
    private val destinationAirportCodeView: TextView = findViewById(R.id.destinationAirportCode)
    private val operatingAirlinesView: TextView = findViewById(R.id.operatingAirlines)
    private val animatedOriginAirportNameView: TextView = findViewById(R.id.animatedOriginAirportName)
    private val invisibleOriginAirportNameView: TextView = findViewById(R.id.invisibleOriginAirportName)
    private val destinationAirportNameView: TextView = findViewById(R.id.destinationAirportName)
    private val stopsTextView: TextView = findViewById(R.id.stopsText)
    private val cabinClassView: TextView = findViewById(R.id.cabinClass)
    private val collapsedAmenitiesView: View = findViewById(R.id.collapsedAmenities)
    private val wifiView: View = findViewById(R.id.collapsedWifiIcon)
    private val powerView: View = findViewById(R.id.collapsedPowerIcon)
    private val seatInfoView: View = findViewById(R.id.collapsedSeatInfoIcon)
    private val entertainmentView: View = findViewById(R.id.collapsedEntertainmentIcon)
    private val foodView: View = findViewById(R.id.collapsedFoodIcon)
    private val layoversView: TextView = findViewById(R.id.layovers)
    private val seeMoreView: TextView = findViewById(R.id.seeMore)
    private val seeLessView: TextView = findViewById(R.id.seeLess)
    private val arrowView: View = findViewById(R.id.arrow)

    /**
     * Only a SavedState produced by onSaveInstanceState carries the leg; any other state goes
     * straight to the superclass. After restoring, setupViews reuses or recreates the card and
     * re-attaches the click listener before updateUi redraws.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val ss = state
            super.onRestoreInstanceState(ss.superState)
            cardViewId = ss.cardViewId
            flightSummaryLeg = ss.flightSummaryLeg
            setupViews()
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Before configure has run there is nothing of our own to keep, and since the superclass may
     * return null, EMPTY_STATE keeps the non-null return type.
     */
    override fun onSaveInstanceState(): Parcelable {
        if (!this::flightSummaryLeg.isInitialized) {
            return super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE
        }
        return SavedState(super.onSaveInstanceState(), this)
    }

    /**
     * Relies on setupViews having given the card cardViewId; before that the lookup has nothing to
     * match.
     */
    private fun getCardView(): FlightLegCardRefreshView = findViewById(cardViewId)

    /**
     * Reuses the first FlightLegCardRefreshView already inside the expanded container and only
     * creates and adds one when none exists, so repeated configure or restore calls never stack
     * duplicate cards.
     */
    private fun setupViews() {
        val cardView = (0 until cardExpandedView.childCount)
            .map { cardExpandedView.getChildAt(it) }
            .filterIsInstance<FlightLegCardRefreshView>()
            .firstOrNull()
            ?: FlightLegCardRefreshView(context).also { cardExpandedView.addView(it) }
        cardView.id = cardViewId
        legSummaryCard.setOnClickListener(clickListener)
    }

    /**
     * A null result is ignored and the previous state stays. legIndex must be valid for both legs
     * and codeshareLegs, or the list access throws; for example a result with 3 legs sets
     * hasMultipleLayovers to true, one with 2 legs to false.
     */
    override fun configure(result: MergedFlightSearchResult?, legIndex: Int) {
        if (result != null) {
            val hasMultipleLayovers = result.legs.size > 2
            val resultLeg = result.legs[legIndex]
            val codeshareLeg = result.codeshareLegs[legIndex]
            flightSummaryLeg = FlightSummaryLeg(legIndex, hasMultipleLayovers, resultLeg, codeshareLeg)
            setupViews()
            val cardView = getCardView()
            cardView.configure(flightSummaryLeg.resultLeg, flightSummaryLeg.codeshareLeg)
            updateUi()
        }
    }

    /**
     * Replaces only detailLeg on a copy of the current summary leg; legnum must be in range for
     * response.legs, and the same response is forwarded to the card.
     */
    override fun readDetailsResponse(response: FlightDetailsResponse, legnum: Int, showCarryOnWarning: Boolean) {
        flightSummaryLeg = flightSummaryLeg.copy(detailLeg = response.legs[legnum])
        val cardView = getCardView()
        cardView.readDetailsResponse(response, legnum, showCarryOnWarning)
        updateUi()
    }

    /**
     * The setters used here skip null values, so a missing date, time, route or airline list
     * leaves whatever text the view showed before.
     */
    private fun updateUi() {
        setHeaderText(cardHeaderView, flightSummaryLeg.legIndex)
        loadAirlineLogo(headerLogoView, flightSummaryLeg.airlineLogoUrl)
        airlineNameView.text = flightSummaryLeg.airlineName
        val origin = flightSummaryLeg.resultLeg.originAirportCode
        val destination = flightSummaryLeg.resultLeg.destinationAirportCode
        setOriginToDestination(originToDestinationView, origin, destination)
        legDurationView.text = flightSummaryLeg.durationHHMM
        formatDate(animatedDepartureDateView, flightSummaryLeg.resultLeg.departureDateTime)
        formatTime(animatedDepartureTimeView, flightSummaryLeg.resultLeg.departureDateTime)
        // The invisible twins get the same text as the animated views, keeping both identical.
        formatTime(invisibleDepartureTimeView, flightSummaryLeg.resultLeg.departureDateTime)
        updateArrivalDate()
        formatTime(arrivalTimeView, flightSummaryLeg.resultLeg.arrivalDateTime)
        animatedOriginAirportCodeView.text = flightSummaryLeg.resultLeg.originAirportCode
        destinationAirportCodeView.text = flightSummaryLeg.resultLeg.destinationAirportCode
        setOperatingAirlinesText(operatingAirlinesView, flightSummaryLeg.operatingAirlines)
        animatedOriginAirportNameView.text = flightSummaryLeg.resultLeg.originAirportName
        invisibleOriginAirportNameView.text = flightSummaryLeg.resultLeg.originAirportName
        destinationAirportNameView.text = flightSummaryLeg.resultLeg.destinationAirportName
        setStopsText(stopsTextView, flightSummaryLeg.stopsCount)
        // A null cabin class hides the view; the MIXED_CABIN code is swapped for a localized
        // string, and any other value is shown as it arrives.
        cabinClassView.visibility = if (flightSummaryLeg.cabinClass != null) VISIBLE else GONE
        val cabinClassDisplay =
            if (flightSummaryLeg.cabinClass == "MIXED_CABIN") cabinClassView.context.getString(R.string.FLIGHT_SUMMARY_LEG_MIXED_CABIN) else flightSummaryLeg.cabinClass
        cabinClassView.text = cabinClassDisplay
        updateAmenities()
        setLayovers(layoversView, flightSummaryLeg.detailLeg?.segments)
        updateArrowRotation()
        updateVisibility()
    }

    /**
     * The per-amenity icons are only touched when at least one amenity exists; otherwise the whole
     * row is hidden and the icons keep their old visibility.
     */
    private fun updateAmenities() {
        val hasAnyAmenities = flightSummaryLeg.hasAnyAmenities
        collapsedAmenitiesView.visibility = if (hasAnyAmenities) VISIBLE else GONE
        if (hasAnyAmenities) {
            wifiView.visibility = if (flightSummaryLeg.hasWifi) VISIBLE else GONE
            powerView.visibility = if (flightSummaryLeg.hasPower) VISIBLE else GONE
            seatInfoView.visibility = if (flightSummaryLeg.hasSeatInfo) VISIBLE else GONE
            entertainmentView.visibility = if (flightSummaryLeg.hasEntertainment) VISIBLE else GONE
            foodView.visibility = if (flightSummaryLeg.hasFood) VISIBLE else GONE
        }
    }

    private fun updateArrowRotation() {
        // Expanded turns the arrow 180 degrees, collapsed resets it to 0.
        arrowView.rotation = (if (flightSummaryLeg.expanded) 180 else 0).toFloat()
    }

    /**
     * Because toLocalDate drops the time, only calendar dates are compared: departing at 23:10 and
     * arriving at 00:30 the next day already marks the arrival date red, while a long same-day leg
     * stays in the primary color.
     */
    private fun updateArrivalDate() {
        formatDate(arrivalDateView, flightSummaryLeg.resultLeg.arrivalDateTime)
        val departureDate = flightSummaryLeg.resultLeg.departureDateTime.toLocalDate()
        if (DateDays.daysBetween(departureDate, flightSummaryLeg.resultLeg.arrivalDateTime.toLocalDate()) > 0) {
            arrivalDateView.setTextColor(ContextCompat.getColor(context, R.color.text_red))
        } else {
            arrivalDateView.setTextColor(
                ContextCompat.getColor(context, R.color.flightDetailsPrimaryTextColor)
            )
        }
    }

    private fun formatDate(view: TextView, dateTime: LocalDateTime?) {
        if (dateTime != null) {
            // The pattern comes from a string resource, so the date layout follows the app's
            // localization.
            view.text = dateTime.format(DateTimeFormatter.ofPattern(view.context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY)))
        }
    }

    /**
     * For ["AA", "BA"] the list is joined to "AA, BA" and inserted into the operated-by string; a
     * null or empty list leaves the text unchanged.
     */
    private fun setOperatingAirlinesText(textView: TextView, operatingAirlines: List<String>?) {
        if (operatingAirlines != null && operatingAirlines.isNotEmpty()) {
            val airlineList = operatingAirlines.joinToString(", ")
            val text = textView.context.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, airlineList)
            textView.text = text
        }
    }

    /**
     * The last segment is skipped. Each earlier segment gives one line with its destination code
     * and layoverMinutes (the layover after it), so 3 segments give 2 lines. With null segments
     * the text becomes null, and with one segment it is empty.
     */
    private fun setLayovers(container: TextView, segments: List<FlightDetailSegment>?) {
        val layoverText =
            segments?.dropLast(1)?.joinToString("\n") { seg -> formatLayoverText(context, seg) }
        container.text = layoverText
    }

    private fun formatLayoverText(context: Context, segment: FlightDetailSegment): String {
        // layoverMinutes is the wait after this segment, shown next to the segment's destination
        // code, which is where the layover happens.
        val duration = DurationFormatter.duration(segment.layoverMinutes)
        return context.getString(
            R.string.LAYOVER_AIRPORT_COMMA_DURATION,
            segment.destinationAirportCode,
            duration
        )
    }

    /**
     * 0 gives the nonstop text, 1 the singular form, 2 gives STOPS_PLURAL with 2, a negative count
     * clears the text, and null leaves it as it was.
     */
    private fun setStopsText(tv: TextView, stopsCount: Int?) {
        if (stopsCount != null) {
            tv.text = when {
                stopsCount == 0 -> tv.context.getString(R.string.FLIGHT_SUMMARY_LEG_NONSTOP)
                stopsCount == 1 -> tv.context.getString(R.string.STOPS_SINGULAR, 1)
                stopsCount > 1 -> tv.context.getString(R.string.STOPS_PLURAL, stopsCount)
                else -> ""
            }
        }
    }

    /**
     * Two stages run one after the other: first fade-out, LegSummaryTransition (kept off
     * seeMoreView), d_2, c_2 and LegCardTransition together, then a fade-in. The duration set on
     * the outer set is passed to every child, so at 150 ms per stage the whole expand lasts about
     * 300 ms.
     */
    private fun animateExpand(root: ViewGroup) {
        val expandTransition = TransitionSet()
        expandTransition.ordering = TransitionSet.ORDERING_SEQUENTIAL
        val legSummaryTransitions = TransitionSet()
        legSummaryTransitions.ordering = TransitionSet.ORDERING_TOGETHER
        legSummaryTransitions.addTransition(Fade(Fade.OUT))
        legSummaryTransitions.addTransition(
            LegSummaryTransition().excludeTarget(seeMoreView, true)
        )
        legSummaryTransitions.addTransition(d_2())
        legSummaryTransitions.addTransition(c_2())
        legSummaryTransitions.addTransition(LegCardTransition())
        expandTransition.addTransition(legSummaryTransitions)
        expandTransition.addTransition(Fade(Fade.IN))
        expandTransition.interpolator = DecelerateInterpolator()
        expandTransition.duration = EXPAND_ANIMATION_DURATION_MILLIS
        expandTransition.addListener(transitionListener)
        // The scene root is the grandparent, so this view needs two ViewGroup ancestors or the
        // cast throws.
        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, expandTransition)
    }

    /**
     * Unlike expand, LegSummaryTransition gets its own middle stage here, giving three stages of
     * 100 ms each, about 300 ms overall.
     */
    private fun animateCollapse(root: ViewGroup) {
        val collapseTransition = TransitionSet()
        collapseTransition.ordering = TransitionSet.ORDERING_SEQUENTIAL
        val legSummaryTransitions = TransitionSet()
        legSummaryTransitions.ordering = TransitionSet.ORDERING_TOGETHER
        legSummaryTransitions.addTransition(Fade(Fade.OUT))
        legSummaryTransitions.addTransition(d_2())
        legSummaryTransitions.addTransition(c_2())
        legSummaryTransitions.addTransition(LegCardTransition())
        collapseTransition.addTransition(legSummaryTransitions)
        collapseTransition.addTransition(LegSummaryTransition())
        collapseTransition.addTransition(Fade(Fade.IN))
        collapseTransition.interpolator = DecelerateInterpolator()
        collapseTransition.duration = COLLAPSE_ANIMATION_DURATION_MILLIS
        collapseTransition.addListener(transitionListener)
        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, collapseTransition)
    }

    /**
     * Called after toggleExpansion, so expanded being true means the card is opening now.
     */
    private fun animateExpandCollapse(root: ViewGroup) {
        // clicks are re-enabled by the transition listener once the animation ends
        legSummaryCard.setOnClickListener(null)
        if (flightSummaryLeg.expanded) {
            animateExpand(root)
        } else {
            animateCollapse(root)
        }
    }

    /**
     * Multicity legs are numbered from 1, so index 2 shows leg 3. Other legs must have index 0
     * (departing) or 1 (returning); any other index throws IllegalArgumentException.
     */
    private fun setHeaderText(headerText: TextView, legIndex: Int) {
        val resId: Int
        val text: CharSequence
        if (flightSummaryLeg.isMulticityLeg) {
            text = context.getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, legIndex + 1)
        } else {
            resId = when (legIndex) {
                0 -> R.string.FLIGHT_SUMMARY_LEG_HEADER_DEPARTING
                1 -> R.string.FLIGHT_SUMMARY_LEG_HEADER_RETURNING
                else -> throw IllegalArgumentException()
            }
            text = context.getString(resId)
        }
        headerText.text = text
    }

    /**
     * Null or empty URLs skip the load, leaving the image view as it was.
     */
    private fun loadAirlineLogo(imageView: ImageView, logoUrl: String?) {
        if (logoUrl != null && logoUrl.isNotEmpty()) {
            Picasso.get().load(logoUrl).into(imageView)
        }
    }

    private fun setOriginToDestination(tv: TextView, origin: String?, destination: String?) {
        if (origin != null && destination != null) {
            tv.text = tv.context.getString(R.string.FLIGHT_SEARCH_RESULTS_TITLE, origin, destination)
        }
    }

    private fun formatTime(view: TextView, dateTime: LocalDateTime?) {
        if (dateTime != null) {
            view.text = DateDays.formatTimeComponent(view.context, dateTime)
        }
    }

    /**
     * The two groups mirror each other, so only one of cardCollapsed and cardExpanded is meant to
     * be showing at a time.
     */
    private fun updateVisibility() {
        headerLogoView.visibility = flightSummaryLeg.visibleWhenCollapsed
        airlineNameView.visibility = flightSummaryLeg.visibleWhenCollapsed
        cardCollapsedView.visibility = flightSummaryLeg.visibleWhenCollapsed
        operatingAirlinesView.visibility = flightSummaryLeg.visibleWhenCollapsed
        seeMoreView.visibility = flightSummaryLeg.visibleWhenCollapsed
        logoPaddingView.visibility = flightSummaryLeg.visibleWhenExpanded
        originToDestinationView.visibility = flightSummaryLeg.visibleWhenExpanded
        cardExpandedView.visibility = flightSummaryLeg.visibleWhenExpanded
        seeLessView.visibility = flightSummaryLeg.visibleWhenExpanded
    }

    /**
     * Carries the card's view id and the summary leg through instance-state saving.
     */
    private class SavedState : BaseSavedState {
        internal val cardViewId: Int
        internal val flightSummaryLeg: FlightSummaryLeg

        constructor(superState: Parcelable?, widget: FlightLegContainerRefreshView) : super(superState) {
            this.cardViewId = widget.cardViewId
            this.flightSummaryLeg = widget.flightSummaryLeg
        }

        /**
         * Fields are read in the order writeToParcel writes them, int then parcelable; changing
         * one side alone corrupts the restore. A missing leg throws through the non-null
         * assertion.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            this.cardViewId = parcel.readInt()
            this.flightSummaryLeg = parcel.readParcelable<FlightSummaryLeg>(FlightSummaryLeg::class.java.getClassLoader())!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(this.cardViewId)
            dest.writeParcelable(this.flightSummaryLeg, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<SavedState> = object : Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Applied per stage of the transition sets, not to the whole animation.
         */
        const val EXPAND_ANIMATION_DURATION_MILLIS = 150L
        const val COLLAPSE_ANIMATION_DURATION_MILLIS = 100L
        const val POINTING_UP = 180f
        const val POINTING_DOWN = 0f
    }
}
