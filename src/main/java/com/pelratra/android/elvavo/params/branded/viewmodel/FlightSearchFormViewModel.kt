/*
 * Turns the flight search parameters held by a FlightParamsDelegate into bindable text, colors and
 * visibility values for a one-way, round-trip or multi-city search form. Taps are sent to
 * tracking, the delegate or a FlightSearchFormRouter. The view model registers itself as the
 * delegate's DataChangeListener in init. Each onFlightParamsChange call rewrites the form fields,
 * the six multi-city row view models and the banner state, then calls notifyChange so bindings
 * re-read everything. Banner visibility is derived from the current layout visibility and the
 * server auth flag, so both must be set before the banner is refreshed.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.pricealerts.model.CabinClassModels
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.params.FlightSearchType
import com.pelratra.android.elvavo.params.branded.SearchParamsResourcesHolder
import com.pelratra.android.elvavo.params.branded.callbacks.ActivityRouter
import com.pelratra.android.elvavo.params.branded.callbacks.FlightSearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.callbacks.SearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.delegate.FlightParamsDelegate
import com.pelratra.android.elvavo.params.ptc.PtcParams
import com.pelratra.android.tracking.events.FlightTracking
import com.pelratra.android.trips.models.details.events.CabinClass
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * isEditable goes to the router and to every multi-city row, and isExploreEnabled only to the
 * router; onFlightParamsChange receives both flags again on every change.
 */
