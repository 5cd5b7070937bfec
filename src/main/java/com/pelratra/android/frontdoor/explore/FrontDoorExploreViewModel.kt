/*
 * Builds a horizontal carousel of date-themed explore cards and turns card taps into explore
 * requests. update() reads the home airport off the main thread, then either fetches card images
 * through an Rx chain or, when offline, builds the cards without images. setExploreCards() is the
 * single place that fills adapterItems, and isVisible follows whether that list is empty. Each
 * click handler sends tracking events and then posts a request to openExploreCommand.
 * latestAirportCode is the state shared between update() and the fetch callbacks, and it decides
 * whether a new fetch is needed.
 */
package com.pelratra.android.frontdoor.explore

import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.explore.ExploreCardEventListener
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.lorrazo.content.ItemGapDecoration
import app.datetime.CalendarUtils
import explore.DatesMode
import explore.DurationValue
import app.feed.DynamicUnitData
import home.models.HomeSection
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import android.app.Application
import android.content.res.Resources
import android.view.View
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.withContext
import schedulers.SchedulersProvider

class FrontDoorExploreViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val popularDestinationsRepository: PopularDestinationsRepository,
    private val exploreRepository: ExploreRepository,
    private val lannenexTracker: FrontDoorTracker,
    private val resizeServlet: ResizeServlet,
    private val dispatchers: CoroutineDispatchers,
    private val exploreTracker: ExploreCardEventListener,
) : BaseViewModel(app), UnitViewModel2 {

    /**
     * These indices serve two purposes: they pick an image out of the list the repository returns,
     * and they are the position values sent with click tracking.
     */
    companion object {
        private const val POSITION_QUICK_GETAWAYS = 0
        private const val POSITION_THIS_WEEKEND = 1
        private const val POSITION_NEXT_WEEKEND = 2
        private const val POSITION_THIS_MONTH = 3
        private const val POSITION_NEXT_MONTH = 4
        private const val POSITION_THIRD_MONTH = 5
        private const val POSITION_ANYWHERE = 6
        private const val QUICK_GETAWAYS_FLIGHT_DURATION = 3
    }

    override val data: DynamicUnitData = DynamicUnitData.fromClientFeature(HomeSection.EXPLORE_CAROUSEL)

    /**
     * Click handlers post the request for the chosen card here; the anywhere card posts null
     * instead of a request.
     */
    val openExploreCommand = SingleLiveEvent<ExploreRequest?>()

    /**
     * Set from outside this class and passed with every tracking call; it stays UNKNOWN until
     * someone assigns it.
     */
    var currentVertical: Vertical = Vertical.UNKNOWN

    val adapterItems = MutableLiveData<List<AdapterItem>>()
    /**
     * Before adapterItems is first set, this has no value at all. The error path sets an empty
     * list so that it turns false and the carousel hides.
     */
    val isVisible: LiveData<Boolean> = adapterItems.map { it.isNotEmpty() }
    /**
     * Each call builds a new decoration whose gap comes from the carousel item gap dimension.
     */
    fun decorations(): List<ItemGapDecoration> = listOf(ItemGapDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)))

    // 56 is the data binding variable id of the layout
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.front_door_explore_discovery, 56)

    /**
     * Holds the airport whose images were last requested. The error callback resets it to its
     * initial value so that a later update() does not skip that airport.
     */
    private var latestAirportCode = ""

    /**
     * Returns null when the airport lookup gives null or the same code as last time, and Unit when
     * it acts. The lookup runs on the io dispatcher, but the branch runs on main because
     * setExploreCards writes LiveData. When offline, latestAirportCode is left unchanged, so the
     * next update() call still tries to fetch.
     */
    suspend fun update(): Unit? {
        val homeAirport = withContext(dispatchers.io) { exploreRepository.getHomeAirportCode() }
        return withContext(dispatchers.main) {
            homeAirport?.takeIf { it != latestAirportCode }?.let { airportCode ->
                if (deviceIsOnline()) {
                    latestAirportCode = airportCode
                    fetchPopularDestinationsImages(airportCode)
                } else {
                    setExploreCards()
                }
            }
        }
    }

    /**
     * onScrolled fires on every scroll step, so this tracking event can be sent many times during
     * one swipe. The cast throws if the RecyclerView uses any other layout manager.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as ExploreDiscoveryLayoutManager
            val firstVisibleItemPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition > 0) {
                lannenexTracker.trackExploreThemesScrollAction(currentVertical)
            }
        }
    }

    /**
     * The subscription is handed to addSubscription so its lifetime follows the view model's.
     * Results are observed on the main scheduler because both callbacks write adapterItems.
     */
    private fun fetchPopularDestinationsImages(airportCode: String) {
        popularDestinationsRepository
            .getImages(airportCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    // Images are matched to cards by index. getOrNull gives null for any index
                    // past the end: a list of 3 URLs fills quick getaways, this weekend and next
                    // weekend, and the rest get null.
                    setExploreCards(
                        quickGetawaysImageUrl = it.getOrNull(POSITION_QUICK_GETAWAYS),
                        thisWeekendImageUrl = it.getOrNull(POSITION_THIS_WEEKEND),
                        thisMonthImageUrl = it.getOrNull(POSITION_THIS_MONTH),
                        nextWeekendImageUrl = it.getOrNull(POSITION_NEXT_WEEKEND),
                        nextMonthImageUrl = it.getOrNull(POSITION_NEXT_MONTH),
                        thirdMonthImageUrl = it.getOrNull(POSITION_THIRD_MONTH),
                        anywhereImageUrl = it.getOrNull(POSITION_ANYWHERE),
                    )
                },
                {
                    latestAirportCode = ""
                    // When a fetch fails offline, the cards are still shown without images. When
                    // it fails online, the carousel is hidden and the error is logged.
                    if (deviceIsOffline()) {
                        setExploreCards()
                    } else {
                        adapterItems.value = emptyList()
                        Logger.error(throwable = it)
                    }
                }).let(::addSubscription)
    }

    private fun getResizedImageUrl(originalImageUrl: String?, screenWidth: Int): String? {
        // Each card is half the screen wide. For example, a 1080 px screen gives 540 px wide
        // images at the card height dimension.
        val imageWidth = screenWidth / 2
        val imageHeight: Int = getDimensionPixelSize(R.dimen.fd_explore_card_height)
        return resizeServlet.getImageResizeUrl(originalImageUrl, imageWidth, imageHeight, true)
    }

    private fun setExploreCards(quickGetawaysImageUrl: String? = null,
                                thisWeekendImageUrl: String? = null,
                                nextWeekendImageUrl: String? = null,
                                thisMonthImageUrl: String? = null,
                                nextMonthImageUrl: String? = null,
                                thirdMonthImageUrl: String? = null,
                                anywhereImageUrl: String? = null) {
        // This reads the full device display from the system resources, not the size of this
        // view's window.
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

        val items: MutableList<AdapterItem> = mutableListOf()

        // These are month names for today, one month ahead and two months ahead, used as labels
        // for the three month cards.
        val currentMonth = CalendarUtils.getStandaloneMonthDisplayName(LocalDate.now())
        val secondMonth = CalendarUtils.getStandaloneMonthDisplayName(LocalDate.now().plusMonths(1))
        val thirdMonth = CalendarUtils.getStandaloneMonthDisplayName(LocalDate.now().plusMonths(2))

        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(quickGetawaysImageUrl, screenWidth), getString(R.string.EXPLORE_QUICK_GETAWAYS), ::onQuickGetawaysClicked))

        // The card is shown Monday through Friday and dropped on Saturday and Sunday. On those
        // days every later card sits one index earlier in the list.
        if (LocalDate.now().dayOfWeek <= DayOfWeek.FRIDAY) {
            items.add(ExploreDiscoveryCardItem(getResizedImageUrl(thisWeekendImageUrl, screenWidth), getString(R.string.EXPLORE_THIS_WEEKEND), ::onThisWeekendCardClicked))
        }

        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(nextWeekendImageUrl, screenWidth), getString(R.string.EXPLORE_NEXT_WEEKEND), ::onNextWeekendCardClicked))
        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(thisMonthImageUrl, screenWidth), currentMonth, ::onCurrentMonthCardClicked))
        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(nextMonthImageUrl, screenWidth), secondMonth, ::onSecondMonthCardClicked))
        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(thirdMonthImageUrl, screenWidth), thirdMonth, ::onThirdMonthCardClicked))
        items.add(ExploreDiscoveryCardItem(getResizedImageUrl(anywhereImageUrl, screenWidth), getString(R.string.FRONT_DOOR_EXPLORE_ANYWHERE), ::onExploreTheWorldCardClicked))

        // LiveData.setValue must run on the main thread. Both callers run there: update() through
        // dispatchers.main, and the fetch through observeOn(main).
        adapterItems.value = items
    }

    private fun onQuickGetawaysClicked(view: View) {
        exploreTracker.onQuickGetawaysCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_QUICK_GETAWAYS, "quickgetaways")
        view.context
        // The request asks for nonstop flights with a flightDuration of
        // QUICK_GETAWAYS_FLIGHT_DURATION.
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), flightDuration = QUICK_GETAWAYS_FLIGHT_DURATION, stops = DurationValue.NONSTOP)
    }

    private fun onThisWeekendCardClicked(view: View) {
        exploreTracker.onThisWeekendCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_THIS_WEEKEND, "thisweekend")
        // Starts on the coming Friday, or on the given day if it is already Friday or later
        val startDate = LocalDate.now().let { currentDate -> if (currentDate.dayOfWeek < DayOfWeek.FRIDAY) currentDate.plusDays((DayOfWeek.FRIDAY.value - currentDate.dayOfWeek.value).toLong()) else currentDate }
        view.context
        // The range is always three days. For example, on a Tuesday (value 2) the start moves 5 -
        // 2 = 3 days to Friday, and lastDate is Sunday.
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), datesMode = DatesMode.EXACT_DATES, firstDate = startDate, lastDate = startDate.plusDays(2))
    }

    private fun onNextWeekendCardClicked(view: View) {
        exploreTracker.onNextWeekendCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_NEXT_WEEKEND, "nextweekend")
        // This jumps one week ahead and then moves forward to Friday. On a Wednesday, a week later
        // is Wednesday, plus 2 days gives Friday. On a Saturday, a week later is Saturday, which
        // stays as is, so the range runs Saturday to Monday.
        val startDate = LocalDate.now().plusWeeks(1).let { currentDate -> if (currentDate.dayOfWeek < DayOfWeek.FRIDAY) currentDate.plusDays((DayOfWeek.FRIDAY.value - currentDate.dayOfWeek.value).toLong()) else currentDate }
        view.context
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), datesMode = DatesMode.EXACT_DATES, firstDate = startDate, lastDate = startDate.plusDays(2))
    }

    private fun onCurrentMonthCardClicked(view: View) {
        exploreTracker.onThisMonthCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_THIS_MONTH, "thismonth")
        view.context
        // The range runs from today to the month's last day. For example, the 10th of a 30-day
        // month gives the 10th through the 30th.
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), datesMode = DatesMode.MONTHS, firstDate = LocalDate.now(), lastDate = YearMonth.from(LocalDate.now()).atEndOfMonth())
    }

    private fun onSecondMonthCardClicked(view: View) {
        exploreTracker.onNextMonthCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_NEXT_MONTH, "nextmonth")
        // plusMonths clamps the day when needed, so from January 31 it gives the last day of
        // February, and YearMonth still lands in February. The request then covers that whole
        // month.
        val yearMonth = YearMonth.from(LocalDate.now().plusMonths(1))
        view.context
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), datesMode = DatesMode.MONTHS, firstDate = yearMonth.atDay(1), lastDate = yearMonth.atEndOfMonth())
    }

    private fun onThirdMonthCardClicked(view: View) {
        exploreTracker.onThirdMonthCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_THIRD_MONTH, "thirdmonth")
        // The same clamping applies two months ahead, and the request covers the full calendar
        // month from its first to its last day.
        val yearMonth = YearMonth.from(LocalDate.now().plusMonths(2))
        view.context
        openExploreCommand.value = ExploreRequest(airportCode = exploreRepository.getHomeAirportCode(), datesMode = DatesMode.MONTHS, firstDate = yearMonth.atDay(1), lastDate = yearMonth.atEndOfMonth())
    }

    private fun onExploreTheWorldCardClicked(view: View) {
        exploreTracker.onAnywhereCardClicked()
        lannenexTracker.trackExploreThemesClickAction(currentVertical, POSITION_ANYWHERE, "anywhere")
        view.context
        // Observers receive null here in place of a request.
        openExploreCommand.value = null
    }
}
