/*
 * Drives a traveler-count picker for flight search, with one row per passenger type and each row
 * holding its label, age range, count and enabled states for its minus and plus buttons. Every
 * count lives in a single TravelerCounts object. Each button click changes that object and then
 * calls resetTravelerCounts, which copies every count, the warning text and all fourteen button
 * states into the LiveData fields. Rows read these fields through the PtcViewModel bundles
 * returned by the getters. Cancel closes the dialog with no result, and Done sends the current
 * TravelerCounts through a single-shot event.
 */
package com.pelratra.android.frontdoor.searchforms.flight.parameters

import android.app.Application
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.passengers.PtcRangeRepository
import app.passengers.asPtcConfig
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.server.model.business.FlightsPTCRange
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PassengerType
import com.pelratra.android.elvavo.params.ptc.TravelerCounts
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import server.ServerConfigProvider

class PtcSelectionViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
    serverMonitor: ServerConfigProvider,
    private val ptcRangeProvider: PtcRangeRepository,
) : BaseViewModel(app) {

    /**
     * Server-supplied ranges keyed by the code of a passenger type's config; they are read only
     * when the dynamic feature flag is off, and a missing key or a null entry falls back to local
     * string resources.
     */
    private val ptcRanges: Map<String, FlightsPTCRange?> = serverMonitor.serverConfig().flights.ptcRanges

    /**
     * Single-shot events consumed by the host dialog; closeDialogWithSelectedTravelersCommand
     * carries the chosen counts, the other two carry no data.
     */
    val closeDialogCommand = SingleLiveEvent<Unit>()
    val closeDialogWithSelectedTravelersCommand = SingleLiveEvent<TravelerCounts>()
    val requestFocusOnStudentValidationWarningLayout = SingleLiveEvent<Unit>()

    /**
     * Chooses which adult passenger type supplies the adult row's label and age range, based on
     * whether seniors are offered as a separate row.
     */
    private val adultType = if (applicationSettings.isEnableSeniorForPTC) PassengerType.ADULTS else PassengerType.ADULTS_NO_SENIORS
    /**
     * Display strings for each row's count, filled by setPtcValues rather than bound to
     * TravelerCounts directly.
     */
    private val adultsCount = MutableLiveData<String>()
    private val studentsCount = MutableLiveData<String>()
    private val seniorsCount = MutableLiveData<String>()
    private val youthCount = MutableLiveData<String>()
    private val childCount = MutableLiveData<String>()
    private val seatInfantCount = MutableLiveData<String>()
    private val lapInfantCount = MutableLiveData<String>()

    /**
     * These starting enabled values are replaced by the resetTravelerCounts call at the end of
     * init, so they matter only before init finishes.
     */
    private val adultsDecrementButtonEnabled = MutableLiveData(true)
    private val adultsIncrementButtonEnabled = MutableLiveData(false)

    private val studentsDecrementButtonEnabled = MutableLiveData(true)
    private val studentsIncrementButtonEnabled = MutableLiveData(false)

    private val seniorsDecrementButtonEnabled = MutableLiveData(true)
    private val seniorsIncrementButtonEnabled = MutableLiveData(false)

    private val youthDecrementButtonEnabled = MutableLiveData(true)
    private val youthIncrementButtonEnabled = MutableLiveData(false)

    private val childDecrementButtonEnabled = MutableLiveData(true)
    private val childIncrementButtonEnabled = MutableLiveData(false)

    private val seatInfantDecrementButtonEnabled = MutableLiveData(true)
    private val seatInfantIncrementButtonEnabled = MutableLiveData(false)

    private val lapInfantDecrementButtonEnabled = MutableLiveData(true)
    private val lapInfantIncrementButtonEnabled = MutableLiveData(false)

    /**
     * Row visibility for seniors and students; init sets these to false when the matching setting
     * is off.
     */
    private val seniorsViewVisibility = MutableLiveData(true)
    private val studentsViewVisibility = MutableLiveData(true)

    /**
     * The warning starts hidden with empty text; setWarningMessage updates both fields together.
     */
    private val warningVisible = MutableLiveData(false)
    private val warningMessage = MutableLiveData<String>("")

    /**
     * Each listener passes what the TravelerCounts mutator returns to resetTravelerCounts as the
     * warning text, so a non-null result is shown as the warning. The listeners read
     * travelerCounts only when clicked, after init has assigned it.
     */
    private val onAdultsDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementAdults().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onAdultsIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementAdults().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }
    private val onStudentsDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementStudents().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    /**
     * Focus moves to the student warning only when the count is exactly 1 after the change, which
     * is a step from 0 to 1, when the verification warning first appears.
     */
    private val onStudentsIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementStudents().let(::resetTravelerCounts)
        if (travelerCounts.studentsCount.value == (1)) {
            requestFocusOnStudentValidationWarningLayout.call()
        }
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }
    private val onSeniorsDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementSeniors().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onSeniorsIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementSeniors().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }
    private val onYouthDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementYouths().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onYouthIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementYouths().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }
    private val onChildDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementChildren().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onChildIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementChildren().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }
    private val onSeatInfantDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementSeatInfants().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onSeatInfantIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementSeatInfants().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }

    private val onLapInfantDecrementButtonClicked = View.OnClickListener {
        travelerCounts.decrementLapInfants().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onDecrementTravelerTapped()
    }
    private val onLapInfantIncrementButtonClicked = View.OnClickListener {
        travelerCounts.incrementLapInfants().let(::resetTravelerCounts)
        FlightSearchParamsTracking.onIncrementTravelerTapped()
    }

    /**
     * Row bundles are built during property initialization, before init runs. Labels and age
     * ranges are computed once here, and only the LiveData fields passed in change afterwards.
     */
    private val adultsViewModel = PtcViewModel(
            populatePtcCategory(adultType),
            populatePtcAgeScope(adultType),
            adultsCount,
            adultsDecrementButtonEnabled,
            adultsIncrementButtonEnabled,
            onAdultsDecrementButtonClicked,
            onAdultsIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_ADULT_COUNT,
            R.string.ACCESSIBILITY_INCREASE_ADULT_COUNT
    )

    /**
     * Students and seniors pass their own visibility LiveData so init can hide the row; other rows
     * get a default visibility that stays true.
     */
    private val studentsViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.STUDENTS),
            populatePtcAgeScope(PassengerType.STUDENTS),
            studentsCount,
            studentsDecrementButtonEnabled,
            studentsIncrementButtonEnabled,
            onStudentsDecrementButtonClicked,
            onStudentsIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_STUDENTS_COUNT,
            R.string.ACCESSIBILITY_INCREASE_STUDENTS_COUNT,
            true,
            studentsViewVisibility
    )

    private val seniorsViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.SENIORS),
            populatePtcAgeScope(PassengerType.SENIORS),
            seniorsCount,
            seniorsDecrementButtonEnabled,
            seniorsIncrementButtonEnabled,
            onSeniorsDecrementButtonClicked,
            onSeniorsIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_SENIORS_COUNT,
            R.string.ACCESSIBILITY_INCREASE_SENIORS_COUNT,
            true,
            seniorsViewVisibility
    )

    private val youthViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.YOUTHS),
            populatePtcAgeScope(PassengerType.YOUTHS),
            youthCount,
            youthDecrementButtonEnabled,
            youthIncrementButtonEnabled,
            onYouthDecrementButtonClicked,
            onYouthIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_YOUTH_COUNT,
            R.string.ACCESSIBILITY_INCREASE_YOUTH_COUNT
    )

    private val childViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.CHILDREN),
            populatePtcAgeScope(PassengerType.CHILDREN),
            childCount,
            childDecrementButtonEnabled,
            childIncrementButtonEnabled,
            onChildDecrementButtonClicked,
            onChildIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_CHILDREN_COUNT,
            R.string.ACCESSIBILITY_INCREASE_CHILDREN_COUNT
    )

    private val seatInfantViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.SEAT_INFANTS),
            populatePtcAgeScope(PassengerType.SEAT_INFANTS),
            seatInfantCount,
            seatInfantDecrementButtonEnabled,
            seatInfantIncrementButtonEnabled,
            onSeatInfantDecrementButtonClicked,
            onSeatInfantIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_TODDLERS_COUNT,
            R.string.ACCESSIBILITY_INCREASE_TODDLERS_COUNT
    )

    /**
     * The lap-infant row passes false for the bottom separator, while every other row keeps it at
     * true.
     */
    private val lapInfantViewModel = PtcViewModel(
            populatePtcCategory(PassengerType.LAP_INFANTS),
            populatePtcAgeScope(PassengerType.LAP_INFANTS),
            lapInfantCount,
            lapInfantDecrementButtonEnabled,
            lapInfantIncrementButtonEnabled,
            onLapInfantDecrementButtonClicked,
            onLapInfantIncrementButtonClicked,
            R.string.ACCESSIBILITY_DECREASE_INFANTS_COUNT,
            R.string.ACCESSIBILITY_INCREASE_INFANTS_COUNT,
            false
    )

    /**
     * Assigned in init and replaced wholesale by setPtcParams; listeners and the done event always
     * use the current instance.
     */
    private lateinit var travelerCounts: TravelerCounts

    init {
        // Starts with a single adult. When a type is turned off in settings, its row is hidden and
        // any travelers of that type are moved into adults, so no hidden row keeps a count.
        travelerCounts = TravelerCounts(context, PTCParams.singleAdult())
        if (!applicationSettings.isEnableSeniorForPTC) {
            seniorsViewVisibility.value = false
            travelerCounts.transferSeniorsToAdults()
        }
        if (!applicationSettings.isEnableStudentForPTC) {
            studentsViewVisibility.value = false
            travelerCounts.transferStudentsToAdults()
        }
        // Passing null lets setWarningMessage decide the warning from the student count alone.
        resetTravelerCounts(null)
    }

    /**
     * Used for the adult, student and senior rows only. Minus is enabled only while the row is
     * above zero and majorsCount is above 1. For example, 2 adults with majorsCount 2 gives true,
     * while 1 adult with majorsCount 1 gives false.
     */
    private fun checkDecrementButton(count: Int): Boolean {
        return count > 0 && travelerCounts.majorsCount > 1
    }

    /**
     * With the dynamic flag on, the text comes from the range repository. Otherwise it is the
     * server range description, falling back to the type's default age-scope string when the key,
     * the entry or its description is missing.
     */
    private fun populatePtcAgeScope(ptcType: PassengerType): String {
        return if (appConfig.Feature_Dynamic_PTC()) {
            ptcRangeProvider.getRange(ptcType).description(context).toString()
        } else {
            val config = ptcType.asPtcConfig()

            ptcRanges[config.code]?.description ?: getString(config.defaultAgeScopeId)
        }
    }

    /**
     * Same source choice as populatePtcAgeScope, but it returns the label, and the fallback is the
     * type's uppercase label string.
     */
    private fun populatePtcCategory(ptcType: PassengerType): String {
        return if (appConfig.Feature_Dynamic_PTC()) {
            ptcRangeProvider.getRange(ptcType).label(context).toString()
        } else {
            val config = ptcType.asPtcConfig()
            ptcRanges[config.code]?.label ?: getString(config.uppercaseLabelStringId)
        }
    }

    /**
     * Recomputes every displayed value from travelerCounts after each change. Because all four
     * steps run every time, one click can change the enabled state of other rows, for example
     * through majorsCount.
     */
    private fun resetTravelerCounts(errorMessage: String?) {
        setPtcValues()
        setWarningMessage(errorMessage)
        setDecrementButtons()
        setIncrementButtons()
    }

    private fun resetWarning(message: String, shouldShow: Boolean) {
        warningMessage.value = message
        warningVisible.value = shouldShow
    }

    /**
     * Youth, child and infant minus buttons depend only on their own count being above zero; they
     * are not held back by majorsCount.
     */
    private fun setDecrementButtons() {
        adultsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.adultsCount.value)
        studentsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.studentsCount.value)
        seniorsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.seniorsCount.value)

        youthDecrementButtonEnabled.value = travelerCounts.youthsCount.value > 0
        childDecrementButtonEnabled.value = travelerCounts.childrenCount.value > 0
        seatInfantDecrementButtonEnabled.value = travelerCounts.seatInfantsCount.value > 0
        lapInfantDecrementButtonEnabled.value = travelerCounts.lapInfantsCount.value > 0
    }

    /**
     * Plus is enabled below 9 for adults, students and seniors, and below 7 for youths, children
     * and both infant types. Each check looks only at its own row, so with adults at 9 only the
     * adult plus is disabled.
     */
    private fun setIncrementButtons() {
        adultsIncrementButtonEnabled.value = travelerCounts.adultsCount.value < 9
        studentsIncrementButtonEnabled.value = travelerCounts.studentsCount.value < 9
        seniorsIncrementButtonEnabled.value = travelerCounts.seniorsCount.value < 9

        youthIncrementButtonEnabled.value = travelerCounts.youthsCount.value < 7
        childIncrementButtonEnabled.value = travelerCounts.childrenCount.value < 7
        seatInfantIncrementButtonEnabled.value = travelerCounts.seatInfantsCount.value < 7
        lapInfantIncrementButtonEnabled.value = travelerCounts.lapInfantsCount.value < 7
    }

    private fun setPtcValues() {
        adultsCount.value = travelerCounts.adultsCount.value.toString()
        seniorsCount.value = travelerCounts.seniorsCount.value.toString()
        studentsCount.value = travelerCounts.studentsCount.value.toString()

        youthCount.value = travelerCounts.youthsCount.value.toString()
        childCount.value = travelerCounts.childrenCount.value.toString()
        seatInfantCount.value = travelerCounts.seatInfantsCount.value.toString()
        lapInfantCount.value = travelerCounts.lapInfantsCount.value.toString()
    }

    /**
     * An explicit error wins. Otherwise any student count above zero shows the verification text.
     * Failing both, the warning is hidden with empty text, so an error from one click is cleared
     * by the next click that returns null.
     */
    private fun setWarningMessage(errorMessage: String?) {
        when {
            errorMessage != null ->
                resetWarning(errorMessage, true)
            travelerCounts.studentsCount.value > 0 ->
                resetWarning(context.getString(R.string.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION), true)
            else -> resetWarning("", false)
        }
    }

    /**
     * Returns the mutable LiveData object itself, so the bound view shares the same object this
     * class writes to.
     */
    fun getWarningMessage(): MutableLiveData<String> {
        return warningMessage
    }

    fun getWarningVisible(): MutableLiveData<Boolean> {
        return warningVisible
    }

    fun onCancelButtonClicked() {
        closeDialogCommand.call()
    }

    /**
     * Posts the travelerCounts reference itself, not a copy; setPtcParams replaces that reference
     * instead of changing the object that was sent.
     */
    fun onDoneButtonClicked() {
        closeDialogWithSelectedTravelersCommand.value = travelerCounts
        FlightSearchParamsTracking.onTravelersApplyTapped()
    }

    fun getStudentsViewModel() = studentsViewModel

    fun getAdultsViewModel() = adultsViewModel

    fun getChildViewModel() = childViewModel

    fun getYouthViewModel() = youthViewModel

    fun getSeatInfantViewModel() = seatInfantViewModel

    fun getLapInfantViewModel() = lapInfantViewModel

    fun getSeniorsViewModel() = seniorsViewModel

    /**
     * Rebuilds the counts from the given parameters and applies the same transfers into adults as
     * init, leaving row visibility as init set it. The transfers must run before
     * resetTravelerCounts so the displayed counts already include them.
     */
    fun setPtcParams(ptcParams: AbstractPTCParams) {
        travelerCounts = TravelerCounts(context, ptcParams)
        if (!applicationSettings.isEnableSeniorForPTC) {
            travelerCounts.transferSeniorsToAdults()
        }
        if (!applicationSettings.isEnableStudentForPTC) {
            travelerCounts.transferStudentsToAdults()
        }
        resetTravelerCounts(null)
    }

    /**
     * Per-row state handed to the view. The count is a display string, the two button states and
     * visibility are observable, and the content descriptions are string resource ids for the
     * minus and plus buttons. When visibility is not passed, each instance gets its own LiveData
     * set to true.
     */
    data class PtcViewModel(
            val ptcCategory: String,
            val ptcAgeScope: String,
            val count: MutableLiveData<String>,
            val decrementButtonEnabled: MutableLiveData<Boolean>,
            val incrementButtonEnabled: MutableLiveData<Boolean>,
            val decrementButtonClick: View.OnClickListener,
            val incrementButtonClick: View.OnClickListener,
            @StringRes val decreaseButtonContentDescription: Int,
            @StringRes val increaseButtonContentDescription: Int,
            val bottomSeparatorVisibility: Boolean = true,
            val visibility: MutableLiveData<Boolean> = MutableLiveData(true)
    )
}
