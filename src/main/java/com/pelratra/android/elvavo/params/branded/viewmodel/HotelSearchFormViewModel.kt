/*
 * Backs the hotel search form with bindable titles, subtitles and visibility flags, and rebuilds
 * them whenever the hotel params delegate reports a change. Taps on the destination, dates and
 * search options areas each log an expired-search tracking event, then hand the view to a form
 * router that opens the matching selector. The banner and search button view models are built in
 * the init block, so banner taps are reported through this class and searches reach the results
 * screen through the router.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.cf.flightsearch.R
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams
import com.pelratra.android.elvavo.params.branded.searchform.ActivityRouter
import com.pelratra.android.elvavo.params.branded.searchform.FlightSearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.searchform.SearchFormCallbacks
import com.pelratra.android.elvavo.params.branded.delegates.HotelParamsDelegate
import com.pelratra.android.tracking.events.ExpiredSearchTracker
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class HotelSearchFormViewModel constructor(override val paramsDelegate: HotelParamsDelegate,
                                            override val permissionsDelegate: PermissionsDelegate,
                                            override val activityRouter: ActivityRouter,
                                            showFlightTrackerBanner: Boolean,
                                            showExploreBanner: Boolean,
                                            app: Application) : BaseObservableViewModel(app),
    FlightSearchFormCallbacks, SearchFormCallbacks, HotelParamsDelegate.DataChangeListener {

    private val searchFormRouter: HotelSearchFormRouter

    val bannerViewModel: SearchFormBannerViewModel

    override val searchButtonViewModel: SearchButtonViewModel

    init {
        // Kotlin runs this block before the property initializers declared below it, so any field
        // values set while this block runs are replaced by those defaults afterwards.
        paramsDelegate.registerDataChangeListener(this)
        searchFormRouter = HotelSearchFormRouter(this, showFlightTrackerBanner, showExploreBanner)
        // The three lambdas send banner tap tracking back through this class's overrides, so
        // changing those methods changes what the banner reports.
        bannerViewModel = SearchFormBannerViewModel({ this.trackFlightTrackerBannerClick() }, { this.trackExploreBannerClickSuccess() }, { this.trackExploreBannerClickGoogleMapsRecoverable() }, activityRouter, app)
        // The lambda reads searchFormRouter only when the search button fires, and passes on
        // whatever argument the button supplies.
        searchButtonViewModel = SearchButtonViewModel(app, { searchFormRouter.goToResultsActivity(it) })
    }

    /**
     * 0 is the value of View.VISIBLE, so these areas start visible before any params arrive.
     */
    var destinationTitleVisibility: Int = 0

    var destinationSubtitleVisibility: Int = 0

    var calendarVisibility: Int = 0

    var roomVisibility: Int = 0

    var destinationTitle: String = ""

    var destinationSubtitle: String = ""

    var datesTitle: String = ""

    var datesSubtitle: String = ""

    var roomsTitle: String = ""

    var roomsSubtitle: String = ""

    override fun trackFlightTrackerBannerClick() = ExpiredSearchTracker.onFlightTrackerBannerTapped()

    override fun trackExploreBannerClickSuccess() = ExpiredSearchTracker.onExploreBannerTappedSuccess()

    override fun trackExploreBannerClickGoogleMapsRecoverable() = ExpiredSearchTracker.onExploreBannerTappedGoogleMapsRecoverable()

    override fun notifyUIChange() = notifyChange()

    override fun setAuthDisabled(isServerAuthDisabled: Boolean) {
        // Shows the flight tracker banner only when server auth is enabled.
        bannerViewModel.setFlightTrackerBannerVisible(!isServerAuthDisabled)
        notifyChange()
    }

    val destinationClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            ExpiredSearchTracker.onHotelDestinationTapped()
            searchFormRouter.goToDestinationSelector(v)
        }
    }

    val datesClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            ExpiredSearchTracker.onHotelDatesTapped()
            searchFormRouter.goToDatesSelector(v)
        }
    }

    val searchOptionsClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            ExpiredSearchTracker.onHotelSearchOptionsTapped()
            searchFormRouter.goToSearchOptionsSelector(v)
        }
    }

    override fun onHotelParamsChange(locationParams: HotelSearchLocationParams?, checkIn: LocalDate?, checkOut: LocalDate?, adultCount: Int, childCount: Int, roomCount: Int, isNearbySearch: Boolean, childrenAges: List<String>) {
        val resources = app.resources

        // A nearby search shows the around-me label even when location params are present, and a
        // null location takes the same branch; there destinationSubtitle keeps its earlier text
        // but is hidden.
        if (locationParams != null && !isNearbySearch) {
            destinationTitle = locationParams.searchFormPrimary
            destinationSubtitle = locationParams.searchFormSecondary ?: ""
            destinationSubtitleVisibility = View.VISIBLE
        } else {
            destinationTitle = resources?.getString(R.string.AROUND_ME_LABEL) ?: ""
            destinationSubtitleVisibility = View.GONE
        }
        destinationTitleVisibility = View.VISIBLE

        // Title and subtitle fill the same DATE_RANGE string with check-in and check-out, once as
        // month-day text and once as short weekday names, with both patterns read from string
        // resources.
        val monthDayFormatter = DateTimeFormatter.ofPattern(resources?.getString(R.string.MONTH_DAY))
        datesTitle = resources?.getString(R.string.DATE_RANGE, checkIn?.format(monthDayFormatter), checkOut?.format(monthDayFormatter)) ?: ""
        val shortDayOfWeekFormatter = DateTimeFormatter.ofPattern(resources?.getString(R.string.SHORT_DAY_OF_WEEK))
        datesSubtitle = resources?.getString(R.string.DATE_RANGE, checkIn?.format(shortDayOfWeekFormatter), checkOut?.format(shortDayOfWeekFormatter)) ?: ""
        calendarVisibility = View.VISIBLE

        // getQuantityString picks the plural form from the count and also uses it as the format
        // argument; guests are adults plus children, so 2 adults and 1 child select the form for
        // 3.
        roomsTitle = resources?.getQuantityString(R.plurals.numberOfRooms, roomCount, roomCount) ?: ""
        roomsSubtitle = resources?.getQuantityString(R.plurals.numberOfGuests, adultCount + childCount, adultCount + childCount) ?: ""
        roomVisibility = View.VISIBLE

        // The fields are plain vars, so bound views only see the new values after this
        // notification, which comes once all of them are set.
        notifyChange()
    }
}
