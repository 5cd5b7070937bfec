/*
 * Lets the user explore round-trip prices by day of week for one origin and destination, starting
 * from a flight search request passed in the launching intent. The activity holds a departure date
 * and a trip length in days, changed through two date steppers, and asks the view model for price
 * predictions over that window, optionally limited to nonstop flights. Results arrive through the
 * view model's live state and drive the list, the loading spinner, or a failure or empty panel.
 * Picking a price row builds a new round-trip request for those dates and hands off to the search
 * interstitial, finishing this screen.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.datetime.TimeFormatter
import com.pelratra.android.AppResources
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.DayOfWeekSearchActivityBinding
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DayOfWeekSearchActivity : BaseActivity() {

    private val priceFormatter: PriceFormatter by inject()
    private val currencyRepository: CurrencyRepository by inject()
    private val applicationSettingsRepository: MutablePreferences by inject()
    private val viewModel: DayOfWeekSearchViewModel by viewModel()
    /**
     * Prices are formatted with the currency code read when the activity is constructed.
     */
    private val adapter = DayOfWeekPriceAdapter(priceFormatter, currencyRepository.selectedCurrencyCode)
    private lateinit var binding: DayOfWeekSearchActivityBinding
    private lateinit var request: StreamingFlightSearchRequest
    private lateinit var startDate: LocalDate
    /**
     * Days between departure and return, kept within 0 to MAX_TRIP_DURATION_DAYS by the steppers;
     * 0 means returning the same day.
     */
    private var duration = 0
    private var sort: DayOfWeekSort = DayOfWeekSort.PRICE
    /**
     * Cleared by showNoFlights so that the next tap on the empty panel turns the nonstop filter
     * off.
     */
    private var hasDirectFlight = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DayOfWeekSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.explanation.visibility = if (applicationSettings.isDayOfWeekSearchExplanationDismissed()) View.GONE else View.VISIBLE
        binding.ivExplanationAnchor.visibility =
            if (applicationSettings.isDayOfWeekSearchExplanationDismissed()) View.GONE else View.VISIBLE
        binding.closeExplanation.setOnClickListener {
            applicationSettingsRepository.setDayOfWeekSearchExplanationDismissed()
            binding.explanation.visibility = View.GONE
            binding.ivExplanationAnchor.visibility = View.GONE
        }
        binding.list.adapter = adapter
        val divider = ContextCompat.getDrawable(this, AppResources.DrawableResources.responsive_divider_base)!!
        binding.list.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(divider)
        })
        binding.failureOrEmpty.setClickListener { onFailureOrEmptyClicked() }
        binding.sortByTitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(this, AppResources.DrawableResources.ic_brivelio_swap_vertical),
            null,
        )
        binding.sortByTitle.setOnClickListener { onSortByTitleClicked() }
        // LiveData only delivers to an owner that is at least started, so handleResponse runs
        // after onCreate has set request and the dates below. After recreation the retained view
        // model re-delivers its last response, which is why that branch does not fetch again.
        viewModel.liveState.observe(this, ::handleResponse)
        // The launching intent must carry a request, as startActivity in the companion does;
        // otherwise the non-null assertion throws.
        request = intent.getParcelableExtra<Parcelable>(EXTRA_FLIGHT_REQUEST)!! as StreamingFlightSearchRequest
        title = getString(AppResources.StringResources.FLIGHT_SEARCH_RESULT_DETAIL_HEADER_LABEL_TO, request.origin.airportCode, request.destination.airportCode)
        // A fresh start derives dates from the request and fetches. A restore reads back the four
        // values written by onSaveInstanceState.
        if (savedInstanceState == null) {
            initDates()
            showLoading()
            fetchPrices()
        } else {
            startDate = savedInstanceState.getSerializable(KEY_START_DATE) as LocalDate
            duration = savedInstanceState.getInt(KEY_DURATION)
            sort = savedInstanceState.getSerializable(KEY_SORT) as DayOfWeekSort
            binding.nonstopOnly.isChecked = savedInstanceState.getBoolean(KEY_NONSTOP)
        }
        binding.nonstopOnly.setOnClickListener { onNonStopOnlyClicked() }
        initSteppers()
        updateDates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(KEY_START_DATE, startDate)
        outState.putInt(KEY_DURATION, duration)
        outState.putSerializable(KEY_SORT, sort)
        outState.putBoolean(KEY_NONSTOP, binding.nonstopOnly.isChecked)
    }

    private fun initDates() {
        startDate = request.departureDate
        // For a one-way request the end date is the departure plus DEFAULT_TRIP_DURATION_DAYS,
        // giving duration 2.
        val endDate = if (request.tripType == StreamingFlightSearchRequest.TripType.ROUNDTRIP) request.returnDate!! else startDate.plusDays(DEFAULT_TRIP_DURATION_DAYS.toLong())
        duration = TimeFormatter.daysBetween(startDate, endDate)

        // If the duration is greater than 14 days we move the end date back to the same day of week within 14 days of the start date
        if (duration > MAX_TRIP_DURATION_DAYS) {
            duration = getAdjustedDuration(endDate)
        }
    }

    /**
     * Returns the largest duration within MAX_TRIP_DURATION_DAYS that ends on endDate's weekday.
     * Example: a Monday start and an end 20 days later on a Sunday give a limit of start+14, a
     * Monday. The previous Sunday is start+13, so the duration is 13.
     */
    private fun getAdjustedDuration(endDate: LocalDate): Int {
        val maxStartDate = startDate.plusDays(MAX_TRIP_DURATION_DAYS.toLong())
        val maxEndDate = maxStartDate.with(TemporalAdjusters.previousOrSame(endDate.dayOfWeek))
        return TimeFormatter.daysBetween(startDate, maxEndDate)
    }

    /**
     * Each stepper takes a decrease callback and then an increase callback. Every change redraws
     * the dates and refetches without showing the loading state.
     */
    private fun initSteppers() {
        binding.departureStepper.setup({
            DayOfWeekTracker.trackDepartDateDecreased()
            // Moving departure one day earlier while adding a day to the duration keeps the return
            // date fixed. Once the duration would pass 14 it wraps to 0, so return equals
            // departure.
            startDate = startDate.minusDays(1)
            duration++
            if (duration > MAX_TRIP_DURATION_DAYS) {
                duration = 0
            }
            updateDates()
            fetchPrices()
        }) {
            DayOfWeekTracker.trackDepartDateIncreased()
            startDate = startDate.plusDays(1)
            // Moving departure later while shortening the duration keeps the return fixed until
            // the duration goes below 0. It then wraps to 14, pushing the return to departure+14.
            duration--
            if (duration < 0) {
                duration = MAX_TRIP_DURATION_DAYS
            }
            updateDates()
            fetchPrices()
        }
        binding.returnStepper.setup({
            DayOfWeekTracker.trackReturnDateDecreased()
            // The return stepper changes only the duration and wraps at the same bounds as the
            // departure stepper, so return always stays between departure and departure+14.
            duration--
            if (duration < 0) {
                duration = MAX_TRIP_DURATION_DAYS
            }
            updateDates()
            fetchPrices()
        }) {
            DayOfWeekTracker.trackReturnDateIncreased()
            duration++
            if (duration > MAX_TRIP_DURATION_DAYS) {
                duration = 0
            }
            updateDates()
            fetchPrices()
        }
    }

    private fun updateDates() {
        binding.departureStepper.setDate(startDate)
        binding.returnStepper.setDate(startDate.plusDays(duration.toLong()))
        // The label counts both travel days, so a duration of 2 shows as 3 days.
        val daysDuration = duration + 1
        binding.tripDuration.text = resources.getQuantityString(
            AppResources.AppPluralResources.DAY_OF_WEEK_SEARCH_TRIP_DAYS_DURATION,
            daysDuration,
            daysDuration,
        )
    }

    private fun fetchPrices() {
        if (networkStateManager.isDeviceOnline) {
            // A departure already in the past is replaced by the next matching weekday strictly
            // after today. If today is that weekday, it moves a full week ahead. The trip length
            // stays the same.
            val date = if (startDate.isBefore(LocalDate.now())) {
                LocalDate.now().with(TemporalAdjusters.next(startDate.dayOfWeek))
            } else {
                startDate
            }
            viewModel.getFlightBriteRex(
                request.origin.requireAirportCode(),
                request.destination.requireAirportCode(),
                date,
                date.plusDays(duration.toLong()),
                binding.nonstopOnly.isChecked,
            )
        } else {
            // Offline, no request is made and the failure panel offers a retry.
            showError(AppResources.StringResources.NO_INTERNET_CONNECTIVITY)
        }
    }

    private fun handleResponse(response: FlightBriteRexResponse?) {
        // A missing response, an unsuccessful one, or one without insights shows the loading
        // error. When nonstop is on and any prediction lacks a price, the no-nonstop panel is
        // shown instead.
        if (response == null || !response.success || response.insights == null) {
            showError(AppResources.StringResources.DAY_OF_WEEK_SEARCH_PRICE_LOADING_ERROR)
        } else if (binding.nonstopOnly.isChecked && !hasPrice(response.insights.pricePredictions)) {
            showNoFlights()
        } else {
            adapter.setPrices(response.insights.pricePredictions)
            // Reapplies the current sort to the newly set prices and keeps the sort label in sync.
            setSort(sort)
            showContent()
        }
    }

    /**
     * Returns false as soon as one prediction has no minimum price. An empty list counts as
     * priced, so it reaches the content branch rather than the no-nonstop panel.
     */
    private fun hasPrice(prediction: List<BriteRex>): Boolean {
        if (prediction.isEmpty()) {
            return true
        }

        for (briteRex in prediction) {
            if (briteRex.minPrice == null) {
                return false
            }
        }
        return true
    }

    /**
     * The panel serves both errors and the no-nonstop case. Only when showNoFlights has cleared
     * hasDirectFlight does a tap uncheck the nonstop filter before fetching, matching that panel's
     * offer to show flights with stops.
     */
    private fun onFailureOrEmptyClicked() {
        if (networkStateManager.isDeviceOnline) {
            if (binding.nonstopOnly.isChecked && !hasDirectFlight) {
                hasDirectFlight = true
                binding.nonstopOnly.isChecked = false
            }
            showLoading()
            fetchPrices()
        } else {
            showError(AppResources.StringResources.NO_INTERNET_CONNECTIVITY)
        }
    }

    private fun onNonStopOnlyClicked() {
        if (binding.nonstopOnly.isChecked) {
            DayOfWeekTracker.trackNonstopFilterEnabled()
        } else {
            DayOfWeekTracker.trackNonstopFilterDisabled()
        }
        showLoading()
        fetchPrices()
    }

    /**
     * Toggles between the two sort orders, and setSort reorders the adapter's current prices.
     */
    private fun onSortByTitleClicked() {
        if (sort == DayOfWeekSort.PRICE) {
            DayOfWeekTracker.trackSortByDate()
            setSort(DayOfWeekSort.DATE)
        } else {
            DayOfWeekTracker.trackSortByPrice()
            setSort(DayOfWeekSort.PRICE)
        }
    }

    private fun setSort(sort: DayOfWeekSort) {
        this.sort = sort
        binding.sortByTitle.setText(if (sort == DayOfWeekSort.PRICE) AppResources.StringResources.DAY_OF_WEEK_SEARCH_SORTING_PRICE else AppResources.StringResources.DAY_OF_WEEK_SEARCH_SORTING_DATE)
        adapter.sortPrices(sort)
    }

    private fun showLoading() {
        binding.list.visibility = View.GONE
        binding.dividerBottom.visibility = View.GONE
        binding.failureOrEmpty.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.failureOrEmpty.visibility = View.GONE
        binding.loading.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        binding.dividerBottom.visibility = View.VISIBLE
    }

    private fun showError(errorStringResId: Int) {
        binding.list.visibility = View.GONE
        binding.dividerBottom.visibility = View.GONE
        binding.loading.visibility = View.GONE
        // Refreshes the sort label even though the list is hidden.
        setSort(sort)
        binding.failureOrEmpty.visibility = View.VISIBLE
        binding.failureOrEmpty.setTitleSubtitle(errorStringResId, AppResources.StringResources.TRY_AGAIN)
    }

    private fun showNoFlights() {
        hasDirectFlight = false
        binding.list.visibility = View.GONE
        binding.dividerBottom.visibility = View.GONE
        binding.loading.visibility = View.GONE
        setSort(sort)
        binding.failureOrEmpty.visibility = View.VISIBLE
        binding.failureOrEmpty.setTitleSubtitle(AppResources.StringResources.DAY_OF_WEEK_SEARCH_NONSTOP_UNAVAILABLE, AppResources.StringResources.DAY_OF_WEEK_SEARCH_SHOW_FLIGHTS_WITH_STOPS)
    }

    /**
     * Builds a round trip: the outbound leg on the row's start date and the reverse leg on its end
     * date, both exact dates, in economy. It reuses the passenger parameters and page type of the
     * incoming request.
     */
    fun onPriceClick(briteRex: BriteRex) {
        DayOfWeekTracker.trackDateSelected()
        val legs = ArrayList<StreamingFlightSearchRequestLeg>(2)
        legs.add(
            StreamingFlightSearchRequestLeg(
                request.origin,
                request.destination,
                briteRex.startLocalDate,
                DatePickerFlexibleDateOption.EXACT,
            ),
        )
        legs.add(
            StreamingFlightSearchRequestLeg(
                request.destination,
                request.origin,
                briteRex.endLocalDate,
                DatePickerFlexibleDateOption.EXACT,
            ),
        )
        val r = StreamingFlightSearchRequest(
            request.ptcParams,
            CabinType.ECONOMY,
            legs,
            request.pageType,
        ).apply {
            // Price order maps to the cheapest sort in the new search. Date order leaves the
            // request's default sort.
            if (this@DayOfWeekSearchActivity.sort == DayOfWeekSort.PRICE) {
                this.sort = SortType.CHEAPEST
            }
            if (binding.nonstopOnly.isChecked) {
                // Carries the nonstop choice into the results screen as a deep-link filter string.
                encodedDeeplinkFilterState = NONSTOP_DEEP_LINK_FILTER
            }
        }
        // The same id is passed to tracking and to the interstitial intent so both refer to one
        // search.
        val uniqueSearchId = UUID.randomUUID()
        viewModel.trackFlightSearchInitiated(uniqueSearchId)
        val intent = ElvaVoIntents.createInterstitialIntentToClearStack(this, r, uniqueSearchId)
        // The request is persisted before the results screen starts, and this screen then
        // finishes.
        AbsFlightSearchParamsDelegate.persistFlightRequest(this, r)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Key for the parcelable search request read in onCreate.
         */
        private const val EXTRA_FLIGHT_REQUEST = "DayOfWeekSearchActivity.EXTRA_AIRPORT_CODE"
        private const val KEY_START_DATE = "DayOfWeekSearchActivity.KEY_START_DATE"
        private const val KEY_DURATION = "DayOfWeekSearchActivity.KEY_DURATION"
        private const val KEY_SORT = "DayOfWeekSearchActivity.KEY_SORT"
        private const val KEY_NONSTOP = "DayOfWeekSearchActivity.KEY_NONSTOP"
        /**
         * Filter state that limits results to zero stops.
         */
        private const val NONSTOP_DEEP_LINK_FILTER = "stops=0"

        private const val DEFAULT_TRIP_DURATION_DAYS = 2
        /**
         * Upper bound for the duration, which is enforced by initDates and the wrap-around in the
         * steppers.
         */
        private const val MAX_TRIP_DURATION_DAYS = 14

        @JvmStatic
        fun startActivity(context: Context, request: StreamingFlightSearchRequest) {
            val intent = Intent(context, DayOfWeekSearchActivity::class.java)
            intent.putExtra(EXTRA_FLIGHT_REQUEST, request)
            context.startActivity(intent)
        }
    }
}