class FlightSearchFormViewModel(
        override val paramsDelegate: FlightParamsDelegate,
        override val permissionsDelegate: PermissionsDelegate,
        override val activityRouter: ActivityRouter,
        isEditable: Boolean, isExploreEnabled: Boolean,
        resources: SearchParamsResourcesHolder.SearchParamsResources, app: Application
) : BaseObservableViewModel(app), FlightSearchFormCallbacks, SearchFormCallbacks,
        FlightParamsDelegate.DataChangeListener {

    /**
     * Row indices 0 through 5 back the six legViewModel properties. MAX_MULTICITY_ROWS sets both
     * how many row view models are built and the leg count at which the add-leg button hides.
     */
    companion object {
        private const val ROW_VIEW_MODEL_0 = 0
        private const val ROW_VIEW_MODEL_1 = 1
        private const val ROW_VIEW_MODEL_2 = 2
        private const val ROW_VIEW_MODEL_3 = 3
        private const val ROW_VIEW_MODEL_4 = 4
        private const val ROW_VIEW_MODEL_5 = 5
        private const val MAX_MULTICITY_ROWS = 6
    }

    /**
     * Filled once in init, where row i gets index i, and never resized afterwards, so each layout
     * row keeps the same slot.
     */
    private val multiCityLegRowsList: ArrayList<FlightMultiCityRowViewModel> = ArrayList(MAX_MULTICITY_ROWS)
    /**
     * Both multi-city formatters are built once in init from string resource patterns. The one-way
     * and round-trip formatters, by contrast, are rebuilt on every date text call.
     */
    private val multiCityDateFormatter: DateTimeFormatter
    private val multiCityWeekdayFormatter: DateTimeFormatter
    /**
     * The enabled color is used when a real airport is shown, and the disabled color for the From
     * and To placeholders.
     */
    private val enabledTextColor: Int
    private val disabledTextColor: Int

    private val flightSearchFormRouter = FlightSearchFormRouter(this@FlightSearchFormViewModel, isEditable, isExploreEnabled)

    /**
     * Each fixed property maps one layout row to a list slot. getViewModelForLeg throws
     * IllegalStateException if the list is shorter than the index, which cannot happen for indices
     * 0 to 5 once init has run.
     */
    val legViewModel0: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_0)
    val legViewModel1: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_1)
    val legViewModel2: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_2)
    val legViewModel3: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_3)
    val legViewModel4: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_4)
    val legViewModel5: FlightMultiCityRowViewModel
        get() = getViewModelForLeg(ROW_VIEW_MODEL_5)

    /**
     * Only assigned in onFlightParamsChange, and every tracking call reads it, so taps report the
     * trip type from the last parameter change.
     */
    var pageType: FlightSearchType? = null

    /**
     * Changes only when onFlightParamsChange receives a non-null legs list; the button hides once
     * the list reaches MAX_MULTICITY_ROWS.
     */
    var addLegButtonVisibility: Int = 0
        private set

    var shouldEnableAutoScroll: Boolean = false
        set(shouldEnableAutoScroll) {
            field = shouldEnableAutoScroll
    }

    /**
     * These start at 0, which is the value of View.VISIBLE, so every one reads as visible until
     * the first parameter change. In particular, isFlightTrackerBannerVisible sees the
     * one-way/round-trip layout as visible at that point.
     */
    var airportOriginTitleVisibility = 0
    var airportOriginSubtitleVisibility = 0
    var airportDestinationTitleVisibility = 0
    var airportDestinationSubtitleVisibility = 0
    var datesTitleVisibility = 0
    var datesSubtitleVisibility = 0
    var travelersVisibility = 0
    var cabinClassVisibility = 0
    var datesLayoutVisibility = 0
    var oneWayRoundTripLayoutVisibility = 0
    var swapOriginDestinationVisibility = 0

    /**
     * Starts true, which keeps the flight tracker banner hidden until setAuthDisabled(false) is
     * called.
     */
    private var isServerAuthDisabled = true

    val bannerViewModel: SearchFormBannerViewModel

    /**
     * Reset to placeholder values again in init; they hold until the first onFlightParamsChange
     * fills them.
     */
    var airportOriginTitleTextColor: Int = 0
    var airportOriginTitleText: String = ""
    var airportOriginSubtitleText: String = ""
    var nearbyOriginTextVisibility: Int = View.GONE
    var airportDestinationTitleTextColor: Int = 0
    var airportDestinationTitleText: String = ""
    var airportDestinationSubtitleText: String = ""
    var anywhereIconVisibility: Int = View.GONE
    var nearbyDestinationTextVisibility: Int = View.GONE
    var dateTitleText: String = ""
    var dateSubtitleText: String = ""
    var travelersTextTitle: String = ""
    var cabinClassTextTitle: String = ""
    var multiCityLayoutVisibility: Int = View.GONE
    var removeLegButtonVisibility: Int = View.GONE
        private set

    /**
     * Trip type taps only track and tell the delegate. This class updates pageType and the layouts
     * only inside onFlightParamsChange.
     */
    val oneWayPickerClickListener: View.OnClickListener = View.OnClickListener { selectPage(FlightSearchType.ONEWAY) }

    val roundTripPickerClickListener: View.OnClickListener = View.OnClickListener { selectPage(FlightSearchType.ROUNDTRIP) }

    val multiCityPickerClickListener: View.OnClickListener = View.OnClickListener { selectPage(FlightSearchType.MULTICITY) }

    /**
     * Tracking runs before navigation and uses the pageType from the last parameter change; the
     * clicked view is passed on to the router.
     */
    val originClickListener: View.OnClickListener = View.OnClickListener { view ->
            FlightTracking.onFlightOriginTapped(pageType)
            flightSearchFormRouter.goToOriginSelector(view)
        }

    val destinationClickListener: View.OnClickListener = View.OnClickListener { view ->
            FlightTracking.onFlightDestinationTapped(pageType)
            flightSearchFormRouter.goToDestinationSelector(view)
        }

    /**
     * The delegate does the whole swap. The swap button itself is only visible when
     * updateSwapOriginVisibility allowed it.
     */
    val swapOriginDestinationClickListener: View.OnClickListener = View.OnClickListener {
            paramsDelegate.swapOriginDestination()
    }

    val datesClickListener: View.OnClickListener = View.OnClickListener { view ->
            FlightTracking.onFlightDatesTapped(pageType)
            flightSearchFormRouter.goToDatesSelector(view)
        }

    val searchOptionsClickListener: View.OnClickListener = View.OnClickListener { view ->
            FlightTracking.onFlightSearchOptionsTapped(pageType)
            flightSearchFormRouter.goToSearchOptionsSelector(view)
        }

    /**
     * The auto scroll flag is set and its binding notified before tracking and before the delegate
     * is asked to add the leg.
     */
    val addLegClickListener: View.OnClickListener = View.OnClickListener {
            shouldEnableAutoScroll = true
            // generated binding id
            notifyPropertyChanged(62)
            FlightTracking.onMulticityAddLegTapped()
            paramsDelegate.addNewMultiCityLeg()
        }

    /**
     * Follows the same order as adding: the auto scroll flag and its notification, then tracking,
     * then removal of the last leg by the delegate. The remove button is only visible with more
     * than two legs.
     */
    val removeLegClickListener: View.OnClickListener = View.OnClickListener {
            shouldEnableAutoScroll = true
            // generated binding id
            notifyPropertyChanged(62)
            FlightTracking.onMulticityRemoveLegTapped()
            paramsDelegate.removeLastMultiCityLeg()
        }

    /**
     * Unlike the other selector taps, this one sends no tracking event.
     */
    val priceCalendarClickListener: View.OnClickListener = View.OnClickListener { view ->
            flightSearchFormRouter.goToPriceCalendarSelector(view)
        }

    /**
     * Assigned in init with a callback that passes its argument to the router's results
     * navigation.
     */
    override val searchButtonViewModel: SearchButtonViewModel

    init {
        // The patterns come from string resources, so row date and weekday texts follow the app's
        // localized formats.
        multiCityDateFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.MONTH_DAY))
        multiCityWeekdayFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.SHORT_DAY_OF_WEEK))
        enabledTextColor = resources.searchParamsEnabledTextColor
        disabledTextColor = resources.searchParamsDisabledTextColor
        // The three lambdas forward banner taps to this class's tracking methods, which tag each
        // event with the current pageType.
        bannerViewModel = SearchFormBannerViewModel(
                { this.trackFlightTrackerBannerClick() },
                { this.trackExploreBannerClickSuccess() },
                { this.trackExploreBannerClickGoogleMapsRecoverable() },
                activityRouter, app)
        paramsDelegate.registerDataChangeListener(this)

        (0..MAX_MULTICITY_ROWS - 1).mapTo(multiCityLegRowsList) { FlightMultiCityRowViewModel(app, it, paramsDelegate, isEditable) }
        airportOriginTitleTextColor = disabledTextColor
        airportOriginTitleText = ""
        airportOriginSubtitleText = ""
        nearbyOriginTextVisibility = View.GONE
        airportDestinationTitleTextColor = disabledTextColor
        airportDestinationTitleText = ""
        airportDestinationSubtitleText = ""
        anywhereIconVisibility = View.GONE
        nearbyDestinationTextVisibility = View.GONE
        dateTitleText = ""
        dateSubtitleText = ""
        travelersTextTitle = ""
        cabinClassTextTitle = ""
        multiCityLayoutVisibility = View.GONE
        removeLegButtonVisibility = View.GONE

        searchButtonViewModel = SearchButtonViewModel(app, { flightSearchFormRouter.goToResultsActivity(it) })
    }

    /**
     * Listener entry point with nullable flags. The !! operators throw NullPointerException if
     * isEditable or isExploreEnabled is null; otherwise it defers to the non-null overload below.
     */
    override fun onFlightParamsChange(pageType: FlightSearchType?,
                                      originParams: FlightSearchAirportParams?, destinationParams: FlightSearchAirportParams?,
                                      startDate: LocalDate?, endDate: LocalDate?,
                                      ptcParams: PtcParams?, cabinClass: CabinClass?,
                                      legs: List<StreamingFlightSearchRequestLeg.Builder>?,
                                      isEditable: Boolean?, isExploreEnabled: Boolean?) {
        onFlightParamsChange(pageType, originParams, destinationParams, startDate, endDate,
                ptcParams, cabinClass, legs, isEditable!!, isExploreEnabled!!)
    }

    /**
     * Tracks the tapped type, then hands it to the delegate; no field of this class changes in
     * this call.
     */
    private fun selectPage(pageType: FlightSearchType) {
        FlightTracking.onSearchTypeTapped(pageType)
        paramsDelegate.setPageType(pageType)
    }

    /**
     * The size check means a bad index raises IllegalStateException rather than the list's own
     * IndexOutOfBoundsException.
     */
    private fun getViewModelForLeg(legNum: Int): FlightMultiCityRowViewModel {
        if (multiCityLegRowsList.size <= legNum) {
            throw IllegalStateException("Flight search form supports 0 - 6, " + legNum + " is not supported.")
        }
        return multiCityLegRowsList[legNum]
    }

    override fun trackFlightTrackerBannerClick() {
        FlightTracking.onFlightTrackerBannerTapped(pageType)
    }

    override fun trackExploreBannerClickSuccess() {
        FlightTracking.onExploreBannerTappedSuccess(pageType)
    }

    override fun trackExploreBannerClickGoogleMapsRecoverable() {
        FlightTracking.onExploreBannerTappedGoogleMapsRecoverable(pageType)
    }

    override fun notifyUIChange() {
        notifyChange()
    }

    /**
     * Stores the flag, recomputes the tracker banner from it and the current layout visibility,
     * and then refreshes every binding.
     */
    override fun setAuthDisabled(isServerAuthDisabled: Boolean) {
        this.isServerAuthDisabled = isServerAuthDisabled
        bannerViewModel.setFlightTrackerBannerVisible(this@FlightSearchFormViewModel.isFlightTrackerBannerVisible)
        notifyChange()
    }

    /**
     * All three conditions must hold: the interface default, the one-way/round-trip layout being
     * visible, and server auth not being disabled. For example, a multi-city page sets that layout
     * to GONE, so the banner stays hidden whatever the other two say.
     */
    override val isFlightTrackerBannerVisible: Boolean
        get() = super<FlightSearchFormCallbacks>.isFlightTrackerBannerVisible
                && oneWayRoundTripLayoutVisibility == View.VISIBLE
                && !isServerAuthDisabled


    /**
     * Rebuilds the whole form from one parameter snapshot. updateTripTypeLayoutsVisibilityFrom
     * runs last because it derives banner state from the layout visibility it has just set.
     * notifyChange then refreshes all bindings at once.
     */
    fun onFlightParamsChange(pageType: FlightSearchType?, originParams: FlightSearchAirportParams?,
                             destinationParams: FlightSearchAirportParams?, startDate: LocalDate?,
                             endDate: LocalDate?, ptcParams: PtcParams?,
                             cabinClass: CabinClass?, legs: List<StreamingFlightSearchRequestLeg.Builder>?,
                             isEditable: Boolean, isExploreEnabled: Boolean) {
        this@FlightSearchFormViewModel.pageType = pageType
        // generated binding id
        notifyPropertyChanged(81)

        // A null origin shows the From placeholder in the disabled color.
        if (originParams != null) {
            updateOriginAirportDisplay(originParams)
        } else {
            updateOriginAirportDisplay(R.string.FROM)
        }

        // Explore mode applies only to round trips and takes precedence over any
        // destinationParams. A one-way search with explore enabled still shows the chosen
        // destination or the To placeholder.
        if (isExploreEnabled && pageType === FlightSearchType.ROUNDTRIP) {
            updateDestinationAirportDisplayAsExplore()
        } else if (destinationParams != null) {
            updateDestinationAirportDisplay(destinationParams)
        } else {
            updateDestinationAirportDisplay(R.string.TO)
        }

        // Both texts are empty for multi-city or a null pageType, which makes the dates subtitle
        // INVISIBLE in updateDates.
        val datesTitleText = buildDatesText(pageType, startDate, endDate)
        val datesSubtitleText = buildDaysOfWeekText(pageType, startDate, endDate)
        updateDates(datesTitleText, datesSubtitleText)

        // A null legs list leaves the add and remove buttons as they were, but hides every row in
        // updateAllMultiCityRows.
        updateAddRemoveLegButtons(legs)
        updateAllMultiCityRows(legs)

        updatePtcCabinClassDisplay(ptcParams, cabinClass)

        // Explore mode hides the swap button for every trip type, not only for the round trips
        // where the explore destination is shown.
        updateSwapOriginVisibility(pageType, originParams, destinationParams, isExploreEnabled)

        updateTripTypeLayoutsVisibilityFrom(pageType)
        notifyChange()
    }

    /**
     * One-way and round trip show the shared layout; any other value, including null, shows the
     * multi-city layout. The banners and the dates layout are set afterwards because they read
     * oneWayRoundTripLayoutVisibility.
     */
    private fun updateTripTypeLayoutsVisibilityFrom(pageType: FlightSearchType?) {
        when (pageType) {
            FlightSearchType.ONEWAY, FlightSearchType.ROUNDTRIP -> {
                multiCityLayoutVisibility = View.GONE
                oneWayRoundTripLayoutVisibility = View.VISIBLE
            }
            else -> {
                multiCityLayoutVisibility = View.VISIBLE
                oneWayRoundTripLayoutVisibility = View.GONE
            }
        }
        bannerViewModel.setBannersVisible(oneWayRoundTripLayoutVisibility == View.VISIBLE)
        bannerViewModel.setExploreBannerVisible(this@FlightSearchFormViewModel.isExploreBannerVisible)
        bannerViewModel.setFlightTrackerBannerVisible(this@FlightSearchFormViewModel.isFlightTrackerBannerVisible)
        datesLayoutVisibility = oneWayRoundTripLayoutVisibility
    }

    private fun updateSwapOriginVisibility(pageType: FlightSearchType?, originParams: FlightSearchAirportParams?, destinationParams: FlightSearchAirportParams?, isExploreEnabled: Boolean) {
        swapOriginDestinationVisibility = if (isSwapOriginDestinationAllowed(pageType, originParams, destinationParams) && !isExploreEnabled)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Allowed only for a non-null, non-multi-city page where both airports and both airport codes
     * are non-null. For example, a round trip with no destination chosen yet keeps the button
     * hidden.
     */
    private fun isSwapOriginDestinationAllowed(pageType: FlightSearchType?, originParams: FlightSearchAirportParams?, destinationParams: FlightSearchAirportParams?): Boolean {
        return pageType != null
                && pageType !== FlightSearchType.MULTICITY
                && originParams != null && originParams.getAirportCode() != null
                && destinationParams != null && destinationParams.getAirportCode() != null
    }

    /**
     * A null ptcParams or cabinClass leaves the previous text and visibility untouched rather than
     * clearing them.
     */
    private fun updatePtcCabinClassDisplay(ptcParams: PtcParams?, cabinClass: CabinClass?) {
        if (ptcParams != null) {
            // The traveler total both chooses the plural form and fills in the number. In English,
            // a total of 1 picks the singular string and a total of 3 the plural one.
            travelersTextTitle = app.getResources().getQuantityString(R.plurals.numberOfTravelers, ptcParams.total, ptcParams.total)
            travelersVisibility = View.VISIBLE
        }
        if (cabinClass != null) {
            // Maps between the two cabin class enums by constant name; Enum.valueOf throws
            // IllegalArgumentException if no constant has that name.
            val cabinClassTextResource = CabinClassModels.CabinClass.valueOf(cabinClass.name).stringResId
            cabinClassTextTitle = app.getString(cabinClassTextResource) ?: ""
            cabinClassVisibility = View.VISIBLE
        }
    }

    private fun updateAddRemoveLegButtons(legs: List<StreamingFlightSearchRequestLeg.Builder>?) {
        if (legs != null) {
            // For example, 6 legs hide the add button and show the remove button, 3 legs show
            // both, and 2 legs show add but hide remove.
            addLegButtonVisibility = if (legs.size < MAX_MULTICITY_ROWS) View.VISIBLE else View.GONE
            removeLegButtonVisibility = if (legs.size > 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null texts become empty strings. The title is always visible, while an empty subtitle is
     * made INVISIBLE so it still takes up its layout space.
     */
    private fun updateDates(dateTitle: String?, dateSubtitle: String?) {
        this@FlightSearchFormViewModel.dateTitleText = dateTitle ?: ""
        this@FlightSearchFormViewModel.dateSubtitleText = dateSubtitle ?: ""
        datesTitleVisibility = View.VISIBLE
        datesSubtitleVisibility = if (dateSubtitleText!!.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Every row is visited. Row i is shown and bound to leg i when i < legs.size; the others are
     * set GONE but keep their old texts. For example, 3 legs show rows 0 to 2 and hide rows 3 to
     * 5. Each row is notified, even when hidden.
     */
    private fun updateAllMultiCityRows(legs: List<StreamingFlightSearchRequestLeg.Builder>?) {
        multiCityLegRowsList.forEachIndexed { i, model ->

            val isLegVisible = i < if (legs != null) legs.size else 0
            model.rowVisibility = if (isLegVisible) View.VISIBLE else View.GONE

            if (isLegVisible && legs != null) {
                //Bind real data to the view
                val leg = legs[i]
                leg?.let {
                    updateOrigin(model, leg.origin)
                    updateDestination(model, leg.destination)
                    // A visible leg must have a departure date, because a null date throws
                    // NullPointerException here.
                    updateDate(model, leg.departureDate!!)
                }
            }

            //Force the row to update its data
            model.notifyChange()
        }
    }

    /**
     * The row's date title and weekday subtitle use the formatters built once in init.
     */
    private fun updateDate(model: FlightMultiCityRowViewModel, departureDate: LocalDate) {
        model.setDateTitle(departureDate.format(multiCityDateFormatter))
        model.setDateSubtitle(departureDate.format(multiCityWeekdayFormatter))
        model.setDatesVisibility(View.VISIBLE)
    }

    /**
     * A null destination, or one with null primary text, shows the To placeholder in the disabled
     * color. An empty primary string is shown as it is, but also gets the disabled color.
     */
    private fun updateDestination(model: FlightMultiCityRowViewModel, destination: FlightSearchAirportParams?) {
        val destinationTitle: String
        val destinationSubtitle: String
        destinationTitle = destination?.searchFormPrimary ?: model.app.getString(R.string.TO)

        destinationSubtitle = destination?.searchFormSecondary ?: ""

        val primary = destination?.searchFormPrimary
        val destinationTextColor = if (!primary.isNullOrEmpty()) enabledTextColor else disabledTextColor

        model.setDestinationTitle(destinationTitle)
        model.setDestinationSubtitle(destinationSubtitle)
        model.setDestinationTitleTextColor(destinationTextColor)
        model.setDestinationTitleVisibility(View.VISIBLE)
        // Visibility is read back from the row after the subtitle was set, so an empty secondary
        // text leaves the subtitle INVISIBLE.
        model.setDestinationSubtitleVisibility(if (model.destinationSubtitle.isEmpty()) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Mirrors updateDestination, using the From placeholder. The title color is enabled only when
     * the primary text is non-empty.
     */
    private fun updateOrigin(model: FlightMultiCityRowViewModel, origin: FlightSearchAirportParams?) {
        val originTitle: String
        val originSubtitle: String
        originTitle = origin?.searchFormPrimary ?: model.app.getString(R.string.FROM)

        val primary = origin?.searchFormPrimary
        val originTitleColor = if (!primary.isNullOrEmpty()) enabledTextColor else disabledTextColor

        originSubtitle = origin?.searchFormSecondary ?: ""

        model.setOriginTitle(originTitle)
        model.setOriginTitleTextColor(originTitleColor)
        model.setOriginSubtitle(originSubtitle)
        model.setOriginTitleVisibility(View.VISIBLE)
        model.setOriginSubtitleVisibility(if (model.originSubtitle.isEmpty()) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * One-way shows the full weekday of startDate, and round trip joins two short weekdays through
     * the DATE_RANGE string. A missing date becomes an empty part, so a round trip without an end
     * date still yields a range with an empty end.
     */
    private fun buildDaysOfWeekText(pageType: FlightSearchType?, startDate: LocalDate?, endDate: LocalDate?): String {
        when (pageType) {
            FlightSearchType.ONEWAY -> {
                // Rebuilt on every call from the resource pattern.
                val formatter = DateTimeFormatter.ofPattern(app.getString(R.string.FULL_DAY_OF_WEEK))
                return startDate?.format(formatter) ?: ""
            }
            FlightSearchType.ROUNDTRIP -> {
                val oneWayDateFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.SHORT_DAY_OF_WEEK))
                val start = startDate?.format(oneWayDateFormatter) ?: ""
                val end = endDate?.format(oneWayDateFormatter) ?: ""
                return app.getString(R.string.DATE_RANGE, start, end)
            }
            else -> return ""
        }
    }

    /**
     * Same split as buildDaysOfWeekText, but with full dates in the FLIGHTSEARCH_DATE_FORMAT
     * pattern; multi-city or null gives an empty string.
     */
    private fun buildDatesText(pageType: FlightSearchType?, startDate: LocalDate?, endDate: LocalDate?): String {
        when (pageType) {
            FlightSearchType.ONEWAY -> return buildDateText(startDate)
            FlightSearchType.ROUNDTRIP -> {
                val start = buildDateText(startDate)
                val end = buildDateText(endDate)
                return app.getString(R.string.DATE_RANGE, start, end)
            }
            else -> return ""
        }
    }

    private fun buildDateText(date: LocalDate?): String {
        val formatter = DateTimeFormatter.ofPattern(app.getString(R.string.FLIGHTSEARCH_DATE_FORMAT))
        return date?.format(formatter) ?: ""
    }

    /**
     * A real origin gets the enabled color and a subtitle that is always VISIBLE, even when
     * searchFormSecondary is null and becomes an empty string. The nearby label follows
     * isIncludeNearbyAirports.
     */
    private fun updateOriginAirportDisplay(originParams: FlightSearchAirportParams) {
        airportOriginTitleTextColor = enabledTextColor
        airportOriginTitleText = originParams.searchFormPrimary
        airportOriginSubtitleText = originParams.searchFormSecondary ?: ""
        airportOriginTitleVisibility = View.VISIBLE
        airportOriginSubtitleVisibility = View.VISIBLE
        nearbyOriginTextVisibility = if (originParams.isIncludeNearbyAirports) View.VISIBLE else View.GONE
    }

    /**
     * For the placeholder origin the subtitle text is not cleared, only made INVISIBLE, and the
     * nearby label is hidden.
     */
    private fun updateOriginAirportDisplay(stringRes: Int) {
        airportOriginTitleTextColor = disabledTextColor
        airportOriginTitleText = app.getString(stringRes)
        airportOriginTitleVisibility = View.VISIBLE
        airportOriginSubtitleVisibility = View.INVISIBLE
        nearbyOriginTextVisibility = View.GONE
    }

    /**
     * Also hides the anywhere icon, which an earlier explore display may have shown.
     */
    private fun updateDestinationAirportDisplay(destinationParams: FlightSearchAirportParams) {
        anywhereIconVisibility = View.GONE
        airportDestinationTitleTextColor = enabledTextColor
        airportDestinationTitleText = destinationParams.searchFormPrimary
        airportDestinationSubtitleText = destinationParams.searchFormSecondary ?: ""
        airportDestinationTitleVisibility = View.VISIBLE
        airportDestinationSubtitleVisibility = View.VISIBLE
        nearbyDestinationTextVisibility = if (destinationParams.isIncludeNearbyAirports) View.VISIBLE else View.GONE
    }

    /**
     * Shows the anywhere icon and puts the SMARTY_RESULT_ANYWHERE text in the subtitle slot. The
     * title is made INVISIBLE without changing its text or color.
     */
    private fun updateDestinationAirportDisplayAsExplore() {
        anywhereIconVisibility = View.VISIBLE
        airportDestinationSubtitleVisibility = View.VISIBLE
        airportDestinationSubtitleText = appContext.getResources().getString(R.string.SMARTY_RESULT_ANYWHERE)
        airportDestinationTitleVisibility = View.INVISIBLE
        nearbyDestinationTextVisibility = View.GONE
    }

    /**
     * Placeholder destination: like the origin version, it hides the subtitle but does not clear
     * its text, and it also hides the anywhere icon.
     */
    private fun updateDestinationAirportDisplay(stringRes: Int) {
        anywhereIconVisibility = View.GONE
        airportDestinationTitleTextColor = disabledTextColor
        airportDestinationTitleText = app.getString(stringRes)
        airportDestinationTitleVisibility = View.VISIBLE
        airportDestinationSubtitleVisibility = View.INVISIBLE
        nearbyDestinationTextVisibility = View.GONE
    }
}
