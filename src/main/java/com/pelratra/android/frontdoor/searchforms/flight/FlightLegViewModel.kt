/*
 * Holds the state and view-facing LiveData for one flight leg of the search form: origin,
 * destination, departure and optional return dates with flexibility options, and the trip type.
 * Callers push new data through updateOrigin, updateDestination, updateDates and updatePageType.
 * Each one assigns the plain property and then reruns update* helpers that rewrite texts, hints,
 * colors and visibility LiveData. useSmartyAdapterPage picks one of two modes: focusing an airport
 * field either shows an inline result list inside the leg, or a click dispatches an intent command
 * that opens a separate picker screen. Focus is tracked twice, once in the
 * originHasFocus/destinationHasFocus flags that the helpers read and once in the LiveFocus values
 * the view observes, so the flags must be set before the helpers run.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Application
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.datetime.epochMillisFromLocalDate
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.calendar.utilities.earliestPossibleDepartureDateForDatePicker
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.getColorError
import com.pelratra.android.frontdoor.searchforms.getHintColorNormal
import com.pelratra.android.frontdoor.searchforms.getHintColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getIconColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getTextColorSecondaryV3
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.smarty.NearbyAirportsConfig
import com.pelratra.android.smarty.SmartyResultsAdapter
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.FlightSearchIntentBuilder
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import keyboard.ClearFocus
import keyboard.ShowKeyboard
import action.ActionDispatcher
import dispatch.ActionDispatcher as EventDispatcher
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Constructor callbacks hand leg events back to the owning form: selection, swap completion,
 * removal, result-adapter setup and opening the calendar.
 */
