/*
 * Shows one flight leg as a header (dates, times, airports, airline logo, layovers) that opens and
 * closes an inner FlightLegCardRevampView. configure builds a FlightSummaryLeg from a merged
 * search result, and it must run before readDetailsResponse, which swaps in a copy that carries
 * the detail leg. Both then call updateUi, which redraws the header from that one
 * FlightSummaryLeg. A header tap flips its expanded flag, starts a delayed transition on the
 * grandparent view and redraws; further taps are ignored until the transition ends. The leg and
 * the card's id are kept across state saves through SavedState.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.datetime.TimeFormatter
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.ViewIdDelegate
import com.pelratra.android.databinding.FlightLegContainerRevampViewBinding
import com.pelratra.android.elvavo.model.flight.FlightDetailLeg
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.squareup.picasso.Picasso
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FlightLegContainerRevampView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), FlightLegView {

    companion object {
        /**
         * Rotation in degrees for arrowView. 0 leaves the arrow as laid out, and 180 turns it over
         * while the leg is expanded.
         */
        const val POINTING_DOWN = 0f
        const val POINTING_UP = 180f

        /**
         * Set on the outer TransitionSet in animateExpand and animateCollapse. Collapsing is given
         * the shorter time.
         */
        const val EXPAND_ANIMATION_DURATION_MILLIS = 150L
        const val COLLAPSE_ANIMATION_DURATION_MILLIS = 100L

        @JvmStatic
        fun bindOperatingAirlinesText(textView: TextView, operatingAirlines: List<String>?) {
            if (operatingAirlines == null || operatingAirlines.isEmpty()) {
                textView.visibility = View.GONE
                return
            }

            val airlines = operatingAirlines.joinToString(", ")
            val txt = textView.context.getString(
                AppResources.StringResources.FLIGHT_RESULT_ROW_OPERATED_BY_TXT,
                airlines,
            )

            textView.text = txt
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Id given to the inner card. It is stored in SavedState, so the restored card can be found
     * under the same id.
     */
    private var cardViewId: Int by ViewIdDelegate()
    /**
     * The state behind every redraw. It is lateinit, so readDetailsResponse and
     * onSaveInstanceState check isInitialized before touching it.
     */
    private lateinit var flightSummaryLeg: FlightSummaryLeg

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view. This
     * must stay above the findViewById properties, because Kotlin runs property initializers in
     * order.
     */
    private val binding = FlightLegContainerRevampViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val legSummaryCardHeader: View = findViewById(AppResources.ViewIds.legSummaryCardHeader)!!
    private val cardCollapsedView: ViewGroup = findViewById(AppResources.ViewIds.cardCollapsed)!!
    private val cardExpandedView: ViewGroup = findViewById(AppResources.ViewIds.cardExpanded)!!
    private val arrivalDateView: TextView = findViewById(AppResources.ViewIds.arrivalDate)!!
    private val arrivalTimeView: TextView = findViewById(AppResources.ViewIds.arrivalTime)!!
    private val destinationAirportCodeView: TextView = findViewById(AppResources.ViewIds.destinationAirportCode)!!
    private val arrowView: View = findViewById(AppResources.ViewIds.arrow)!!

    /**
     * Looked up on each use rather than cached, because setupViews may create the card and assign
     * its id after construction.
     */
    private val cardView: FlightLegCardRevampView
        get() = findViewById(cardViewId)!!

    /**
     * The order matters. The state is toggled first so animateExpandCollapse picks the right
     * direction. The delayed transition then records the current layout before updateUi changes
     * visibility, and it animates to the new layout.
     */
    private val clickListener = View.OnClickListener {
        flightSummaryLeg.toggleExpansion()
        animateExpandCollapse(this)
        updateUi()
    }

    init {
        // CHANGING is off by default. Enabling it also animates size changes of children that stay
        // visible, not only views being added or removed.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        cardExpandedView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * A null result leaves the view as it was, and legIndex must be a valid index into
     * result.legs. More than two legs counts as multicity: three legs is multicity, while two
     * (outbound and return) is not.
     */
    override fun configure(result: MergedFlightSearchResult?, legIndex: Int) {
        if (result == null) return

        val resultLeg = result.legs[legIndex]
        val isMulticity = result.legs.size > 2
        flightSummaryLeg = FlightSummaryLeg(legIndex, isMulticity, resultLeg)

        setupViews()

        cardView.configure(flightSummaryLeg.resultLeg)
        updateUi()
    }

    /**
     * Ignored until configure has run. The detail leg at legnum is cast to FlightDetailLeg, and
     * copy keeps the other fields, such as the expanded flag. The binding is set again because
     * copy creates a new object.
     */
    override fun readDetailsResponse(response: FlightDetailsResponse, legnum: Int, showCarryOnWarning: Boolean) {
        if (!this::flightSummaryLeg.isInitialized) return

        val detailLeg = response.legs[legnum] as FlightDetailLeg
        flightSummaryLeg = flightSummaryLeg.copy(detailLeg = detailLeg)
        binding.viewModel = flightSummaryLeg
        cardView.readDetailsResponse(response, legnum)
        updateUi()
    }

    /**
     * Reuses a FlightLegCardRevampView already inside cardExpandedView, so a repeat configure or a
     * restore does not add a second card. A new card is created only when none is found. The card
     * then gets cardViewId so the cardView getter can find it.
     */
    private fun setupViews() {
        val cardView = (0 until cardExpandedView.childCount)
            .map { cardExpandedView.getChildAt(it) }
            .filterIsInstance<FlightLegCardRevampView>()
            .firstOrNull()
            ?: FlightLegCardRevampView(context).also { cardExpandedView.addView(it) }
        cardView.id = cardViewId
        legSummaryCardHeader.setOnClickListener(clickListener)
        binding.viewModel = flightSummaryLeg
    }

    private fun updateUi() {
        setHeaderText(flightSummaryLeg.legIndex)
        loadAirlineLogo(binding.headerLogo, flightSummaryLeg.getAirlineLogoUrl())
        binding.airlineNameAndLegDuration.apply {
            text = this@FlightLegContainerRevampView.resources.getString(
                AppResources.StringResources.FLIGHT_DETAILS_AIRLINE_NAME_DOT_LEG_DURATION,
                flightSummaryLeg.getAirlineName(),
                flightSummaryLeg.getDurationHHMM(),
            )
            contentDescription = this@FlightLegContainerRevampView.resources.getString(
                AppResources.StringResources.FLIGHT_DETAILS_AIRLINE_NAME_DOT_LEG_DURATION,
                flightSummaryLeg.getAirlineName(),
                flightSummaryLeg.getDurationForAccessibility(),
            )
        }
        // The departure date and time come from the search-result leg, not the detail leg.
        formatDate(binding.departureDate, flightSummaryLeg.resultLeg.departureDateTime)
        formatTime(binding.departureTime, flightSummaryLeg.resultLeg.departureDateTime, true)
        binding.originAirport.text = flightSummaryLeg.resultLeg.originAirportCode

        updateArrivalDate()

        formatTime(arrivalTimeView, flightSummaryLeg.resultLeg.arrivalDateTime, false)
        destinationAirportCodeView.text = flightSummaryLeg.resultLeg.destinationAirportCode
        // The layover subtitle is set only once a detail leg is known, and it reads layoverMinutes
        // from that leg's last segment.
        binding.legLayover.apply {
            setLayoversCount(flightSummaryLeg.resultLeg.layoverCount)
            setLayoverLabels(getLayoverLabels(flightSummaryLeg.resultLeg.segments))
            flightSummaryLeg.detailLeg?.let { detailLeg ->
                setLayoverSubtitleText(detailLeg.segments.last().layoverMinutes)
            }
        }

        // Arrow and visibility are applied last, after all the text has been set.
        updateArrowRotation()
        updateVisibility()
    }

    /**
     * When daysBetween reports a positive difference, the arrival date uses the negative colour.
     * For example, leaving at 23:00 on the 4th and arriving on the 5th gives 1. Zero or less uses
     * the neutral colour.
     */
    private fun updateArrivalDate() {
        formatDate(arrivalDateView, flightSummaryLeg.resultLeg.arrivalDateTime)
        val departureDate = flightSummaryLeg.resultLeg.departureDateTime.toLocalDate()
        val arrivalDate = flightSummaryLeg.resultLeg.arrivalDateTime.toLocalDate()
        val dayDifference = TimeFormatter.daysBetween(departureDate, arrivalDate)

        if (dayDifference > 0) {
            arrivalDateView.setTextColor(
                ContextCompat.getColor(
                    context,
                    AppResources.ColorResources.foreground_negative_default,
                ),
            )
        } else {
            arrivalDateView.setTextColor(
                ContextCompat.getColor(context, AppResources.ColorResources.foreground_neutral_default),
            )
        }
    }

    private fun updateArrowRotation() {
        arrowView.setRotation(
            if (flightSummaryLeg.expanded)
                POINTING_UP
            else
                POINTING_DOWN,
        )
    }

    /**
     * FlightSummaryLeg returns the View visibility constants for both containers.
     */
    private fun updateVisibility() {
        cardCollapsedView.visibility = flightSummaryLeg.getVisibleWhenCollapsed()
        cardExpandedView.visibility = flightSummaryLeg.getVisibleWhenExpanded()
    }

    /**
     * A multicity header shows a 1-based number, so index 0 reads as leg 1. Otherwise only index 0
     * (departure) and 1 (return) are accepted, and any other index throws
     * IllegalArgumentException. The date pattern comes from a string resource.
     */
    private fun setHeaderText(legIndex: Int) {
        val text = if (flightSummaryLeg.isMulticityLeg) {
            context.getString(
                AppResources.StringResources.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY,
                legIndex + 1,
            )
        } else {
            val formatter = DateTimeFormatter.ofPattern(
                context.getString(
                    AppResources.StringResources.MONTH_DAY,
                ),
            )
            val departureDate = formatter.format(flightSummaryLeg.resultLeg.departureDateTime)
            val txtResId = when (legIndex) {
                0 -> AppResources.StringResources.FLIGHT_DETAILS_DEPARTURE_AND_DATE
                1 -> AppResources.StringResources.FLIGHT_DETAILS_RETURN_AND_DATE
                else -> throw IllegalArgumentException()
            }
            context.getString(txtResId, departureDate)
        }
        binding.titleAndDate.text = text
    }

    /**
     * A null time leaves the view's text and description as they were. The visible text uses the
     * default form, while the content description uses the variant passed true, placed inside a
     * departure or arrival string.
     */
    private fun formatTime(textView: TextView, dateTime: LocalDateTime?, isDeparture: Boolean) {
        if (dateTime != null) {
            textView.text = TimeFormatter.formatTimeComponent(textView.context, dateTime)
            val time = TimeFormatter.formatTimeComponent(textView.context, dateTime, true)

            textView.contentDescription = textView.context.getString(
                if (isDeparture) AppResources.StringResources.ACCESSIBILITY_DEPARTURE_TIME
                else AppResources.StringResources.ACCESSIBILITY_ARRIVAL_TIME,
                time,
            )
        }
    }

    /**
     * The pattern is read from a string resource, so the order of weekday, month and day follows
     * that resource. A null date leaves the view unchanged.
     */
    private fun formatDate(dateView: TextView, date: LocalDateTime?) {
        if (date != null) {
            val dateFormat = dateView.context.getString(AppResources.StringResources.WEEKDAY_COMMA_MONTH_DAY)
            dateView.text = date.format(DateTimeFormatter.ofPattern(dateFormat))
        }
    }

    /**
     * The last segment is dropped because its destination is the leg's final arrival. Segments A→B
     * and B→C give ["B"].
     */
    private fun getLayoverLabels(segments: List<MergedFlightSearchResultSegment>): List<String> {
        return segments.dropLast(1)
            .map { it.destinationAirportCode }
    }

    /**
     * A null or empty URL skips the load and leaves the current image in place.
     */
    private fun loadAirlineLogo(logoView: ImageView, airlineLogoUrl: String?) {
        if (airlineLogoUrl?.isNotEmpty() == true) {
            Picasso.get().load(airlineLogoUrl).into(logoView)
        }
    }

    /**
     * Before configure, only the superclass state is saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        if (!this::flightSummaryLeg.isInitialized) return parcelable
        return SavedState(parcelable, this)
    }

    /**
     * The id is restored before setupViews so the card gets the same id. The header is then
     * redrawn from the restored leg, but cardView.configure is not called here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            cardViewId = state.cardViewId
            flightSummaryLeg = state.flightSummaryLeg
            setupViews()
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    // Header clicks are disabled while animating and restored once the transition ends or is cancelled.
    private val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
            legSummaryCardHeader.setOnClickListener(clickListener)
        }

        override fun onTransitionCancel(transition: Transition) {
            legSummaryCardHeader.setOnClickListener(clickListener)
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
    }

    /**
     * The click listener is removed so taps are ignored while the transition runs.
     * transitionListener puts it back.
     */
    private fun animateExpandCollapse(root: ViewGroup) {
        legSummaryCardHeader.setOnClickListener(null)
        if (flightSummaryLeg.expanded) animateExpand(root)
        else animateCollapse(root)
    }

    /**
     * The outer set runs in order: first a fade-out together with bounds, clip and transform
     * changes, then a fade-in. The duration and interpolator are set on the outer set. The
     * transition starts on the parent of this view's parent, so neighbouring views in that
     * container also move. This needs both ancestors to exist.
     */
    private fun animateCollapse(root: ViewGroup) {
        val transitionSet = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(
                TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    addTransition(Fade(Fade.OUT))
                    addTransition(ChangeBounds())
                    addTransition(ChangeClipBounds())
                    addTransition(ChangeTransform())
                },
            )
            addTransition(Fade(Fade.IN))
            interpolator = DecelerateInterpolator()
            duration = COLLAPSE_ANIMATION_DURATION_MILLIS
            addListener(transitionListener)
        }

        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, transitionSet)
    }

    /**
     * Built the same way as animateCollapse, differing only in using the longer expand duration.
     */
    private fun animateExpand(root: ViewGroup) {
        val transitionSet: Transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(
                TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                    addTransition(Fade(Fade.OUT))
                    addTransition(ChangeBounds())
                    addTransition(ChangeClipBounds())
                    addTransition(ChangeTransform())
                },
            )
            addTransition(Fade(Fade.IN))
            interpolator = DecelerateInterpolator()
            duration = EXPAND_ANIMATION_DURATION_MILLIS
            addListener(transitionListener)
        }

        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, transitionSet)
    }

    /**
     * Holds the card id and the FlightSummaryLeg, which is written as a Parcelable.
     */
    private class SavedState : BaseSavedState {
        internal val cardViewId: Int
        internal val flightSummaryLeg: FlightSummaryLeg

        constructor(superState: Parcelable?, widget: FlightLegContainerRevampView) : super(superState) {
            cardViewId = widget.cardViewId
            flightSummaryLeg = widget.flightSummaryLeg
        }

        /**
         * Fields are read in the same order writeToParcel writes them: the int first, then the
         * parcelable.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            cardViewId = parcel.readInt()
            flightSummaryLeg = parcel.readParcelable<FlightSummaryLeg>(FlightSummaryLeg::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(cardViewId)
            dest.writeParcelable(flightSummaryLeg, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
