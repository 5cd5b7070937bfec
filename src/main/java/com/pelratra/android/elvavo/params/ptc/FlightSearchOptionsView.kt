/*
 * Lets the user pick a cabin class and traveler counts per passenger type for a flight search,
 * then hands the result to a ResultCallback. Setting arguments, through create or
 * createArgumentBundle, builds a TravelerCounts delegate and the cabin class, then updateView
 * finds the child views, wires the listeners, configures each row and renders the counts.
 * Increment and decrement taps go through the delegate, and the message it returns drives one
 * TextView. That view shows an animated error, which a Handler runnable hides after a delay while
 * attached, or the student warning. arguments or a restored SavedState must be in place before
 * counts change or state is saved, since the delegate and cabin class are lateinit.
 */
package com.pelratra.android.elvavo.params.ptc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.passengers.PtcRangeRepository
import app.passengers.asPtcConfig
import app.passengers.asPtcRange
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.core.util.BundleUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2
import com.pelratra.android.serverproperties.AbstractPTCRange
import com.pelratra.android.elvavo.params.SearchOptionRow
import com.pelratra.android.elvavo.params.view.SlidingOptionsSelectorFrameLayout
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import server.ServerConfigProvider

class FlightSearchOptionsView : FrameLayout, KoinComponent {

    companion object {
        const val TAG = "FlightSearchOptionsFragment.TAG"

        /**
         * The extra for the passenger counts.
         */
        private const val EXTRA_PTC_PARAMS = "FlightSearchOptionsFragment.EXTRA_PTC_PARAMS"

        /**
         * The extra for the cabin class.
         */
        private const val EXTRA_CABIN_CLASS = "FlightSearchOptionsFragment.EXTRA_CABIN_CLASS"

        /**
         * Duration for the error message animations.
         */
        private const val ERROR_ANIMATION_DURATION = 150L

        /**
         * The delay to trigger the error animation to hide itself.
         */
        private const val ERROR_ANIMATION_HANDLER_DELAY_TIME = 8000L

        /**
         * Create a FlightSearchOptionsView given traveler information.
         *
         * @param ptcParams the passenger type counts
         * @param cabinClass the cabin class
         * @return a new FlightSearchOptionsView instance
         */
        @JvmStatic
        fun create(context: Context, ptcParams: AbstractPTCParams, cabinClass: CabinType): FlightSearchOptionsView {
            // The argument bundle is applied through the arguments setter, so the view is fully
            // populated before it is returned.
            val view = FlightSearchOptionsView(context)
            view.arguments = createArgumentBundle(ptcParams, cabinClass)
            return view
        }

        /**
         * Writes the parcelable counts and the enum under the same keys the arguments setter reads
         * back.
         */
        @JvmStatic
        fun createArgumentBundle(ptcParams: AbstractPTCParams, cabinClass: CabinType): Bundle {
            val args = Bundle()
            args.putParcelable(EXTRA_PTC_PARAMS, ptcParams)
            BundleUtils.putEnum(args, EXTRA_CABIN_CLASS, cabinClass)
            return  args
        }
    }

    /**
     * Used for per-type ranges only when the dynamic PTC feature is off, and for logging when a
     * range is missing.
     */
    private val serverMonitor: ServerConfigProvider by inject()

    private val applicationSettings: ApplicationSettings by inject()

    private val ptcRangeProvider: PtcRangeRepository by inject()

    private val appConfig: AppFeatureConfig by inject()

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * delayed hide runs on that thread.
     */
    private val animationHandler = Handler()
    /**
     * A single Runnable instance, so removeCallbacks can cancel any pending auto-hide before a new
     * message is shown or the view detaches.
     */
    private val hideErrorMessage = Runnable { this.animateHideError() }

    private lateinit var cabinClassSelector: SlidingOptionsSelectorFrameLayout
    private lateinit var economyClassLayout: View
    private lateinit var premiumEconomyClassLayout: View
    private lateinit var businessClassLayout: View
    private lateinit var firstClassLayout: View

    private lateinit var travelersErrorView: TextView
    private lateinit var studentsDivider: View
    private lateinit var seniorsDivider: View
    private lateinit var adultsLayout: SearchOptionRow
    private lateinit var studentsLayout: SearchOptionRow
    private lateinit var seniorsLayout: SearchOptionRow
    private lateinit var youthsLayout: SearchOptionRow
    private lateinit var childrenLayout: SearchOptionRow
    private lateinit var seatInfantsLayout: SearchOptionRow
    private lateinit var lapInfantsLayout: SearchOptionRow