class FlightLegViewModel(
    app: Application,
    index: Int,
    var origin: FlightSearchAirportParams?,
    var destination: FlightSearchAirportParams?,
    var departureDate: LocalDate,
    var departureFlex: DatePickerFlexibleDateOption,
    var returnDate: LocalDate?,
    var returnFlex: DatePickerFlexibleDateOption?,
    var pageType: TripType,
    val smartyAdapter: SmartyResultsAdapter,
    private val autoFocusDestination: Boolean,
    isDatesVisible: Boolean,
    private val onFlightSelected: (FlightLegViewModel, Boolean) -> Unit,
    private val onOriginDestinationSwapped: () -> Unit,
    private val onCloseClick: (FlightLegViewModel) -> Unit,
    private val setupAdapterForOrigin: (NearbyAirportsConfig) -> Unit,
    private val setupAdapterForDestination: (NearbyAirportsConfig) -> Unit,
    private val onDatesClicked: (flightLegViewModel: FlightLegViewModel, viewModel: FlightDateSelectorViewModel) -> Unit,
    private val actionDispatcher: ActionDispatcher,
    private val eventDispatcher: EventDispatcher<FlightFormEvent>,
    private val appConfig: AppFeatureConfig,
    private val i18NUtils: I18NUtils,
    private val forceSmartyAdapterPage: Boolean,
    private val smartyFlightLauncher: FlightSearchIntentBuilder,
) : BaseViewModel(app) {

    companion object {
        private val ORIGIN_HINT = AppResources.StringResources.SMARTY_HINT_FLIGHT_SEARCH_ORIGIN
        private val ORIGIN_HINT_FOCUSED = AppResources.StringResources.SMARTY_HINT_FLIGHT_SEARCH_ORIGIN_FOCUSED
        private val DESTINATION_HINT = AppResources.StringResources.SMARTY_HINT_FLIGHT_SEARCH_DESTINATION
        private val DESTINATION_HINT_FOCUSED = AppResources.StringResources.SMARTY_HINT_FLIGHT_SEARCH_DESTINATION_FOCUSED
        /**
         * Height used whenever no airport field has focus; the expanded height is maxHeight.
         */
        private const val DEFAULT_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * Milliseconds between raising a field's focus LiveData on click and dispatching
         * ShowKeyboard.
         */
        private const val ON_CLICK_KEYBOARD_APPEARANCE_DELAY = 50L
    }

    /**
     * Overwritten on every layout change with the measured height of the view's grandparent;
     * applied to height while a field has focus in the inline mode.
     */
    private var maxHeight = DEFAULT_HEIGHT
    /**
     * Read by the update* helpers and by the focus and text queries; kept alongside
     * destinationLiveFocus, which is what the view observes.
     */
    var destinationHasFocus = false
    var originHasFocus = false
    /**
     * Reset to false each time the field gains focus and set by setInputChange, so it reports
     * typing since the last focus.
     */
    private var originHasChanged = false
    private var destinationHasChanged = false
    /**
     * Marks a hide done by hideTemporarily, so showTemporarilyHidden reveals only legs it hid
     * itself.
     */
    private var temporaryHidden = false
    /**
     * Guards the one-time auto-focus in onLayoutUpdateListener; it is shared by every listener
     * that method returns.
     */
    private var viewLaidOut = false

    /**
     * Zero-based position; the header text shows the value plus one, so index 0 displays leg 1.
     */
    var index: Int = index
        set(value) {
            field = value
            title.value = getString(AppResources.StringResources.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, value + 1)
        }

    /**
     * Patterns come from string resources, so date formats follow the app's localized text; this
     * one is used when useSmartyAdapterPage is false.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        getString(AppResources.StringResources.WEEKDAY_COMMA_MONTH_DAY)
    )
    /**
     * Fills the flexibility slot with the weekday when useSmartyAdapterPage is true and no
     * flexible option is shown.
     */
    private val dayOfWeekFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        getString(AppResources.StringResources.SHORT_DAY_OF_WEEK)
    )
    private val dateTimeFormatterV3: DateTimeFormatter = DateTimeFormatter.ofPattern(
        getString(AppResources.StringResources.DAY_MONTH)
    )

    val deleteButtonEnabled = MutableLiveData(true)
    val originText = MutableLiveData("")
    val destinationText = MutableLiveData("")
    val originAirportCodeAndFullDisplayNameText = MutableLiveData("")
    /**
     * The accessibility text is the "where from" prompt only while the code-and-name text is
     * empty, and blank once an airport fills it.
     */
    val originAirportCodeAndFullDisplayNameTextContentDescription = originAirportCodeAndFullDisplayNameText.map {
        if (it.isNullOrEmpty()) {
            getString(AppResources.StringResources.ACCESSIBILITY_WHERE_FROM_CONTENT_DESCRIPTION)
        } else {
            ""
        }
    }
    val destinationAirportCodeAndFullDisplayNameText = MutableLiveData("")
    /**
     * Same rule as the origin version: the prompt appears only while no code-and-name text is set.
     */
    val destinationAirportCodeAndFullDisplayNameTextContentDescription = destinationAirportCodeAndFullDisplayNameText.map {
        if (it.isNullOrEmpty()) {
            getString(AppResources.StringResources.ACCESSIBILITY_WHERE_TO_CONTENT_DESCRIPTION)
        } else {
            ""
        }
    }
    val visible = MutableLiveData(true)
    /**
     * Seeded from the starting trip type and recomputed by updateHeaderVisibility.
     */
    val headerVisible = MutableLiveData(pageType.isMulticity)
    val smartyVisible = MutableLiveData(false)
    /**
     * Inverted by updateSmartyVisibility, showSmarty and hideSmarty, so the dates row hides
     * whenever the inline result list shows.
     */
    val datesVisible = MutableLiveData(isDatesVisible)
    val returnDateVisible = MutableLiveData(false)
    val departureRalviLorVisible = MutableLiveData(false)
    val returnRalviLorVisible = MutableLiveData(false)
    val swapButtonVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val originNearbyVisible = MutableLiveData(false)
    val destinationNearbyVisible = MutableLiveData(false)
    /**
     * Set to true by focusOrigin and focusDestination and never reset here.
     */
    val scrollToTop = MutableLiveData(false)
    val originLiveFocus = MutableLiveData(originHasFocus)
    val destinationLiveFocus = MutableLiveData(destinationHasFocus)
    val onStartSwapAnimation = SingleLiveEvent<Unit>()
    val onMultiCitySwitch = SingleLiveEvent<TripType>()

    /**
     * Error colors from highlightErrors stay until hideErrors writes these starting colors back.
     */
    val originIconColor = MutableLiveData(getIconColorNormal())
    val originTextColor =  MutableLiveData(getTextFormColorNormal())
    val originHintTextColor =  MutableLiveData(getHintTextFormColorNormal())
    val destinationIconColor =  MutableLiveData(getIconColorNormal())
    val destinationTextColor =  MutableLiveData(getTextFormColorNormal())
    val destinationHintTextColor =  MutableLiveData(getHintTextFormColorNormal())
    val datesIconColor =  MutableLiveData(getIconColorNormal())
    val datesTextColor =  MutableLiveData(getTextFormColorNormal())
    val ralviLorTextColor =  MutableLiveData(getTextColorSecondaryV3())

    val originHint = MutableLiveData(getString(ORIGIN_HINT))
    val destinationHint = MutableLiveData(getString(DESTINATION_HINT))
    val departureDateText = MutableLiveData("")
    val returnDateText = MutableLiveData("")
    val departureDateFlexText = MutableLiveData("")
    val returnDateFlexText = MutableLiveData("")
    /**
     * Same header text that the index setter rebuilds, computed once from the constructor index.
     */
    val title = MutableLiveData(getString(AppResources.StringResources.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, index + 1))
    val height = MutableLiveData(DEFAULT_HEIGHT)


    /**
     * The text and hint color helpers choose the V3 colors when useSmartyAdapterPage is true;
     * hideErrors calls them again, so errors reset to the same mode-specific colors.
     */
    private fun getTextFormColorNormal(): Int = when {
        useSmartyAdapterPage -> getTextColorNormalV3()
        else -> getTextColorNormal()
    }

    private fun getHintTextFormColorNormal(): Int = when {
        useSmartyAdapterPage -> getHintColorNormalV3()
        else -> getHintColorNormal()
    }

    /**
     * Recomputed when any of its three sources changes: the changed source passes its new value
     * and the other two are read from their current values. Example: text "A", code text "B" and
     * nearby visible give "A, B, <nearby label>"; blank parts are dropped.
     */
    val originLayoutContentDesc = MediatorLiveData<String>().apply {
        addSource(originText) { text ->
            updateOriginContentDesc(text, originAirportCodeAndFullDisplayNameText.value, originNearbyVisible.value)
        }
        addSource(originAirportCodeAndFullDisplayNameText) { airportCodeAndFullDisplayName ->
            updateOriginContentDesc(originText.value, airportCodeAndFullDisplayName, originNearbyVisible.value)
        }
        addSource(originNearbyVisible) { nearbyVisible ->
            updateOriginContentDesc(originText.value,  originAirportCodeAndFullDisplayNameText.value, nearbyVisible)
        }
    }

    /**
     * Mirrors originLayoutContentDesc for the destination field, with the same three sources and
     * the same joining.
     */
    val destinationLayoutContentDesc = MediatorLiveData<String>().apply {
        addSource(destinationText) { destination ->
            updateDestinationContentDesc(destination, destinationAirportCodeAndFullDisplayNameText.value, destinationNearbyVisible.value)
        }
        addSource(destinationAirportCodeAndFullDisplayNameText) { airportCodeAndFullDisplayName ->
            updateDestinationContentDesc(destinationText.value, airportCodeAndFullDisplayName, destinationNearbyVisible.value)
        }
        addSource(destinationNearbyVisible) { nearbyVisible ->
            updateDestinationContentDesc(destinationText.value, destinationAirportCodeAndFullDisplayNameText.value, nearbyVisible)
        }
    }

    /**
     * Clears focus on a press or drag over the list, and returns false so the list still scrolls
     * and handles the touch.
     */
    val onListTouchListener = View.OnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_MOVE
        ) {
            actionDispatcher.dispatch(ClearFocus)
        }
        false
    }

    /**
     * Forwards each touch to the parent view and still returns false, so the edit text handles the
     * event as well.
     */
    val editTextTouchListener = View.OnTouchListener { v, event ->
        (v.parent as View).onTouchEvent(event)
        false
    }

    /**
     * Placed after every LiveData initializer above it, because these helpers write into those
     * fields; they fill the texts, hints and visibilities from the constructor values.
     */
    init {
        updateSwapButtonVisibility()
        updateDatesText()
        updateNearbyLabelsVisibility()
        updateOriginField()
        updateDestinationField()
    }

    /**
     * Returns forceSmartyAdapterPage. Every split between the two form modes reads this getter:
     * colors, date formats, field titles, and whether focus shows the inline list or a click opens
     * a separate screen.
     */
    private val useSmartyAdapterPage: Boolean
        get() {
            with(appConfig) {
                Feature_AA_Android_Client()
            }
            return forceSmartyAdapterPage
        }

    /**
     * Dispatches ClearFocus only when origin is not focused either, so dropping one field's flag
     * does not remove focus from the other.
     */
    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false
        if (!originHasFocus) {
            actionDispatcher.dispatch(ClearFocus)
        }
    }

    /**
     * Counterpart of clearDestinationFocus: the global ClearFocus goes out only if the destination
     * does not hold focus.
     */
    private fun clearOriginFocus() {
        originHasFocus = false
        originLiveFocus.value = false
        if (!destinationHasFocus) {
            actionDispatcher.dispatch(ClearFocus)
        }
    }

    /**
     * The hint is computed from the current text before the text is cleared, so a field that had a
     * value shows an empty hint rather than the focused prompt. The result adapter is then set up
     * with the nearby option matching the current destination.
     */
    private fun focusDestination() {
        updateDestinationHint(destinationText.value)
        setDestinationText("")
        onFlightSelected(this, true)
        setupAdapterForDestination(getNearbyAirportsConfig(destination))
        scrollToTop.value = true

        FlightSearchParamsTracking.onFlightDestinationTapped(pageType)
    }

    private fun focusOrigin() {
        updateOriginHint(originText.value)
        setOriginText("")
        onFlightSelected(this, true)
        setupAdapterForOrigin(getNearbyAirportsConfig(origin))
        scrollToTop.value = true

        FlightSearchParamsTracking.onFlightOriginTapped(pageType)
    }

    /**
     * Prechecked only when the params exist and isIncludeNearbyAirports is exactly true; a null
     * airport gives ENABLED_UNCHECKED.
     */
    private fun getNearbyAirportsConfig(searchParams: FlightSearchAirportParams?) = when {
        searchParams?.isIncludeNearbyAirports == true -> NearbyAirportsConfig.ENABLED_PRECHECKED
        else -> NearbyAirportsConfig.ENABLED_UNCHECKED
    }

    private fun setDestinationAirportCodeAndFullDisplayNameText(text: String) {
        destinationAirportCodeAndFullDisplayNameText.value = text
    }

    private fun setOriginAirportCodeAndFullDisplayNameText(text: String) {
        originAirportCodeAndFullDisplayNameText.value = text
    }

    /**
     * Only the data is swapped here; it runs from onEndSwapAnimation, after onSwapClick has
     * started the animation event.
     */
    private fun swapOriginDestination() {
        val tmpOrigin = origin
        origin = destination
        destination = tmpOrigin
        updateOriginField()
        updateDestinationField()

        // Focus follows the field that now holds the moved value. Only the other field's LiveData
        // is raised; its flag is set to true only in the focus-change listeners or in
        // updateOrigin.
        if (originHasFocus) {
            originHasFocus = false
            destinationLiveFocus.value = true
        } else if (destinationHasFocus) {
            destinationHasFocus = false
            originLiveFocus.value = true
        }

        updateNearbyLabelsVisibility()

        onOriginDestinationSwapped()

        FlightSearchParamsTracking.onOriginDestinationSwap()
    }

    private fun updateDatesText() {
        updateDepartureDate()
        updateReturnDate()
    }

    /**
     * Text, formatter and flexibility label all switch on useSmartyAdapterPage; the flexibility
     * line is hidden first so that every call starts from a known state.
     */
    private fun updateDepartureDate() {
        departureDateText.value = if (useSmartyAdapterPage)
            dateTimeFormatterV3.format(departureDate)
        else
            dateTimeFormatter.format(departureDate)

        val departureDateFlex = if (useSmartyAdapterPage)
            getString(departureFlex.displayStringIdV3)
        else
            getString(departureFlex.displayStringId)

        departureRalviLorVisible.value = false
        // A flexible option is shown only outside multicity; otherwise the weekday is shown when
        // useSmartyAdapterPage is true. In the remaining case the old flex text is left but stays
        // hidden.
        if (departureFlex.isFlexible && !pageType.isMulticity) {
            departureDateFlexText.value = departureDateFlex
            departureRalviLorVisible.value = true
        } else if (useSmartyAdapterPage) {
            departureDateFlexText.value = dayOfWeekFormatter.format(departureDate)
            departureRalviLorVisible.value = true
        }
    }

    private fun updateDestinationAirportCodeAndDisplayDetails() {
        val airportCode = destination?.airportCode.orEmpty()
        // Keeps everything after the first comma of displayName, trimmed: "X, Y, Z" gives "Y, Z".
        // A name with no comma gives an empty result.
        val airportName = destination?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim().orEmpty()

        // Both parts go through the combined string resource; if only the code is present the code
        // is used alone; otherwise the result is the name part, which may be empty.
        val finalText = when {
            airportCode.isNotEmpty() && airportName.isNotEmpty() -> getString(
                AppResources.StringResources.AIRPORT_CODE_AND_FULL_DESTINATION_NAME,
                airportCode,
                airportName
            )
            airportCode.isNotEmpty() -> airportCode
            else -> airportName
        }

        setDestinationAirportCodeAndFullDisplayNameText(finalText)
    }

    private fun updateDestinationContentDesc(destinationText: String?, codeAndFullName: String?, nearbyVisible: Boolean?) {
        val contentDescBuilder = listOfNotNull(
            destinationText.takeUnless { it.isNullOrBlank() },
            codeAndFullName.takeUnless { it.isNullOrBlank() },
            getString(AppResources.StringResources.FLIGHT_SEARCH_FORM_NEARBY_AIRPORT_LABEL_V3).takeIf { nearbyVisible == true }
        )

        this.destinationLayoutContentDesc.value = contentDescBuilder.joinToString(", ")
    }

    /**
     * Picks the visible title and then derives the hint from it, so an empty title brings back a
     * prompt hint.
     */
    private fun updateDestinationField() {
        val destinationTitle = when {
            // In the useSmartyAdapterPage mode, the code-and-name line is refreshed and the title
            // is the text before the first comma of cheddarSearchFormName.
            useSmartyAdapterPage -> {
                updateDestinationAirportCodeAndDisplayDetails()
                destination?.cheddarSearchFormName?.split(",")?.getOrNull(0)?.trim().orEmpty()
            }
            // For rail locations with a short name, the combined name-and-city string is set as
            // text and hint, and the return skips the shared assignment below.
            destination?.isLocationTypeRail == true && !destination?.shortDisplayName.isNullOrEmpty()  -> i18NUtils.getString(
                AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                destination?.shortDisplayName,
                destination?.cityName.orEmpty()
            ).also {
                setDestinationText(it)
                updateDestinationHint(it)
                return
            }
            destination?.isLocationTypeRail == true -> destination?.cityName.orEmpty()
            else -> destination?.cheddarSearchFormName.orEmpty()
        }

        setDestinationText(destinationTitle)
        updateDestinationHint(destinationTitle)
    }

    /**
     * A non-empty title blanks the hint; an empty one shows the focused or unfocused prompt,
     * depending on destinationHasFocus at call time.
     */
    private fun updateDestinationHint(destinationTitle: String?) {
        destinationHint.value = when {
            destinationTitle.isNullOrEmpty() -> i18NUtils.getString(if (destinationHasFocus) DESTINATION_HINT_FOCUSED else DESTINATION_HINT)
            else -> ""
        }
    }

    /**
     * With useSmartyAdapterPage the header depends only on the trip type; otherwise a multicity
     * header also hides while either airport field has focus.
     */
    private fun updateHeaderVisibility() {
        headerVisible.value = when {
            useSmartyAdapterPage -> pageType.isMulticity
            else -> pageType.isMulticity && !originHasFocus && !destinationHasFocus
        }
    }

    private fun updateNearbyLabelsVisibility() {
        // A nearby label shows only when its field is not focused and the airport asks for nearby
        // airports.
        originNearbyVisible.value = !originHasFocus && origin?.isIncludeNearbyAirports == true
        destinationNearbyVisible.value = !destinationHasFocus && destination?.isIncludeNearbyAirports == true
    }

    /**
     * Same derivation as updateDestinationAirportCodeAndDisplayDetails, applied to origin.
     */
    private fun updateOriginAirportCodeAndDisplayName() {
        val airportCode = origin?.airportCode.orEmpty()
        val airportName = origin?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim().orEmpty()

        val finalText = when {
            airportCode.isNotEmpty() && airportName.isNotEmpty() -> getString(
                AppResources.StringResources.AIRPORT_CODE_AND_FULL_DESTINATION_NAME,
                airportCode,
                airportName
            )
            airportCode.isNotEmpty() -> airportCode
            else -> airportName
        }

        setOriginAirportCodeAndFullDisplayNameText(finalText)
    }

    private fun updateOriginContentDesc(originText: String?, codeAndFullName: String?, nearbyVisible: Boolean?) {
        val contentDescBuilder = listOfNotNull(
            originText.takeUnless { it.isNullOrBlank() },
            codeAndFullName.takeUnless { it.isNullOrBlank() },
            getString(AppResources.StringResources.FLIGHT_SEARCH_FORM_NEARBY_AIRPORT_LABEL_V3).takeIf { nearbyVisible == true }
        )

        this.originLayoutContentDesc.value = contentDescBuilder.joinToString(", ")
    }

    /**
     * Mirrors updateDestinationField for origin, including the early return on the
     * rail-with-short-name branch.
     */
    private fun updateOriginField() {
        val originTitle = when {
            useSmartyAdapterPage  -> {
                updateOriginAirportCodeAndDisplayName()
                origin?.cheddarSearchFormName?.split(",")?.getOrNull(0)?.trim().orEmpty()
            }
            origin?.isLocationTypeRail == true && !origin?.shortDisplayName.isNullOrEmpty() -> i18NUtils.getString(
                AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                origin?.shortDisplayName,
                origin?.cityName.orEmpty()
            ).also {
                setOriginText(it)
                updateOriginHint(it)
                return
            }
            origin?.isLocationTypeRail == true -> origin?.cityName.orEmpty()
            else -> origin?.cheddarSearchFormName.orEmpty()
        }
        setOriginText(originTitle)
        updateOriginHint(originTitle)
    }

    private fun updateOriginHint(originTitle: String?) {
        originHint.value = when {
            originTitle.isNullOrEmpty() -> i18NUtils.getString(if (originHasFocus) ORIGIN_HINT_FOCUSED else ORIGIN_HINT)
            else -> ""
        }
    }

    private fun updateReturnDate() {
        // The local copy lets the null check smart-cast the mutable property.
        val returnDate = returnDate
        // Return fields show only for round trips that have a return date. Otherwise only the
        // visibility is turned off, and the old text and flex values stay.
        if (pageType.isRoundTrip && returnDate != null) {
            returnDateVisible.value = true
            returnDateText.value = if (useSmartyAdapterPage)
                dateTimeFormatterV3.format(returnDate)
            else
                dateTimeFormatter.format(returnDate)
            // With no returnFlex the label is empty and is not shown; the weekday fallback still
            // applies when useSmartyAdapterPage is true.
            val returnFlexText = returnFlex?.let {
                if (useSmartyAdapterPage) getString(it.displayStringIdV3) else getString(it.displayStringId)
            } ?: ""
            returnRalviLorVisible.value = false
            if (returnFlex?.isFlexible == true) {
                returnDateFlexText.value = returnFlexText
                returnRalviLorVisible.value = true
            } else if (useSmartyAdapterPage) {
                returnDateFlexText.value = dayOfWeekFormatter.format(returnDate)
                returnRalviLorVisible.value = true
            }

        } else {
            returnDateVisible.value = false
        }
    }

    private fun updateSmartyVisibility() {

        // The separate-screen mode never shows the inline list, so visibility and height are left
        // untouched.
        if (useSmartyAdapterPage) {
            return
        }

        smartyVisible.value = originHasFocus || destinationHasFocus

        @Suppress("RedundantIf")
        datesVisible.value = if (smartyVisible.value == true) false else true

        // Expands to maxHeight from the last layout pass while a field is focused; until a layout
        // has run, maxHeight is still WRAP_CONTENT.
        height.value = if (originHasFocus || destinationHasFocus) maxHeight else DEFAULT_HEIGHT
    }

    private fun updateSwapButtonVisibility() {
        // The swap button hides only when a destination is set that has no airport code.
        swapButtonVisible.value = destination == null || destination?.airportCode != null
    }

    /**
     * Focus flags are cleared first because the refresh helpers below read them.
     */
    fun collapse() {
        if (originHasFocus) {
            clearOriginFocus()
        }
        if (destinationHasFocus) {
            clearDestinationFocus()
        }

        updateSwapButtonVisibility()
        updateHeaderVisibility()
        updateSmartyVisibility()
        updateNearbyLabelsVisibility()
    }

    fun disableDeleteButton() {
        deleteButtonEnabled.value = false
    }

    fun enableDeleteButton() {
        deleteButtonEnabled.value = true
    }

    /**
     * Returns the text of whichever field has focus, preferring origin, and an empty string when
     * neither does.
     */
    fun getTextInSearchBox(): String {
        return when {
            originHasFocus -> originText.value
            destinationHasFocus -> destinationText.value
            else -> ""
        }.orEmpty()
    }

    fun hasFocus() = originHasFocus || destinationHasFocus

    /**
     * When neither field has focus this reports destinationHasChanged.
     */
    fun hasInputChanged() = if (originHasFocus) originHasChanged else destinationHasChanged

    fun hasTextInSearchBox(): Boolean {
        return (originHasFocus && !originText.value.isNullOrEmpty()) ||
            (destinationHasFocus && !destinationText.value.isNullOrEmpty())
    }

    fun hide() {
        visible.value = false
    }

    fun hideErrors() {
        originIconColor.value = getIconColorNormal()
        originTextColor.value = getTextFormColorNormal()
        originHintTextColor.value = getHintTextFormColorNormal()
        destinationIconColor.value = getIconColorNormal()
        destinationTextColor.value = getTextFormColorNormal()
        destinationHintTextColor.value = getHintTextFormColorNormal()
        datesIconColor.value = getIconColorNormal()
        datesTextColor.value = getTextFormColorNormal()
        ralviLorTextColor.value = getTextColorSecondaryV3()
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun hideSmarty() {
        smartyVisible.value = false
        datesVisible.value = true
    }

    /**
     * Does nothing on a leg that is already hidden, so a later showTemporarilyHidden will not
     * reveal a leg hidden through hide().
     */
    fun hideTemporarily() {
        if (visible.value == true) {
            visible.value = false
            temporaryHidden = true
        }
    }

    /**
     * Only paints errors; nothing is cleared here, so callers use hideErrors to reset colors.
     * Returns true when any of the three groups failed.
     */
    fun highlightErrors(nextFlightDeparture: LocalDate?): Boolean {
        var errors = false
        val tmpOrigin = origin
        val originCode = tmpOrigin?.airportCode
        val destinationCode = destination?.airportCode
        // Origin fails when it is missing, has no code, or matches the destination code. Example:
        // both codes "ABC" turns both fields red; the destination check below fails on the same
        // match.
        if (tmpOrigin == null || (originCode == destinationCode || originCode == null)) {
            errors = true
            originIconColor.value = getColorError()
            originTextColor.value = getColorError()
            originHintTextColor.value = getColorError()

        }
        if (destination == null || destinationCode == originCode) {
            errors = true
            destinationIconColor.value = getColorError()
            destinationTextColor.value = getColorError()
            destinationHintTextColor.value = getColorError()
        }

        // Dates fail when departure is before today, the return precedes departure, or the next
        // leg's departure, passed in by the caller, precedes this one.
        if (departureDate.isBefore(LocalDate.now()) ||
           (returnDate != null && returnDate!!.isBefore(departureDate)) ||
           (nextFlightDeparture != null && nextFlightDeparture.isBefore(departureDate))) {
            errors = true
            datesIconColor.value = getColorError()
            datesTextColor.value = getColorError()
            ralviLorTextColor.value = getColorError()
        }

        return errors
    }

    fun isEmpty(): Boolean {
        return origin == null && destination == null
    }

    fun onCloseClick() {
        onCloseClick.invoke(this)
        FlightSearchParamsTracking.onMulticityRemoveLegTapped()
    }

    /**
     * Builds calendar parameters from the current leg and gives a fresh
     * FlightDateSelectorViewModel to onDatesClicked.
     */
    fun onDatesClick() {
        val isOneWayOrMultiCity = pageType.isOneWay || pageType.isMulticity
        val originAirportCode = origin?.airportCode
        val destinationAirportCode = destination?.airportCode
        // The request object is built only when both airport codes are known.
        val flightBuzzRequest = if (originAirportCode == null || destinationAirportCode == null) {
            null
        } else {
            FlightBuzzRequest(originAirportCode, destinationAirportCode, isOneWayOrMultiCity)
        }
        val returnText = getString(AppResources.StringResources.CALENDAR_RETURN_LABEL)
        val startDateInMillis = departureDate.epochMillisFromLocalDate()
        // Without a return date the end equals the start, so a one-way range spans a single day.
        val endDateInMillis = if (returnDate != null) {
            returnDate!!.epochMillisFromLocalDate()
        } else {
            departureDate.epochMillisFromLocalDate()
        }
        val isFlightMulticity = pageType.isMulticity
        val departFlexValue = departureFlex
        val returnFlexValue = returnFlex
        // The second flex value falls back to the departure flex when no return flex is set.
        val returnOrDepartFlexibleDate = returnFlexValue ?: departFlexValue
        val flightLowFareDate = origin?.let {
            it.earliestPossibleDepartureDateForDatePicker
        }
        val googleAnalyticsKeyForCalendar = pageType.googleAnalyticsKey
        val parameters = FlightDateSelectorParameters(
            startDateInMillis, endDateInMillis, originAirportCode, destinationAirportCode, isOneWayOrMultiCity, -1, isFlightMulticity,
            returnText, flightBuzzRequest, departFlexValue, returnOrDepartFlexibleDate, flightLowFareDate, googleAnalyticsKey = googleAnalyticsKeyForCalendar
        )

        onFlightSelected(this, false)
        val isColorA11yEnabled = appConfig.Feature_Flight_Calendar_A11Y_Color()
        val flightCalendarViewModel = FlightDateSelectorViewModel(parameters, isColorA11yEnabled, "frontdoor")
        onDatesClicked.invoke(this, flightCalendarViewModel)

        FlightSearchParamsTracking.onFlightDatesTapped(pageType)
    }

    /**
     * With useSmartyAdapterPage the click dispatches an intent command for a separate destination
     * screen and skips the inline focus path.
     */
    fun onDestinationClick() {
        if (useSmartyAdapterPage) {
            onFlightSelected(this, false)
            FlightSearchParamsTracking.onFlightDestinationTapped(pageType)
            val intent = smartyFlightLauncher.buildIntentForDestination(true, pageType, origin, destination, departureDate, returnDate, true)
            eventDispatcher.dispatch(OpenSmartyDestinationCommand(intent))
            return
        }
        // Raising the focus value lets the view focus the field, which triggers
        // onDestinationFocusChange; the keyboard request is posted to run at least the delay
        // later.
        destinationLiveFocus.value = true
        Handler().postDelayed({
            actionDispatcher.dispatch(ShowKeyboard)
        }, ON_CLICK_KEYBOARD_APPEARANCE_DELAY)
    }

    fun onEndSwapAnimation() {
        swapOriginDestination()
    }

    /**
     * Each layout pass refreshes maxHeight; the rest runs only on the first pass seen by any
     * listener from this method, because viewLaidOut is shared.
     */
    fun onLayoutUpdateListener (): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { v: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            maxHeight = (v.parent.parent as View).measuredHeight
            if (viewLaidOut) return@OnLayoutChangeListener
            viewLaidOut = true
            // The focus value is posted to the handler's queue, and the keyboard request is posted
            // with a 600 ms delay.
            if (autoFocusDestination) {
                Handler().post {
                    destinationLiveFocus.value = true
                }
                Handler().postDelayed({
                    actionDispatcher.dispatch(ShowKeyboard)
                }, 600)
            }
        }
    }

    /**
     * Origin counterpart of onDestinationClick; the origin intent is built from the trip type and
     * the current origin only.
     */
    fun onOriginClick() {
        if (useSmartyAdapterPage) {
            onFlightSelected(this, false)
            FlightSearchParamsTracking.onFlightOriginTapped(pageType)
            val intent = smartyFlightLauncher.buildIntentForOrigin(true, pageType, origin)
            eventDispatcher.dispatch(OpenSmartyOriginCommand(intent))
            return
        }

        originLiveFocus.value = true
        Handler().postDelayed({
            actionDispatcher.dispatch(ShowKeyboard)
        }, ON_CLICK_KEYBOARD_APPEARANCE_DELAY)
    }

    /**
     * Starts only the animation event; the values swap when onEndSwapAnimation is called.
     */
    fun onSwapClick() {
        onStartSwapAnimation.call()
    }

    /**
     * Reacts only to gaining focus in the inline mode. Flags are set before the update helpers
     * that read them; focusOrigin then clears the origin text for typing, and unFocusDestination
     * rebuilds the destination text from its stored airport.
     */
    val onOriginFocusChange = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
        if (!useSmartyAdapterPage && hasFocus) {
            originHasFocus = true
            destinationHasFocus = false
            originHasChanged = false
            updateHeaderVisibility()
            updateSmartyVisibility()
            updateSwapButtonVisibility()
            updateNearbyLabelsVisibility()
            focusOrigin()
            unFocusDestination()
        }
    }

    /**
     * Destination counterpart of onOriginFocusChange: focusing the destination resets the origin
     * field from its stored airport.
     */
    val onDestinationFocusChange = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
        if (!useSmartyAdapterPage && hasFocus) {
            destinationHasFocus = true
            originHasFocus = false
            destinationHasChanged = false
            updateHeaderVisibility()
            updateSmartyVisibility()
            updateSwapButtonVisibility()
            updateNearbyLabelsVisibility()
            focusDestination()
            unFocusOrigin()
        }
    }

    fun setDestinationText(destinationText: String) {
        this.destinationText.value = destinationText
    }

    fun setOriginText(originText: String) {
        this.originText.value = originText
    }

    /**
     * Marks the destination whenever origin lacks focus, even when neither field is focused.
     */
    fun setInputChange() {
        if (originHasFocus) {
            originHasChanged = true
        } else {
            destinationHasChanged = true
        }
    }

    /**
     * Multicity legs use exact dates with no return flexibility, and a destination without an
     * airport code is dropped and its field re-rendered.
     */
    fun setupForMulticity() {
        departureFlex = DatePickerFlexibleDateOption.EXACT
        returnFlex = null
        if (destination?.airportCode == null) {
            destination = null
            updateDestinationField()
        }
    }

    fun show() {
        visible.value = true
    }

    fun showProgress() {
        progressVisible.value = true
    }

    fun showSmarty() {

        if (useSmartyAdapterPage) {
            return
        }

        smartyVisible.value = true
        datesVisible.value = false
    }

    fun showTemporarilyHidden() {
        if (temporaryHidden) {
            visible.value = true
            temporaryHidden = false
        }
    }

    /**
     * Carries only departure date and flexibility; the return date and return flexibility are not
     * included.
     */
    fun toMulticityLeg(): MulticityFlightParams {
        return MulticityFlightParams(origin, destination, departureDate, departureFlex)
    }

    /**
     * Restores the displayed destination from the stored airport, dropping any partly typed text.
     */
    fun unFocusDestination() {
        updateDestinationHint(destinationText.value)
        updateDestinationField()
    }

    fun unFocusOrigin() {
        updateOriginHint(originText.value)
        updateOriginField()
    }

    fun updateAdapterForDestination() {
        setupAdapterForDestination(getNearbyAirportsConfig(destination))
    }

    fun updateDates(
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate?,
        returnFlex: DatePickerFlexibleDateOption?
    ) {
        this.departureDate = departureDate
        this.departureFlex = departureFlex
        this.returnDate = returnDate
        this.returnFlex = returnFlex
        updateDatesText()
    }

    /**
     * Focus is cleared by default before the field and visibilities refresh; pass clearFocus false
     * to keep the field focused.
     */
    fun updateDestination(newDestination: FlightSearchAirportParams?, clearFocus: Boolean = true) {
        destination = newDestination
        if (clearFocus) clearDestinationFocus()
        updateDestinationField()
        updateSwapButtonVisibility()
        updateHeaderVisibility()
        updateSmartyVisibility()
        updateNearbyLabelsVisibility()
    }

    fun updateOrigin(newOrigin: FlightSearchAirportParams?, clearFocus: Boolean = true) {
        origin = newOrigin
        if (clearFocus) clearOriginFocus()
        updateOriginField()
        // Move focus to the destination field while it is still empty
        if (destination == null && clearFocus) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
            actionDispatcher.dispatch(ShowKeyboard)
        } else {
            updateSwapButtonVisibility()
            updateHeaderVisibility()
            updateSmartyVisibility()
            updateNearbyLabelsVisibility()
        }
    }

    /**
     * Unlike updateOrigin, origin focus is always cleared and focus never moves to the
     * destination.
     */
    fun updateOriginFromDest(newOrigin: FlightSearchAirportParams?) {
        origin = newOrigin

        clearOriginFocus()

        updateOriginField()
        updateSwapButtonVisibility()
        updateHeaderVisibility()
        updateSmartyVisibility()
        updateNearbyLabelsVisibility()
    }

    /**
     * Emits the new type on every call, not only when it changes, then refreshes the header and
     * date texts that depend on it.
     */
    fun updatePageType(pageType: TripType) {
        this.pageType = pageType
        onMultiCitySwitch.value = pageType
        updateHeaderVisibility()
        updateDatesText()
    }
}
