/*
 * Backs the car search form screen by turning parameter updates from paramsDelegate into display
 * text, colors and visibilities, and turning taps into tracking calls plus navigation through a
 * CarSearchFormRouter. Construction registers this view model as a data-change listener, reads the
 * server car-search config, then builds the debounced click listeners and the three location
 * selector view models. Each onCarParamsChange call sets pageType and chooses between the combined
 * selector and the separate pickup and drop-off selectors. It then refreshes the banners, dates,
 * times and driver age, and notifies observers. hasSamePickUp and isServerAuthDisabled are shared
 * state that together decide whether the flight tracker banner is visible.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.appbase.format.DateDays
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.core.util.Debouncer
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.CurrencyPreferences
import com.pelratra.android.serverproperties.ServerProperties
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.params.SearchType
import com.pelratra.android.elvavo.params.branded.SearchParamsResourcesHolder
import com.pelratra.android.elvavo.params.branded.delegate.SearchParamsDelegate
import com.pelratra.android.elvavo.params.branded.form.ActivityRouter
import com.pelratra.android.elvavo.params.branded.form.FlightSearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.form.SearchFormCallbacks
import com.pelratra.android.tracking.search.SearchTracker
import org.b.a.b.b_2
import org.b.a.f
import org.b.a.h

/**
 * A view model used by the car search form.
 *
 * @param paramsDelegate           A delegate used to retrieve search properties.
 * @param permissionsDelegate      A delegate used to fetch and manage permissions for this activity.
 * @param activityRouter           A router for starting new activities.
 * @param resources                A holder of resources for the params screen.
 * @param isFullScreenEnabled      Flag passed on to the search form router.
 * @param isFlightTrackerAvailable Flag passed on to the search form router.
 * @param app                      An application instance used to access resources.
 */