    /**
     * Filled by findCabinClassViews on every updateView; the four keys are overwritten each time,
     * so repeated updates add no entries.
     */
    @Transient
    private val cabinClassLayoutMap: MutableMap<CabinType, View> = mutableMapOf()

    /**
     * Owns the counts and produces the validation messages; it is replaced whenever arguments are
     * set or state is restored.
     */
    private lateinit var travelerCountsDelegate: TravelerCounts

    private lateinit var cabinClass: CabinType

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init(context)
    }

    /**
     * With a null bundle or unreadable extras this falls back to one adult and ECONOMY, for
     * example create with a null-free bundle lacking the enum still yields ECONOMY.
     */
    var arguments: Bundle? = null
        set(value) {
            field = value
            travelerCountsDelegate = TravelerCounts(context, PtcParamsFactory2.readFromExtra(value, EXTRA_PTC_PARAMS) ?: PTCParams.singleAdult())
            cabinClass = value?.let { BundleUtils.getEnum(it, EXTRA_CABIN_CLASS, CabinType::class.java) } ?: CabinType.ECONOMY
            updateView()
        }

    private fun init(context: Context) {
        // Passing this as the root attaches the inflated children, so the later requireViewById
        // lookups on this view find them.
        inflate(context, AppResources.LayoutIds.flightsearch_params_search_options_fragment, this)
    }

    /**
     * Receives the current counts and cabin class from onApplyButtonClicked.
     */
    interface ResultCallback {
        fun onFlightSearchOptionsResult(ptcParams: AbstractPTCParams, cabinClass: CabinType)
    }

    private fun findCabinClassViews() {
        // requireViewById throws if the inflated layout lacks an id, so a layout change that drops
        // a view fails here rather than later.
        cabinClassSelector = requireViewById(AppResources.ViewIds.cabinClassPickerLayout)
        economyClassLayout = requireViewById(AppResources.ViewIds.economyLayout)
        premiumEconomyClassLayout = requireViewById(AppResources.ViewIds.premiumEconomyLayout)
        businessClassLayout = requireViewById(AppResources.ViewIds.businessLayout)
        firstClassLayout = requireViewById(AppResources.ViewIds.firstClassLayout)

        cabinClassLayoutMap[CabinType.ECONOMY] = economyClassLayout
        cabinClassLayoutMap[CabinType.PREMIUM_ECONOMY] = premiumEconomyClassLayout
        cabinClassLayoutMap[CabinType.BUSINESS] = businessClassLayout
        cabinClassLayoutMap[CabinType.FIRST] = firstClassLayout
    }

    private fun findTravelersViews() {
        travelersErrorView = requireViewById(AppResources.ViewIds.error)
        studentsDivider = requireViewById(AppResources.ViewIds.studentsDivider)
        seniorsDivider = requireViewById(AppResources.ViewIds.seniorsDivider)
        adultsLayout = requireViewById(AppResources.ViewIds.adultsLayout)
        studentsLayout = requireViewById(AppResources.ViewIds.studentsLayout)
        seniorsLayout = requireViewById(AppResources.ViewIds.seniorsLayout)
        youthsLayout = requireViewById(AppResources.ViewIds.youthsLayout)
        childrenLayout = requireViewById(AppResources.ViewIds.childrenLayout)
        seatInfantsLayout = requireViewById(AppResources.ViewIds.seatInfantsLayout)
        lapInfantsLayout = requireViewById(AppResources.ViewIds.lapInfantsLayout)
    }

    /**
     * Order matters: the cabin views must be mapped before the lookup below, and configurePtcRows
     * must run before updateTravelersViews because it can move seniors or students into adults.
     */
    private fun updateView() {
        findCabinClassViews()
        assignCabinClassListeners()
        // Throws if cabinClass is not one of the four mapped types.
        val checkedCabinClassView = cabinClassLayoutMap[cabinClass] ?: throw NullPointerException("No view mapped for cabinClass: $cabinClass")
        // Without animation, because this sets the initial or restored selection rather than
        // answering a tap.
        cabinClassSelector.selectOptionWithoutAnimation(checkedCabinClassView)
        updateCabinClassSelectionState(checkedCabinClassView)

        findTravelersViews()
        configurePtcRows()

        assignTravelersListeners()
        updateTravelersViews()

        // When PTC is not allowed the whole passenger section is hidden and the placeholder shown
        // instead.
        if (!applicationSettings.isPtcAllowed) {
            requireViewById<View>(AppResources.ViewIds.ptcSection).visibility = View.GONE
            requireViewById<View>(AppResources.ViewIds.ptcPlaceholder).visibility = View.VISIBLE
        } else {
            requireViewById<View>(AppResources.ViewIds.ptcPlaceholder).visibility = View.GONE
        }
    }

    private fun assignCabinClassListeners() {
        economyClassLayout.setOnClickListener { setCabinClass(CabinType.ECONOMY) }
        premiumEconomyClassLayout.setOnClickListener { setCabinClass(CabinType.PREMIUM_ECONOMY) }
        businessClassLayout.setOnClickListener { setCabinClass(CabinType.BUSINESS) }
        firstClassLayout.setOnClickListener { setCabinClass(CabinType.FIRST) }
    }

    /**
     * Each row gets a pair of delegate calls; the string each returns is the message to show, or
     * null when the change raised none.
     */
    private fun assignTravelersListeners() {
        assignDecrementIncrementActions(adultsLayout,
            { travelerCountsDelegate.decrementAdults() },
            { travelerCountsDelegate.incrementAdults() })

        assignDecrementIncrementActions(studentsLayout,
            { travelerCountsDelegate.decrementStudents() },
            { travelerCountsDelegate.incrementStudents() })

        assignDecrementIncrementActions(seniorsLayout,
            { travelerCountsDelegate.decrementSeniors() },
            { travelerCountsDelegate.incrementSeniors() })

        assignDecrementIncrementActions(youthsLayout,
            { travelerCountsDelegate.decrementYouths() },
            { travelerCountsDelegate.incrementYouths() })

        assignDecrementIncrementActions(childrenLayout,
            { travelerCountsDelegate.decrementChildren() },
            { travelerCountsDelegate.incrementChildren() })

        assignDecrementIncrementActions(seatInfantsLayout,
            { travelerCountsDelegate.decrementSeatInfants() },
            { travelerCountsDelegate.incrementSeatInfants() })

        assignDecrementIncrementActions(lapInfantsLayout,
            { travelerCountsDelegate.decrementLapInfants() },
            { travelerCountsDelegate.incrementLapInfants() })
    }

    /**
     * A null row gets no actions; tracking fires only after the count change and its message are
     * handled.
     */
    private fun assignDecrementIncrementActions(row: SearchOptionRow?,
                                                decrementStractegy: () -> String?,
                                                incrmentStrategy: () -> String?) {
        row?.setDecrementAction {
            onTravelerCountsChange(decrementStractegy())
            FlightSearchParamsTracking.onDecrementTravelerTapped()
        }
        row?.setIncrementAction {
            onTravelerCountsChange(incrmentStrategy())
            FlightSearchParamsTracking.onIncrementTravelerTapped()
        }
    }

    private fun configurePtcRows() {
        // With seniors disabled the adults row uses the ADULTS_NO_SENIORS type and any senior
        // count is moved into adults, so the hidden row never holds travelers.
        if (applicationSettings.isEnableSeniorForPTC) {
            configurePtcRow(adultsLayout, PassengerType.ADULTS)
            configurePtcRow(seniorsLayout, PassengerType.SENIORS)
            seniorsLayout.visibility = View.VISIBLE
            seniorsDivider.visibility = View.VISIBLE
        } else {
            configurePtcRow(adultsLayout, PassengerType.ADULTS_NO_SENIORS)
            seniorsLayout.visibility = View.GONE
            seniorsDivider.visibility = View.GONE
            travelerCountsDelegate.transferSeniorsToAdults()
        }
        // Students follow the same rule: when disabled the row is hidden and existing students are
        // counted as adults.
        if (applicationSettings.isEnableStudentForPTC) {
            configurePtcRow(studentsLayout, PassengerType.STUDENTS)
            studentsLayout.visibility = View.VISIBLE
            studentsDivider.visibility = View.VISIBLE
        } else {
            studentsLayout.visibility = View.GONE
            studentsDivider.visibility = View.GONE
            travelerCountsDelegate.transferStudentsToAdults()
        }
        // Youths, children and both infant types are configured in every case.
        configurePtcRow(youthsLayout, PassengerType.YOUTHS)
        configurePtcRow(childrenLayout, PassengerType.CHILDREN)
        configurePtcRow(seatInfantsLayout, PassengerType.SEAT_INFANTS)
        configurePtcRow(lapInfantsLayout, PassengerType.LAP_INFANTS)
    }

    /**
     * The row tag records its passenger type. The range source depends on the Feature_Dynamic_PTC
     * flag: the PtcRangeRepository when on, otherwise the server config map keyed by the type
     * code. The limits always come from the PassengerType itself.
     */
    private fun configurePtcRow(row: SearchOptionRow?, ptcType: PassengerType) {
        if (row == null) return
        row.tag = ptcType

        val ptcRange: AbstractPTCRange? = if (appConfig.Feature_Dynamic_PTC()) {
            ptcRangeProvider.getRange(ptcType)
        } else {
            // A type with no entry in the map yields null and falls through to the local defaults
            // below.
            val flightsPTCRange: FlightsPTCRange? = serverMonitor.serverConfig().flights.ptcRanges[ptcType.code]
            flightsPTCRange?.asPtcRange()
        }
        if (ptcRange != null) {
            row.apply {
                setLabelText(ptcRange.label(context))
                setDescriptionText(ptcRange.description(context))
            }
        } else {
            // No range from the server: fall back to the local defaults and report it
            val ptcConfig = ptcType.asPtcConfig()
            row.apply {
                setLabelText(ptcConfig.uppercaseLabelStringId)
                setDescriptionText(ptcConfig.defaultAgeScopeId)
            }
            Logger.errorWithExtras(message = "No server-side ptc info for ptcConfig") {
                addExtra("FlightsConfig", serverMonitor.serverConfig().flights)
                addExtra("PtcConfig", ptcConfig)
            }
        }

        // Minimum and maximum come from the enum regardless of which source supplied the labels.
        row.setMinimum(ptcType.minimum)
        row.setMaximum(ptcType.maximum)
    }

    /**
     * Unlike the initial selection this animates the selector, and it records the tap for
     * tracking.
     */
    private fun setCabinClass(cabinClass: CabinType) {
        this.cabinClass = cabinClass
        val checkedCabinClassView = cabinClassLayoutMap[cabinClass] ?: throw NullPointerException("No view mapped for cabinClass: $cabinClass")
        cabinClassSelector.selectOptionWithAnimation(checkedCabinClassView)
        updateCabinClassSelectionState(checkedCabinClassView)
        FlightSearchParamsTracking.onFlightCabinClassTapped()
    }

    private fun updateCabinClassSelectionState(viewToSelect: View?) {
        // Compares by view id, so exactly the matching layout is selected; a null view leaves
        // every layout unselected.
        cabinClassLayoutMap.values.forEach { it.isSelected = it.id == viewToSelect?.id }
    }

    /**
     * The cases are: a new message that differs from the shown text is animated in, and the same
     * message is not replayed. With no message and an error shown, the error is replaced by the
     * student warning if any students remain, or hidden if none do. With no message and no text,
     * the warning appears once students exist. For example, an error showing and one student left
     * becomes the warning. The counts are refreshed in every case.
     */
    private fun onTravelerCountsChange(message: String?) {
        val error = travelersErrorView.text.toString()
        val studentWarning = context.getString(AppResources.StringIds.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)
        // Counted after the delegate has applied the change, so the decision reflects the new
        // totals.
        val numberOfStudent = travelerCountsDelegate.buildPtcParams().studentsCount
        val hasStudents = numberOfStudent > 0
        if (message != null) {
            // show error message
            if (message != error) {
                animateError(message)
            }
        } else if (error.isNotEmpty()) {
            // we have an error message; remove it!
            if (error != studentWarning && hasStudents) {
                // but only if it's not the warning message to show up
                animateStudentWarning()
            } else if (!hasStudents) {
                animateHideError()
            }
        } else if (hasStudents) {
            // show warning
            animateStudentWarning()
        }

        updateTravelersViews()
    }

    private fun updateTravelersViews() {
        val ptcParams = travelerCountsDelegate.buildPtcParams()
        // The flag for the adult-like rows is true only with more than one major, for example 1
        // adult gives false and 1 adult plus 1 senior gives true; the minor rows always pass true.
        val displayAdultsMax = travelerCountsDelegate.majorsCount > 1

        adultsLayout.setCount(ptcParams.adultsCount, displayAdultsMax)
        studentsLayout.setCount(ptcParams.studentsCount, displayAdultsMax)
        seniorsLayout.setCount(ptcParams.seniorsCount, displayAdultsMax)
        youthsLayout.setCount(ptcParams.youthsCount, true)
        childrenLayout.setCount(ptcParams.childrenCount, true)
        seatInfantsLayout.setCount(ptcParams.seatInfantsCount, true)
        lapInfantsLayout.setCount(ptcParams.lapInfantsCount, true)
    }

    /**
     * Reports whatever counts and cabin class are current; nothing here validates them again.
     */
    fun onApplyButtonClicked(callback: ResultCallback) {
        val ptcParams = travelerCountsDelegate.buildPtcParams()!!
        callback.onFlightSearchOptionsResult(ptcParams, cabinClass)
    }

    /**
     * The delegate writes its counts into a fresh Bundle, which travels with the cabin class in
     * SavedState.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() as Parcelable
        val travelerCountsDelegateBundle = Bundle()
        travelerCountsDelegate.saveInstanceState(travelerCountsDelegateBundle)
        return SavedState(superState, travelerCountsDelegateBundle, cabinClass)
    }

    /**
     * The delegate is rebuilt from a single adult and then overwritten by the saved bundle.
     * updateView then re-finds the views and re-attaches the listeners. States of another type go
     * straight to the superclass.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            this.cabinClass = state.cabinClass
            travelerCountsDelegate = TravelerCounts(context, PTCParams.singleAdult()).apply {
                restoreInstanceState(state.travelerCountsDelegateBundle)
            }
            updateView()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Detaching removed the pending hide, so a still-visible error, but not the student warning,
     * gets a new auto-hide timer. The isInitialized check covers attachment before any arguments
     * were set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::travelersErrorView.isInitialized && travelersErrorView.alpha > 0f
                && travelersErrorView.text.isNotEmpty()
                && travelersErrorView.text.toString() != context.getString(AppResources.StringIds.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)) {
            animationHandler.postDelayed(hideErrorMessage, ERROR_ANIMATION_HANDLER_DELAY_TIME)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending hide so it cannot run against a detached view.
        animationHandler.removeCallbacks(hideErrorMessage)
        super.onDetachedFromWindow()
    }

    /**
     * Animates the traveler error message and has the error message automatically cancelled after some delay.
     *
     * @param errorMessage the error message to display
     */
    private fun animateError(errorMessage: String) {
        // Any earlier timer is cancelled first, so it cannot hide the new message early; the text
        // then fades in from alpha 0 over 150 ms.
        animationHandler.removeCallbacks(hideErrorMessage)
        travelersErrorView.clearAnimation()
        travelersErrorView.alpha = 0f
        travelersErrorView.text = errorMessage
        travelersErrorView.animate().setDuration(ERROR_ANIMATION_DURATION).alpha(1f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The hide is scheduled 8000 ms after the fade-in ends, and only while attached;
                // onAttachedToWindow covers a later attach.
                if (isAttachedToWindow) {
                    animationHandler.postDelayed(hideErrorMessage, ERROR_ANIMATION_HANDLER_DELAY_TIME)
                }
            }
        }).start()
    }

    /**
     * Hides the traveler error message, usually used as a runnable on a delay after [animateError].
     */
    private fun animateHideError() {
        travelersErrorView.clearAnimation()
        animationHandler.removeCallbacks(hideErrorMessage)
        // Whether students exist is read now and decides whether the listener swaps in the student
        // warning after the fade-out.
        val showStudentWarning = travelerCountsDelegate.buildPtcParams().studentsCount > 0
        travelersErrorView.animate().setDuration(ERROR_ANIMATION_DURATION).alpha(0f)
                .setListener(HideErrorListener(travelersErrorView, showStudentWarning, this))
                .start()
    }

    /**
     * Shows the student verification warning.
     */
    fun animateStudentWarning() {
        // The warning is never scheduled for auto-hide and uses the animator's default duration,
        // so it stays until a count change removes it.
        animationHandler.removeCallbacks(hideErrorMessage)
        travelersErrorView.clearAnimation()
        travelersErrorView.alpha = 0f
        travelersErrorView.text = travelersErrorView.context.getString(AppResources.StringIds.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)
        travelersErrorView.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                travelersErrorView.visibility = View.VISIBLE
            }
        }).start()
    }

    /**
     * Holds the saved state of this view.
     */
    class SavedState : BaseSavedState {
        /**
         * Null when the parcel held no bundle; onRestoreInstanceState passes it to the delegate as
         * is.
         */
        val travelerCountsDelegateBundle: Bundle?
        val cabinClass: CabinType

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object: Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }

        constructor(state: Parcelable,
                    travelerCountsDelegateBundle: Bundle,
                    cabinClass: CabinType) : super(state) {
            this.travelerCountsDelegateBundle = travelerCountsDelegateBundle
            this.cabinClass = cabinClass
        }

        /**
         * Reads must follow the order of writeToParcel: superclass state, then the counts bundle,
         * then the enum.
         */
        constructor(source: Parcel) : super(source) {
            travelerCountsDelegateBundle = source.readBundle(Bundle::class.java.classLoader)
            // Throws if the parcel holds no cabin class.
            cabinClass = ParcelUtils.readEnum(source, CabinType::class.java)!!
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(travelerCountsDelegateBundle)
            ParcelUtils.writeEnum(out, cabinClass)
        }
    }

}
