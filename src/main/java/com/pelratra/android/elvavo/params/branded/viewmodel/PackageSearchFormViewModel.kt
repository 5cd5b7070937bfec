/*
 * Backs a package search form with bindable display state: text, colors and visibility for the
 * origin, destination, dates and travelers rows. The params delegate drives it. The init block
 * registers this as its data-change listener, and each onDataChanged call rebuilds all four rows
 * from the given params, then fires notifyChange so bound views refresh. Tapping a row hides that
 * row's title and subtitle, notifies their bound properties, and asks the delegate to start the
 * matching picker; the title reappears when the delegate next reports data. The banner model gets
 * tracking lambdas that forward to this class's track methods, and search clicks pass a debouncer
 * before the delegate validates and starts results.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.support.v4.content.ContextCompat
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.appbase.util.DateDays
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.core.util.Debouncer
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.elvavo.model.packages.calendar.PackageRalviLorStrategy
import com.pelratra.android.elvavo.params.branded.delegate.PackageSearchParamsDelegate
import com.pelratra.android.elvavo.params.branded.form.ActivityRouter
import com.pelratra.android.elvavo.params.branded.form.FlightSearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.form.SearchFormCallbacks
import com.pelratra.android.tracking.trackers.PackageSearchTracker
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implementing both form-callback interfaces and the delegate's listener lets the delegate and
 * banner model call back into this one object; the three delegates come from the constructor and
 * are exposed as overrides.
 */