class CarSearchFormViewModel(
        override val paramsDelegate: SearchParamsDelegate,
        override val permissionsDelegate: PermissionsDelegate,
        override val activityRouter: ActivityRouter,
        resources: SearchParamsResourcesHolder.SearchParamsResources,
        isFullScreenEnabled: Boolean,
        isFlightTrackerAvailable: Boolean,
        app: Application) : BaseObservableViewModel(app), FlightSearchFormCallbacks, SearchFormCallbacks, SearchParamsDelegate.DataChangeListener {

    /**
     * Navigation target for every picker tap and for the search button, built with this view model
     * as its callbacks.
     */
    private val router: SearchFormRouter
    /**
     * Shared by all click listeners; a tap acts only when checkDebounce returns false for that
     * listener's key.
     */
    private val debouncer: Debouncer<Int>

    /**
     * Its search action passes its argument straight to router.goToResultsActivity.
     */
    override val searchButtonViewModel: SearchButtonViewModel

    /**
     * Separate pickup cell, shown only when pageType is not ROUNDTRIP.
     */
    val pickupSelectorViewModel: CarSearchFormSelectorViewModel
    val dropOffSelectorViewModel: CarSearchFormSelectorViewModel
    /**
     * Combined cell, shown only for ROUNDTRIP; it displays the pickup params under the pickup
     * label.
     */
    val pickupDropOffSelectorViewModel: CarSearchFormSelectorViewModel

    val sameDropOffClickListener: View.OnClickListener
    val differentDropOffClickListener: View.OnClickListener
    val pickupDropOffPickerClickListener: View.OnClickListener
    val pickupPickerClickListener: View.OnClickListener
    val dropOffPickerClickListener: View.OnClickListener
    val datesClickListener: View.OnClickListener
    val optionsClickListener: View.OnClickListener

    /**
     * Starts as ONEWAY and is replaced on each onCarParamsChange; every tracking call reports this
     * value.
     */
    var pageType: SearchType
        private set
    var datesTitleText: String
    var timesTitleText: String
    var driverTitleText: String
    var datesTitleVisibility: Int = 0
    var timesTitleVisibility: Int = 0
    var driverTitleVisibility: Int = 0
    var optionsCellVisibility: Int = 0

    /**
     * True only when the inherited rule allows it, the search is ROUNDTRIP and server auth is not
     * disabled; since isServerAuthDisabled starts true, this stays false until
     * setAuthDisabled(false) is called.
     */
    override val isFlightTrackerBannerVisible: Boolean
        get() = super<FlightSearchFormCallbacks>.isFlightTrackerBannerVisible && hasSamePickUp && !isServerAuthDisabled

    val bannerViewModel: SearchFormBannerViewModel

    /**
     * True only while pageType is ROUNDTRIP.
     */
    private var hasSamePickUp: Boolean = false

    private val enabledTextColor: Int
    private val disabledTextColor: Int

    private var showOptionsCell: Boolean = true
    /**
     * Bounds shown in the driver age hint; readServerProperties overwrites them during init,
     * keeping these values when the config lacks them.
     */
    private var maxYoungDriverAge: Int = 26
    private var minOldDriverAge: Int = 70
    private var isServerAuthDisabled: Boolean = true

    init {
        // The colors must be read before the selector view models are built, since those use
        // disabledTextColor as their starting title color.
        this.enabledTextColor = resources.getSearchParamsEnabledTextColor()
        this.disabledTextColor = resources.getSearchParamsDisabledTextColor()

        router = CarSearchFormRouter(this, isFullScreenEnabled, isFlightTrackerAvailable)

        debouncer = Debouncer()

        // Each banner click routes back to a tracking method of this class, so the event reports
        // the current pageType.
        bannerViewModel = SearchFormBannerViewModel({ trackFlightTrackerBannerClick() },
                { trackExploreBannerClickSuccess() },
                { trackExploreBannerClickGoogleMapsRecoverable() }, activityRouter, app)
        paramsDelegate.registerDataChangeListener(this)

        // Must run before any time or driver text is built, since it sets optionsCellVisibility
        // and the age bounds those texts read.
        readServerProperties()

        pageType = SearchType.ONEWAY
        datesTitleText = ""
        timesTitleText = ""
        driverTitleText = ""

        searchButtonViewModel = SearchButtonViewModel(app, { router.goToResultsActivity(it) })

        // each listener debounces taps under its own key
        sameDropOffClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(170)) {
                // Same drop-off maps to ROUNDTRIP, the page type under which onCarParamsChange
                // shows only the combined selector.
                SearchTracker.onSearchTypeTapped(SearchType.ROUNDTRIP)
                paramsDelegate.setPageType(SearchType.ROUNDTRIP)
            }
        }
        differentDropOffClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(89)) {
                // Different drop-off maps to ONEWAY, the page type under which the two separate
                // selectors are shown.
                SearchTracker.onSearchTypeTapped(SearchType.ONEWAY)
                paramsDelegate.setPageType(SearchType.ONEWAY)
            }
        }
        pickupDropOffPickerClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(128)) {
                SearchTracker.onCarPickupDropoffTapped()
                router.goToPickUpDropOffSelector(view)
            }
        }
        pickupPickerClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(115)) {
                SearchTracker.onCarPickupTapped()
                router.goToPickUpSelector(view)
            }
        }
        dropOffPickerClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(168)) {
                SearchTracker.onCarDropoffTapped()
                router.goToDropOffSelector(view)
            }
        }
        datesClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(53)) {
                // Reports pageType as last set by onCarParamsChange.
                SearchTracker.onCarDatesTimesTapped(pageType)
                router.goToPriceCalendarSelector(view)
            }
        }
        optionsClickListener = View.OnClickListener { view ->
            if (!debouncer.checkDebounce(122)) {
                SearchTracker.onCarOptionsTimesTapped(pageType)
                router.goToSearchOptionsSelector(view)
            }
        }

        // Each selector starts with the disabled title color and a visible cell until the first
        // parameter change updates it.
        pickupSelectorViewModel = CarSearchFormSelectorViewModel(app, disabledTextColor, pickupPickerClickListener)
        dropOffSelectorViewModel = CarSearchFormSelectorViewModel(app, disabledTextColor, dropOffPickerClickListener)
        pickupDropOffSelectorViewModel = CarSearchFormSelectorViewModel(app, disabledTextColor, pickupDropOffPickerClickListener)
    }

    /**
     * Looked up from resources on each access rather than cached.
     */
    private val aroundMeLabel: String
        get() = app.getString(R.string.AROUND_ME_LABEL)

    private val carSearchPickupLabel: String
        get() = app.getString(R.string.CAR_SEARCH_PICK_UP_LABEL)

    private val carSearchDropOffLabel: String
        get() = app.getString(R.string.CAR_SEARCH_DROP_LABEL)

    override fun notifyUIChange() {
        notifyChange()
    }

    /**
     * Banner visibility is pushed to bannerViewModel here because the getter depends on
     * isServerAuthDisabled.
     */
    override fun setAuthDisabled(isServerAuthDisabled: Boolean) {
        this.isServerAuthDisabled = isServerAuthDisabled
        bannerViewModel.isFlightTrackerBannerVisible = isFlightTrackerBannerVisible
        notifyChange()
    }

    override fun trackExploreBannerClickGoogleMapsRecoverable() {
        SearchTracker.onExploreBannerTappedGoogleMapsRecoverable(pageType)
    }

    override fun trackExploreBannerClickSuccess() {
        SearchTracker.onExploreBannerTappedSuccess(pageType)
    }

    override fun trackFlightTrackerBannerClick() {
        SearchTracker.onFlightTrackerBannerTapped(pageType)
    }

    /**
     * A null pageType throws NullPointerException before any state changes.
     */
    override fun onCarParamsChange(pageType: SearchType?, params: CarSearchLocationParams?, pickUpDate: f?, pickUpTime: h?, dropOffParams: CarSearchLocationParams?, dropOffDate: f?, dropOffTime: h?, driverAge: Int?, suggestedNearby: Boolean) {
        if (pageType == null) {
            throw NullPointerException()
        }
        this.pageType = pageType
        notifyPropertyChanged(81)
        // Must be set before the banner updates below, since isFlightTrackerBannerVisible reads
        // it.
        hasSamePickUp = pageType == SearchType.ROUNDTRIP

        // Example: ROUNDTRIP makes twoPickerVisibility VISIBLE, so only
        // pickupDropOffSelectorViewModel shows; ONEWAY hides it and shows the pickup and drop-off
        // selectors.
        val twoPickers = hasSamePickUp
        val twoPickerVisibility = if (twoPickers) View.VISIBLE else View.GONE
        val onePickerVisibility = if (twoPickers) View.GONE else View.VISIBLE
        bannerViewModel.setBannersVisible(hasSamePickUp)
        bannerViewModel.isExploreBannerVisible = isExploreBannerVisible
        bannerViewModel.isFlightTrackerBannerVisible = isFlightTrackerBannerVisible

        updateWith(pickupSelectorViewModel, params, carSearchPickupLabel, onePickerVisibility)
        updateWith(dropOffSelectorViewModel, dropOffParams, carSearchDropOffLabel, onePickerVisibility)
        updateWith(pickupDropOffSelectorViewModel, params, carSearchPickupLabel, twoPickerVisibility)

        updatePickupDropOffTimes(pickUpDate, dropOffDate, pickUpTime, dropOffTime)
        updateDriverDetails(driverAge)

        // Publishes the date, time and driver texts, which are set after updateWith's own
        // notifications.
        notifyChange()
    }

    private fun updateDriverDetails(driverAge: Int?) {
        // A null age shows the range hint built from the two bounds, for example 26 and 70 when no
        // server config is loaded; otherwise the age itself is shown.
        driverTitleText = if (driverAge != null) StringUtils.formatIntForDisplay(driverAge) else app.getString(R.string.CAR_DRIVER_AGE_BETWEEN_SHORT, maxYoungDriverAge, minOldDriverAge)
        driverTitleVisibility = View.VISIBLE
    }

    private fun updatePickupDropOffTimes(pickUpDate: f?, dropOffDate: f?, pickUpTime: h?, dropOffTime: h?) {
        val dateFormatPattern = app.getString(R.string.MONTH_DAY)
        val dateFormat = b_2.a(dateFormatPattern)
        // A missing pickup or drop-off value becomes an empty string inside the DATE_RANGE text
        // rather than hiding the dates.
        val pickUpDateString = pickUpDate?.a(dateFormat) ?: ""
        val dropOffDateString = dropOffDate?.a(dateFormat) ?: ""
        datesTitleText = app.getString(R.string.DATE_RANGE, pickUpDateString, dropOffDateString)
        datesTitleVisibility = View.VISIBLE

        val pickUpTimeString = DateDays.formatTimeComponentCars(app, pickUpTime)
        val dropOffTimeString = DateDays.formatTimeComponentCars(app, dropOffTime)
        // Uses the short time wording when the options cell is visible and the longer one when it
        // is GONE.
        val msgTime = if (optionsCellVisibility == View.VISIBLE) R.string.CAR_SEARCH_PICK_AND_DROP_TIME_SHORT else R.string.CAR_SEARCH_PICK_AND_DROP_TIME
        timesTitleText = app.getString(msgTime, pickUpTimeString, dropOffTimeString)
        timesTitleVisibility = View.VISIBLE
    }

    private fun updateWith(selectorViewModel: CarSearchFormSelectorViewModel, params: CarSearchLocationParams?, defaultLabel: String, layoutVisibility: Int) {
        selectorViewModel.cellVisibility = layoutVisibility
        // Null params mean nothing has been chosen yet, so the title gets the disabled color and
        // the default label.
        selectorViewModel.titleTextColor = if (params == null) disabledTextColor else enabledTextColor

        // A current-location placeholder shows the around-me label and gets no subtitle.
        selectorViewModel.titleText = if (params == null) defaultLabel else
            if (params.isCurrentLocationPlaceholder()) aroundMeLabel else params.searchFormPrimary
        selectorViewModel.titleVisibility = View.VISIBLE

        val secondaryString = if (params == null || params.isCurrentLocationPlaceholder()) "" else params.searchFormSecondary
        // A null secondary text becomes "", so getVisibilityIfEmpty hides the subtitle.
        selectorViewModel.subtitleText = secondaryString ?: ""
        selectorViewModel.subtitleVisibility = getVisibilityIfEmpty(selectorViewModel.subtitleText)
        // Notifies this view model, not the selector, and runs once per selector, so one params
        // change notifies three times before the final notifyChange.
        notifyUIChange()
    }

    private fun readServerProperties() {
        val staticProps = ServerProperties.loadStaticProperties(app)
        val config = staticProps?.carSearchConfig
        // Without server config, whether the options cell shows falls back to CurrencyPreferences,
        // and the age bounds fall back to 26 and 70.
        showOptionsCell = config?.isShowDriverAgeInput ?: CurrencyPreferences.isDriverAgeInputRequired()
        maxYoungDriverAge = config?.maxYoungDriverAge ?: 26
        minOldDriverAge = config?.minOldDriverAge ?: 70
        optionsCellVisibility = if (showOptionsCell) View.VISIBLE else View.GONE
    }

    /**
     * Returns GONE only for an empty string; whitespace-only text stays VISIBLE.
     */
    private fun getVisibilityIfEmpty(referenceString: String): Int {
        return if (referenceString.length == 0) View.GONE else View.VISIBLE
    }

}