class PackageSearchFormViewModel(
        override val paramsDelegate: PackageSearchParamsDelegate,
        override val permissionsDelegate: PermissionsDelegate,
        override val activityRouter: ActivityRouter,
        app: Application) :
        BaseObservableViewModel(app),
        FlightSearchFormCallbacks,
        SearchFormCallbacks,
        PackageSearchParamsDelegate.ParamsDataChangeListener {

    /**
     * Each lambda forwards to one of the track methods below, which report the banner tap to
     * PackageSearchTracker.
     */
    val bannerViewModel = SearchFormBannerViewModel({ trackFlightTrackerBannerClick() },
            { trackExploreBannerClickSuccess() },
            { trackExploreBannerClickGoogleMapsRecoverable() },
            activityRouter,
            app
    )

    /**
     * Used only by the search click, always with key 0, so every search tap shares one debounce
     * window.
     */
    private val debouncer = Debouncer<Int>(1500L)

    /**
     * Resolved once at construction; the origin and destination updates pick gray while that side
     * is unset and black once params exist.
     */
    private val blackTextColor: Int = ContextCompat.getColor(app, R.color.text_black)
    private val grayTextColor: Int = ContextCompat.getColor(app, R.color.text_gray)

    init {
        paramsDelegate.registerDataChangeListener(this)
    }

    private var airportOriginTitleVisibility = View.VISIBLE
    /**
     * Starts gray, matching the unset state, until the first onDataChanged sets it.
     */
    var airportOriginTitleTextColor: Int = ContextCompat.getColor(app, R.color.text_gray)
        private set
    var airportOriginTitleText: String = ""
        private set
    private var airportOriginSubtitleVisibility = View.VISIBLE
    var airportOriginSubtitleText: String = ""
        private set
    /**
     * Shown only when origin params exist and have isIncludeNearbyAirports set.
     */
    var nearbyOriginTextVisibility: Int = View.GONE
        private set

    private var airportDestinationTitleVisibility = View.VISIBLE
    var airportDestinationTitleTextColor: Int = ContextCompat.getColor(app, R.color.text_gray)
        private set
    var airportDestinationTitleText: String = ""
        private set
    private var airportDestinationSubtitleVisibility = View.VISIBLE
    var airportDestinationSubtitleText: String = ""
        private set

    private var datesTitleVisibility = View.VISIBLE
    var dateTitleText: String = ""
        private set
    private var datesSubtitleVisibility = View.VISIBLE
    var dateSubtitleText: String = ""
        private set

    private var travelersTitleVisibility = View.VISIBLE
    var travelersTextTitle: String = ""
        private set
    private var travelersSubtitleVisibility = View.VISIBLE
    var travelersTextSubtitle: String = ""
        private set

    // the numbers passed to notifyPropertyChanged are data binding property ids
    val originClickListener = View.OnClickListener { v ->
        PackageSearchTracker.onOriginTapped()
        // Hides the row while the picker opens; updateOriginAirport makes the title visible again
        // on the next data change, and the subtitle only if origin is non-null.
        airportOriginTitleVisibility = View.GONE
        airportOriginSubtitleVisibility = View.GONE
        nearbyOriginTextVisibility = View.GONE
        notifyPropertyChanged(112)
        notifyPropertyChanged(86)
        notifyPropertyChanged(124)
        // Tracking and hiding happen before the delegate is handed the tapped view to start the
        // picker.
        paramsDelegate.startOriginSmartyForResult(v)
    }
    val destinationClickListener = View.OnClickListener { v ->
        PackageSearchTracker.onDestinationTapped()
        airportDestinationTitleVisibility = View.GONE
        airportDestinationSubtitleVisibility = View.GONE
        notifyPropertyChanged(135)
        notifyPropertyChanged(175)
        paramsDelegate.startDestinationSmartyForResult(v)
    }
    val datesClickListener = View.OnClickListener { v ->
        PackageSearchTracker.onHotelDatesTapped()
        datesTitleVisibility = View.GONE
        datesSubtitleVisibility = View.GONE
        notifyPropertyChanged(66)
        notifyPropertyChanged(82)
        paramsDelegate.startPackagesCalendarForResult(v)
    }
    val searchOptionsClickListener = View.OnClickListener { v ->
        PackageSearchTracker.onHotelSearchOptionsTapped()
        travelersTitleVisibility = View.GONE
        travelersSubtitleVisibility = View.GONE
        notifyPropertyChanged(129)
        notifyPropertyChanged(148)
        paramsDelegate.startPackageOptionsActivityForResult(v)
    }
    val searchClickListener = View.OnClickListener { v ->
        if (!debouncer.checkDebounce(0)) {
            paramsDelegate.validateSearchAndStartResultsActivity(v)
        }
    }

    private fun getFromTextLabel(): String {
        return app.getString(R.string.FROM)
    }

    private fun getToTextLabel(): String {
        return app.getString(R.string.TO)
    }

    /**
     * These getters expose the private visibility fields read-only, so only this class changes
     * them.
     */
    fun getAirportOriginTitleVisibility(): Int {
        return airportOriginTitleVisibility
    }

    fun getAirportOriginSubtitleVisibility(): Int {
        return airportOriginSubtitleVisibility
    }

    fun getAirportDestinationTitleVisibility(): Int {
        return airportDestinationTitleVisibility
    }

    fun getAirportDestinationSubtitleVisibility(): Int {
        return airportDestinationSubtitleVisibility
    }

    fun getDatesTitleVisibility(): Int {
        return datesTitleVisibility
    }

    fun getDatesSubtitleVisibility(): Int {
        return datesSubtitleVisibility
    }

    fun getTravelersTitleVisibility(): Int {
        return travelersTitleVisibility
    }

    fun getTravelersSubtitleVisibility(): Int {
        return travelersSubtitleVisibility
    }

    override fun getSearchButtonViewModel(): SearchButtonViewModel {
        TODO("not implemented")
    }

    /**
     * notifyChange invalidates every bound property at once rather than a single id.
     */
    override fun notifyUIChange() {
        notifyChange()
    }

    /**
     * A disabled server auth hides the flight tracker banner: true sets
     * isFlightTrackerBannerVisible to false, false shows it.
     */
    override fun setAuthDisabled(isServerAuthDisabled: Boolean) {

        bannerViewModel.isFlightTrackerBannerVisible = !isServerAuthDisabled
        notifyChange()
    }

    override fun trackFlightTrackerBannerClick() {
        PackageSearchTracker.onFlightTrackerBannerTapped()
    }

    override fun trackExploreBannerClickSuccess() {
        PackageSearchTracker.onExploreBannerTappedSuccess()
    }

    override fun trackExploreBannerClickGoogleMapsRecoverable() {
        PackageSearchTracker.onExploreBannerTappedGoogleMapsRecoverable()
    }

    /**
     * Rebuilds every row from the full snapshot, so any null param resets its row to the
     * placeholder state; a single notifyChange follows all four updates.
     */
    override fun onDataChanged(origin: PackageSearchOriginParams?,
                               destination: PackageSearchDestinationParams?,
                               datesOption: PackageRalviLorStrategy?,
                               numAdults: Int?,
                               child1Age: Int,
                               child2Age: Int,
                               child3Age: Int) {
        updateOriginAirport(origin)
        updateDestinationAirport(destination)
        updateDates(datesOption)
        updateTravelersInfo(numAdults, child1Age, child2Age, child3Age)
        notifyChange()
    }

    private fun updateTravelersInfo(numAdults: Int?, child1Age: Int, child2Age: Int, child3Age: Int) {

        // Null, zero or negative adults hide both traveler lines but leave the previous texts in
        // place.
        if (numAdults != null && numAdults > 0) {

            val resources = app.resources
            // Children are counted by nonzero age: 2 adults with ages 5, 0, 12 give 2 children and
            // 4 travelers, so the title uses the plural for 4 and the subtitle joins the 2-adult
            // and 2-children phrases.
            val numChildren = countChild(child1Age) + countChild(child2Age) + countChild(child3Age)
            val numTravelers = numAdults + numChildren

            travelersTextTitle = resources.getQuantityString(R.plurals.numberOfTravelersLowercase, numTravelers, numTravelers)

            var travelersSubtitle = resources.getQuantityString(R.plurals.PACKAGE_TRAVELERS_COUNT_ADULTS, numAdults, numAdults)

            // With no children the subtitle is the adults phrase alone.
            if (numChildren != 0) {
                val childrenText = resources.getQuantityString(R.plurals.PACKAGE_TRAVELERS_COUNT_CHILDREN, numChildren, numChildren)
                travelersSubtitle = app.getString(R.string.PACKAGE_TRAVELERS_ADULTS_CHILDREN, travelersSubtitle, childrenText)
            }

            travelersTextSubtitle = travelersSubtitle

            travelersTitleVisibility = View.VISIBLE
            travelersSubtitleVisibility = View.VISIBLE
        } else {
            travelersTitleVisibility = View.GONE
            travelersSubtitleVisibility = View.GONE
        }
    }

    private fun updateDates(datesOption: PackageRalviLorStrategy?) {

        // A null datesOption passes null start and end to the range formatter; the title is shown
        // either way.
        val startDate = datesOption?.referenceStartDate
        val endDate = datesOption?.referenceEndDate
        dateTitleText = DateDays.formatDateRangeNoWordsShort(app, startDate, endDate)
        datesTitleVisibility = View.VISIBLE

        // For exact dates, the subtitle is both dates in the SHORT_DAY_OF_WEEK pattern joined by
        // DATE_RANGE; otherwise the strategy supplies its own display string.
        if (datesOption != null && datesOption.isExact) {
            val dateTimeFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.SHORT_DAY_OF_WEEK))
            val startDateString = startDate?.format(dateTimeFormatter)
            val endDateString = endDate?.format(dateTimeFormatter)
            dateSubtitleText = app.getString(R.string.DATE_RANGE, startDateString, endDateString)
            datesSubtitleVisibility = View.VISIBLE
        } else {
            val subtitle = datesOption?.getSearchFormDisplayString(app) ?: ""
            dateSubtitleText = subtitle
            // The subtitle is hidden only when there is no strategy at all.
            datesSubtitleVisibility = if (datesOption == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun updateOriginAirport(origin: PackageSearchOriginParams?) {

        // A null origin gives a gray FROM title, an empty hidden subtitle and no nearby line; the
        // title is always made visible again, undoing originClickListener.
        airportOriginTitleTextColor = if (origin == null) grayTextColor else blackTextColor
        airportOriginTitleText = origin?.searchFormPrimary ?: getFromTextLabel()
        airportOriginSubtitleText = origin?.searchFormSecondary ?: ""
        airportOriginTitleVisibility = View.VISIBLE
        airportOriginSubtitleVisibility = if (origin == null) View.GONE else View.VISIBLE
        nearbyOriginTextVisibility = if (origin != null && origin.isIncludeNearbyAirports) View.VISIBLE else View.GONE
    }

    private fun updateDestinationAirport(destination: PackageSearchDestinationParams?) {

        // Mirrors the origin update with the TO label and no nearby line.
        airportDestinationTitleTextColor = if (destination == null) grayTextColor else blackTextColor
        airportDestinationTitleText = destination?.searchFormPrimary ?: getToTextLabel()
        airportDestinationSubtitleText = destination?.searchFormSecondary ?: ""
        airportDestinationTitleVisibility = View.VISIBLE
        airportDestinationSubtitleVisibility = if (destination == null) View.GONE else View.VISIBLE
    }

    /**
     * An age of 0 means the slot is empty; any other value, even a negative one, counts as one
     * child.
     */
    private fun countChild(age: Int): Int {
        return if (age == 0) 0 else 1
    }
}
