/*
 * Backs a month-grid calendar where the user picks a start date, an optional end date and flexible
 * windows around them. Each constructor fixes the selectable bounds and then calls setupAdapter,
 * which builds the CalendarBuilder item list and a CalendarAdapter that calls back into this
 * object through the CalendarSelection methods to read and change the selection. startDate,
 * endDate and the flex dates are shared state: setStartDate and setEndDate recompute the flex
 * dates from the current options on every change. Marking data is fetched once on resume, applied
 * to day cells, and then triggers an adapter refresh.
 */
package com.pelratra.android.dateselector.calendar

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.datetime.CalendarUtils
import calendar.day.colors.CalendarDayColors
import calendar.day.colors.LegacyCalendarDayColors
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.CalendarBuilder
import com.pelratra.android.common.calendar.legacy.RalviLorRange
import com.pelratra.android.common.calendar.legacy.SelectionTypeValue
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.legacy.ui.adapter.CalendarAdapter
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarHandleView.HandleType
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.datepicker.timepicker.DateRangeUiState
import com.pelratra.android.datepicker.timepicker.DateSelectionEvent
import com.pelratra.android.datepicker.timepicker.ModalDateTimeUiState
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit.DAYS
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import server.ServerConfigProvider

/**
 * Abstract: subclasses must supply getContentDescription and may override the price source, the
 * option setters and the selection triggers.
 */
abstract class CalendarViewModel : DateSelectorBaseViewModel, CalendarSelection, DateSelectionSource, KoinComponent {

    companion object {
        /**
         * Wait in milliseconds between the marking response arriving and it being applied to the
         * cells.
         */
        private const val BUZZ_DELAY_TIME_MILLIS = 1000
        private const val TOTAL_WEEK_DAYS = 7
        /**
         * Number of list positions subtracted in scrollToSelectedDate so the start date lands
         * below the top edge; the result is clamped at 0.
         */
        private const val TWO_WEEKS_OFFSET_TOP = 14
    }

    protected val schedulersProvider by inject<SchedulersProvider>()
    private val buildConfigHelper by inject<AppConfiguration>()
    private val serverMonitor by inject<ServerConfigProvider>()

    /**
     * Null means no time picker is open. submitEvent sets Start or End and
     * dismissTimePickerBottomSheet clears it.
     */
    private val _showTimePickerDialog: MutableStateFlow<ModalDateTimeUiState.Selection?> = MutableStateFlow(null)
    val timePickerDialogSelection: StateFlow<ModalDateTimeUiState.Selection?> = _showTimePickerDialog.asStateFlow()

    var allowSameTravelDates: Boolean = false
    /**
     * The fetch only subscribes while this is null, and nothing here resets it, so later onResume
     * calls do not fetch again.
     */
    private var buzzDisposable: Disposable? = null
    var buzzRequest: BuzzRequest? = null
    var buzzShown = false
    /**
     * The setter gives the selector a parent reference to this view model; assigning null only
     * clears the field.
     */
    var calendarOptionsSelector: CalendarOption? = null
        set(value) {
            field = value?.also { it.parent = this }
        }
    var disableDaysOutsideMaximumScope: Boolean = false
    private var startDate: LocalDate = LocalDate.now()
    private var endDate: LocalDate? = null
    private var flexEndDate: LocalDate? = null
    private var flexEndOption = DatePickerFlexibleDateOption.EXACT
    private var flexStartDate: LocalDate? = null
    private var flexStartOption = DatePickerFlexibleDateOption.EXACT
    /**
     * 0 means unset; dateIsWithinScope replaces it with the day count between the builder's
     * minimum and maximum selectable dates on its first call, and that value then persists.
     */
    var maximumDaysScope: Int = 0
    /**
     * Together with minSelectedDate, this bounds the CalendarBuilder; both are assigned only in
     * the constructors.
     */
    var maxSelectedDate: LocalDate
        private set
    var minSelectedDate: LocalDate
        private set
    var showMiddleRangeAsFlex: Boolean = false
    var singleDateSelection = false
    val requestFocusOnApplyBtnForAccessibility = SingleLiveEvent<Unit>()

    // Day cells (view type 13) take one column, every other row spans the whole week
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == 13) 1 else TOTAL_WEEK_DAYS
        }
    }

    val handleType: HandleType
    /**
     * Receives a list position to scroll to; it is a no-op until setViewCallbacks replaces it.
     */
    internal var viewCallbacks: (Int) -> Unit = {}
    val isColorCodedCalendarEnabled = MutableLiveData<Boolean>()
    val isA11YCalendarColorsEnabled: Boolean

    lateinit var adapter: CalendarAdapter
        private set
    internal lateinit var calendarManager: CalendarBuilder
        private set
    /**
     * The setter writes into adapter, so it must only be assigned after setupAdapter has run.
     */
    var cellWidth: Int = 0
        set(value) {
            field = value
            adapter.itemWidth = value
        }

    var showColorCodedLegend: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(47)
        }

    var itemHeight: Int = 0
        set(value) {
            field = value
            adapter.itemHeight = field
        }

    var itemSize: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    open var shouldInflateOptionsView: Boolean = true
    /**
     * The TimeSelectedEvent branch of submitEvent reads this, so a subclass must assign it before
     * that event arrives.
     */
    open lateinit var dateTimeUiState: MutableStateFlow<DateRangeUiState>

    constructor(
        parameters: CalendarViewModelParameters,
        calendarOptionsSelector: CalendarOption? = null,
    ) {
        // The server's maximum day count is used only when the parameters give no maximum date.
        val defaultMaxDaysInt = serverMonitor.serverConfig().calendarMaxDaysOutOrDefault.toLong()
        this.calendarOptionsSelector = calendarOptionsSelector
        minSelectedDate = parameters.minSelectedDate ?: LocalDate.now()
        // For example, with no dates in the parameters and a configured count of 330, the range is
        // today to today plus 330 days.
        maxSelectedDate = parameters.maxSelectedDate ?: minSelectedDate.plusDays(defaultMaxDaysInt)
        buzzRequest = parameters.buzzRequest
        this.isA11YCalendarColorsEnabled = parameters.isA11YCalendarColorsEnabled
        handleType = if (isA11YCalendarColorsEnabled) HandleType.A11Y else HandleType.LEGACY
        // setupAdapter runs last because it reads minSelectedDate, maxSelectedDate and the a11y
        // flag.
        setupAdapter()
    }

    constructor(
        startDate: LocalDate,
        minStartDate: LocalDate,
        endDate: LocalDate?,
        maxEndDate: LocalDate,
        buzzRequest: BuzzRequest?,
        buzzShown: Boolean,
        isColorCodedCalendarEnabled: Boolean?,
        showColorCodedLegend: Boolean,
        maximumDaysScope: Int,
        disableDaysOutsideMaximumScope: Boolean,
        singleDateSelection: Boolean,
        allowSameTravelDates: Boolean,
        calendarOptionsSelector: CalendarOption? = null,
        isA11YCalendarColorsEnabled: Boolean,
    ) {
        this.calendarOptionsSelector = calendarOptionsSelector
        // Both flex options are still EXACT here, so these calls copy the dates into the flex
        // fields without reading maxSelectedDate, which is assigned further down.
        // singleDateSelection is still false at this point, so the start does not force the end.
        setStartDate(startDate)
        setEndDate(endDate)
        this.buzzRequest = buzzRequest
        this.buzzShown = buzzShown
        // postValue delivers the value to observers later on the main thread, not immediately.
        this.isColorCodedCalendarEnabled.postValue(isColorCodedCalendarEnabled)
        this.showColorCodedLegend = showColorCodedLegend
        this.calendarOptionsSelector = calendarOptionsSelector

        this.maximumDaysScope = maximumDaysScope
        this.disableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope
        this.singleDateSelection = singleDateSelection
        this.allowSameTravelDates = allowSameTravelDates
        this.minSelectedDate = minStartDate
        this.maxSelectedDate = maxEndDate
        this.isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
        this.handleType = if (isA11YCalendarColorsEnabled) HandleType.A11Y else HandleType.LEGACY
        setupAdapter()
    }

    /**
     * Does nothing without a request or once subscribed. On success only the adapter refresh runs;
     * errors are dropped by NoOpErrorConsumer.
     */
    private fun fetchBuzz() {
        if (buzzRequest != null) {
            if (buzzDisposable == null) {
                buzzDisposable = getCalendarPriceData()
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Consumer<Any> { adapter.notifyDataSetChanged() }, NoOpErrorConsumer())
            }
        }
    }

    protected fun updateColorCodedCalendarStatus(status: Boolean) {
        isColorCodedCalendarEnabled.postValue(status)
        // The legend only follows the status when this configuration flag is set and the a11y
        // colors are off.
        if (buildConfigHelper.isMomondo && !isA11YCalendarColorsEnabled) {
            showColorCodedLegend = status
        }
    }

    /**
     * Open so subclasses can swap the source. fetchBuzz ignores the emitted value and only uses
     * completion to refresh the adapter.
     */
    protected open fun getCalendarPriceData(): Single<Any> {
        return getFetchBuzzSingle()
    }

    private fun getFetchBuzzSingle(): Single<Any> {
        // Callers must ensure buzzRequest is not null; fetchBuzz checks it. The subscribeOn(io)
        // nearest the source decides where the request runs. Results are held one second, then
        // cells are marked on the main thread before the adapter refresh on main.
        return buzzRequest!!.fetchBuzz()
            .subscribeOn(schedulersProvider.io())
            .delay(BUZZ_DELAY_TIME_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(schedulersProvider.main())
            .map { buzzResponse -> updateItemsWithBuzz(buzzResponse) }
    }

    private fun setupAdapter() {
        // The builder covers minSelectedDate..maxSelectedDate, and the adapter is built from the
        // builder's calendarItems, the same list that getItemPosition and updateItemsWithBuzz
        // scan.
        calendarManager = CalendarBuilder(minSelectedDate, maxSelectedDate, isA11YColorsEnabled = isA11YCalendarColorsEnabled)
        adapter = CalendarAdapter(this, calendarManager.calendarItems, if (isA11YCalendarColorsEnabled) CalendarDayColors() else LegacyCalendarDayColors())
    }

    abstract override fun getContentDescription(): CalendarDayDescriptionType

    /**
     * Three cases. First, if a range with distinct ends exists, the tap is before the start, or
     * single mode is on, selection restarts: the tap becomes the start and the end is cleared, or
     * set equal to the start if same dates are allowed. Second, a tap on the start with same dates
     * disallowed changes nothing. Otherwise the tap becomes the end. Example: with start Jun 10
     * and no end, a tap on Jun 14 sets the end; a later tap on Jun 8 restarts at Jun 8.
     */
    override fun getDateRangePositions(calendarItem: CalendarItem): Pair<Int, Int> {
        // Items without a date yield -1 for both positions.
        val selectedDate = calendarItem.date ?: return -1 to -1

        return if ((endDate != null && startDate != endDate) || selectedDate.isBefore(startDate) || singleDateSelection) {
            setStartDate(selectedDate)
            setEndDate(if (allowSameTravelDates) startDate else null)
            triggerEndDateSelected()
            // The end callback fires before the start callback.
            triggerStartDateSelected()
            getItemPosition(startDate) to getItemPosition(endDate)
        } else if (!allowSameTravelDates && isStartSelection(selectedDate)) {
            -1 to -1
        } else {
            setEndDate(selectedDate)
            triggerEndDateSelected()
            // Focus apply button for A11Y on end date selected
            requestFocusOnApplyBtnForAccessibility.call()
            getItemPosition(startDate) to getItemPosition(endDate)
        }
    }

    @SelectionTypeValue
    override fun getSelectionType(calendarItem: CalendarItem): Int {
        // Undated items get the same value as unselected days. Check order matters: middle first,
        // then start, so a same-day start and end takes the start branch; flex is checked last, so
        // start and end days inside a flex window keep their own values.
        val selectedDate = calendarItem.date ?: return 54

        return when {
            isMiddleSelection(calendarItem) -> 52
            isStartSelection(selectedDate) -> if (isSingleDateSelection()) 50 else 51
            isEndSelection(selectedDate) -> 53
            isFlexSelection(calendarItem) -> 55
            else -> 54
        }
    }

    /**
     * With the middle shown as flex and a gap after the start, the range runs from the day after
     * the start to the day before the end; for example, start 10 and end 15 give 11..14. Otherwise
     * it runs from flexStartDate to the start, or is empty when they are equal.
     */
    override fun getStartFlexRange(): RalviLorRange {
        if (showMiddleRangeAsFlex && endDate != null && endDate != startDate.plusDays(1)) {
            return RalviLorRange(showMiddleRangeAsFlex, startDate.plusDays(1), endDate!!.minusDays(1))
        }

        val flexStart = flexStartDate?.takeIf { it != startDate }

        return flexStart?.let { RalviLorRange(true, it, startDate) } ?: RalviLorRange(false)
    }

    override fun getEndFlexRange(): RalviLorRange {
        // In single mode setStartDate also sets the end to the start, so flexEndDate here is
        // derived from the start.
        if (singleDateSelection) {
            // Single date mode: the flexible range starts at the start date
            val flexEnd = flexEndDate
                ?.takeIf { it != startDate }
            return flexEnd?.let { RalviLorRange(true, startDate, it) } ?: RalviLorRange(false)
        }

        // The range runs from the end to flexEndDate and is empty when there is no end or the flex
        // end equals it.
        val flexEnd = endDate?.let { end ->
            flexEndDate?.takeIf { it != end && !singleDateSelection }
        }
        return flexEnd?.let { RalviLorRange(true, endDate, it) } ?: RalviLorRange(false)
    }

    private fun isFlexStartSelection(item: CalendarItem): Boolean {
        val flexStart = flexStartDate
        val start = startDate

        if (flexStart == null) {
            return false
        }

        // Inclusive at both ends, so the start day itself counts as flex; getSelectionType tests
        // the start before flex.
        return item.date?.let { it >= flexStart && it <= start } ?: false
    }

    private fun isFlexEndSelection(item: CalendarItem): Boolean {
        val flexEnd = flexEndDate
        val end = endDate
        return if (flexEnd != null && end != null && item.date != null) {
            // Inclusive at both ends, from the end date up to flexEndDate.
            item.date!! >= end && item.date!! <= flexEnd
        } else false
    }

    private fun isFlexSelection(item: CalendarItem): Boolean = isFlexStartSelection(item) || isFlexEndSelection(item)

    private fun isStartSelection(date: LocalDate): Boolean = date == startDate

    /**
     * && binds tighter than ||, so allowSameTravelDates only qualifies the equal-dates case.
     */
    private fun isSingleDateSelection(): Boolean = singleDateSelection || endDate == null || endDate!!.isEqual(startDate) && allowSameTravelDates

    private fun isEndSelection(date: LocalDate): Boolean {
        val end = endDate
        return end != null && date.isEqual(end)
    }

    override fun isFlexRange(): Boolean {
        return showMiddleRangeAsFlex
    }

    override fun getFlexStartOption(): DatePickerFlexibleDateOption {
        return flexStartOption
    }

    override fun getFlexEndOption(): DatePickerFlexibleDateOption {
        return flexEndOption
    }

    override fun isSameDaySelection(): Boolean = allowSameTravelDates && startDate == endDate

    /**
     * Returns nothing while the middle is drawn as flex or no end exists. Dated items must lie
     * strictly between start and end. Items carrying a startDate/endDate span instead count when
     * the whole span lies inside start..end, inclusive.
     */
    private fun isMiddleSelection(item: CalendarItem): Boolean {
        val start = startDate
        val end = endDate

        if (showMiddleRangeAsFlex) {
            return false
        }

        if (end == null) {
            return false
        }

        return item.date?.let {
            it.isAfter(start) && it.isBefore(end)
        } ?: item.startDate?.let { itemStart ->
            item.endDate?.let { itemEnd ->
                (itemStart.isAfter(start) || itemStart.isEqual(start)) &&
                    (itemEnd.isBefore(end) || itemEnd.isEqual(end))
            }
        } ?: false
    }

    /**
     * Linear scan returning the first cell with that date, or -1 for a null or absent date.
     */
    private fun getItemPosition(item: LocalDate?): Int {
        for (i in 0 until calendarManager.calendarItems.size) {
            val calendarItem = calendarManager.calendarItems[i]
            if (item != null && calendarItem.date != null && calendarItem.date!! == item) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first item whose yearMonth matches, or -1.
     */
    private fun getItemPosition(yearMonth: YearMonth): Int {
        for (i in 0 until calendarManager.calendarItems.size) {
            val calendarItem = calendarManager.calendarItems[i]
            if (calendarItem.yearMonth != null && calendarItem.yearMonth == yearMonth) {
                return i
            }
        }
        return -1
    }

    /**
     * The date at fromPosition is the candidate start. Its lower limit comes from the builder
     * relative to the end when one exists. The move is accepted when the start stays at least
     * dayOffset positions before toPosition, toPosition does not pass the end's cell, and the date
     * is not below the limit. With dayOffset 1, from 19 to 20 passes and from 20 to 20 fails.
     */
    private fun leftPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val date = calendarManager.calendarItems[fromPosition].date ?: return false
        val minSelectableDate = endDate?.let {
            calendarManager.getMinimumDate(it, disableDaysOutsideMaximumScope)
        } ?: calendarManager.minSelectableDate

        // The end must exist before the position check below; otherwise getItemPosition(null)
        // returns -1 and every drag fails.
        if (endDate == null && !singleDateSelection) {
            setEndDate(startDate)
            triggerEndDateSelected()
        }

        return if (fromPosition <= toPosition - dayOffset &&
            toPosition <= getItemPosition(endDate) &&
            !date.isBefore(minSelectableDate)
        ) {
            setStartDate(date)
            triggerStartDateSelected()
            true
        } else {
            false
        }
    }

    /**
     * The date at toPosition is the candidate end, capped by the builder's maximum relative to the
     * start. fromPosition must not precede the start's cell, and the end must sit at least
     * dayOffset positions after fromPosition.
     */
    private fun rightPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val date = calendarManager.calendarItems[toPosition].date ?: return false
        val maxSelectableDate = calendarManager.getMaximumDate(startDate, disableDaysOutsideMaximumScope)

        return if (toPosition >= fromPosition + dayOffset &&
            fromPosition >= getItemPosition(startDate) &&
            !date.isAfter(maxSelectableDate)
        ) {
            setEndDate(date)
            triggerEndDateSelected()
            true
        } else {
            false
        }
    }

    override fun verifySelectionRange(fromPosition: Int, toPosition: Int, currentPressedHandle: CalendarSide): Boolean {
        // 0 lets both handles share one cell when same dates are allowed; any side other than LEFT
        // or RIGHT is always accepted.
        val dayOffset = if (allowSameTravelDates) 0 else 1
        return when (currentPressedHandle) {
            CalendarSide.RIGHT -> {
                rightPressHandle(fromPosition, toPosition, dayOffset)
            }
            CalendarSide.LEFT -> {
                leftPressHandle(fromPosition, toPosition, dayOffset)
            }
            else -> {
                true
            }
        }
    }

    /**
     * The window follows adapter.currentPressedHandle. LEFT example: min Jun 1, end Jun 20 and
     * scope 7 give 19 selectable days, capped at 7, so the window is Jun 13..Jun 20. RIGHT runs
     * from the start to the start plus the lesser of the days to max and the scope.
     */
    override fun dateIsWithinScope(dateTime: LocalDate, currentPressedHandle: CalendarSide?): Boolean {
        var minSelectableDate = calendarManager.minSelectableDate
        var maxSelectableDate = calendarManager.maxSelectableDate

        if (maximumDaysScope == 0) {
            maximumDaysScope = DAYS.between(minSelectableDate, maxSelectableDate).toInt()
        }

        if (disableDaysOutsideMaximumScope) {
            if (adapter.currentPressedHandle == CalendarSide.LEFT) {
                val selectableDays = DAYS.between(minSelectableDate, endDate).toInt()
                val daysToDelete = selectableDays.coerceAtMost(maximumDaysScope)
                minSelectableDate = endDate!!.minusDays(daysToDelete.toLong())
                maxSelectableDate = endDate as LocalDate
            } else if (adapter.currentPressedHandle == CalendarSide.RIGHT) {
                val daysToAdd = DAYS.between(startDate, maxSelectableDate).toInt().coerceAtMost(maximumDaysScope)
                minSelectableDate = startDate
                maxSelectableDate = minSelectableDate.plusDays(daysToAdd.toLong())
            }
        }
        // The max is clamped to the builder's maximum, then both bounds widen by one day so the
        // strict isBefore/isAfter test below includes them.
        maxSelectableDate = (if (!maxSelectableDate.isAfter(calendarManager.maxSelectableDate)) maxSelectableDate else calendarManager.maxSelectableDate).plusDays(1)
        minSelectableDate = minSelectableDate.minusDays(1)
        return dateTime.isBefore(maxSelectableDate) && dateTime.isAfter(minSelectableDate)
    }

    /**
     * Millis are converted to a date; after the refresh the view scrolls to just above the start.
     */
    override fun onDepartureUpdated(departureDate: Long) {
        setStartDate(CalendarUtils.localDateFromEpochMillis(departureDate))
        adapter.notifyDataSetChanged()
        scrollToSelectedDate()
    }

    override fun onReturnUpdated(returnDate: Long) {
        setEndDate(CalendarUtils.localDateFromEpochMillis(returnDate))
        adapter.notifyDataSetChanged()
        scrollToSelectedDate()
    }

    override fun onResume() {
        fetchBuzz()
    }

    /**
     * The target is the given date, else flexStartDate, else the start. The view scrolls to that
     * month's first matching item, and a missing month scrolls to 0.
     */
    fun scrollToMonthStart(scrollTo: LocalDate? = null) {
        val localDate = if (scrollTo != null) scrollTo else flexStartDate ?: startDate
        val scrollTo = YearMonth.from(localDate)
        val scrollToIndex = getItemPosition(scrollTo)
        viewCallbacks.invoke(max(scrollToIndex, 0))
    }

    private fun scrollToSelectedDate() {
        val scrollTo = startDate
        val scrollToIndex = getItemPosition(scrollTo)
        viewCallbacks.invoke(max(scrollToIndex - TWO_WEEKS_OFFSET_TOP, 0))
    }

    /**
     * Non-positive millis fall back to today.
     */
    open fun setStartDate(startDate: Long) {
        if (startDate <= 0) {
            setStartDate(LocalDate.now())
            return
        }

        setStartDate(CalendarUtils.localDateFromEpochMillis(startDate))
    }

    /**
     * Zero clears the end and returns before selectRange; negative values also clear it through
     * the null branch. The adapter range is only set when an end exists.
     */
    open fun setEndDate(endDate: Long) {
        if (endDate == 0.toLong()) {
            setEndDate(null as LocalDate?)
            return
        }
        setEndDate(if (endDate > 0) CalendarUtils.localDateFromEpochMillis(endDate) else null)
        if (this.endDate != null) {
            adapter.selectRange(getItemPosition(startDate), getItemPosition(getEndDate()))
        }
    }

    /**
     * The base dateSelectionCallback is notified before the options selector.
     */
    open fun triggerStartDateSelected() {
        dateSelectionCallback?.onStartDateSelected(this, startDate)
        calendarOptionsSelector?.onStartDateUpdated(startDate)
    }

    open fun triggerEndDateSelected() {
        dateSelectionCallback?.onEndDateSelected(this, getEndDate())
        calendarOptionsSelector?.onEndDateUpdated(getEndDate())
    }

    private fun endDateEpochDay(): Long {
        // Used when there is no parentViewModel or its value is null: the epoch day after
        // minSelectedDate.
        val res = parentViewModel?.let { it.getEndDate() } ?: minSelectedDate.plusDays(1).toEpochDay()
        return res
    }

    private fun startDateEpochDay(): Long {
        return parentViewModel?.let { it.getStartDate() } ?: minSelectedDate.toEpochDay()
    }



    /** [scrollCallback] scrolls the calendar to a list position. */
    fun setViewCallbacks(scrollCallback: (Int) -> Unit) {
        viewCallbacks = scrollCallback
    }

    fun dismissTimePickerBottomSheet() {
        _showTimePickerDialog.value = null
    }

    /**
     * EXACT keeps the date. Otherwise daysBefore is subtracted and the result is clamped at today;
     * for example, Jun 10 with 3 days before gives Jun 7, or today if that is later.
     */
    private fun updateStartRalviLor(date: LocalDate, option: DatePickerFlexibleDateOption) {
        val selectedStartDate = when (option) {
            DatePickerFlexibleDateOption.EXACT -> date
            else -> date.minusDays(option.daysBefore.toLong()).let {
                val today = LocalDate.now()
                if (it.isBefore(today))
                    today
                else
                    it
            }
        }
        flexStartDate = selectedStartDate
    }

    /**
     * Adds daysAfter and clamps the result to maxSelectedDate; EXACT keeps the date.
     */
    private fun updateEndRalviLor(date: LocalDate, option: DatePickerFlexibleDateOption) {
        val selectedEndDate = when (option) {
            DatePickerFlexibleDateOption.EXACT -> date
            else -> date.plusDays(option.daysAfter.toLong()).let {
                if (it.isAfter(maxSelectedDate)) maxSelectedDate else it
            }
        }
        flexEndDate = selectedEndDate
    }

    /**
     * Runs on the main thread through observeOn. The response is returned unchanged so the Single
     * still emits to fetchBuzz.
     */
    private fun updateItemsWithBuzz(buzzResponse: BuzzResponse): BuzzResponse {
        // 13 is the view type of a single day cell
        calendarManager.calendarItems
            .filter { it.date != null && it.viewType == 13 }
            .forEach { it.isMarked = buzzResponse.isLow(it.date!!) }

        return buzzResponse
    }

    open fun setFlexEndOption(value: DatePickerFlexibleDateOption) {
        // The option is stored even without an end, so the next setEndDate uses it; the
        // recomputation and refresh only happen when an end exists.
        flexEndOption = value
        endDate?.let { end ->
            updateEndRalviLor(end, value)
            adapter.notifyDataSetChanged()
        }
    }

    open fun setFlexStartOption(value: DatePickerFlexibleDateOption) {
        flexStartOption = value
        updateStartRalviLor(startDate, value)
        if (singleDateSelection) {
            // In single mode the end option follows the start option.
            setFlexEndOption(value)
        }
        adapter.notifyDataSetChanged()
    }

    fun flexStartOptionChanged(option: DatePickerFlexibleDateOption) {
        setFlexStartOption(option)
        // Scrolls to the month of the flex start just recomputed.
        scrollToMonthStart(flexStartDate)
    }

    fun flexEndOptionChanged(option: DatePickerFlexibleDateOption) {
        setFlexEndOption(option)
        scrollToMonthStart(flexEndDate)
    }











    /**
     * The flex end is recomputed from the new end before it is stored; a null end leaves the old
     * flexEndDate in place.
     */
    fun setEndDate(endDate: LocalDate?) {
        if (endDate != null) {
            updateEndRalviLor(endDate, getFlexEndOption())
        }
        this.endDate = endDate
    }

    final override fun getEndDate(): LocalDate? {
        return endDate
    }

    /**
     * Order: the flex start comes from the new date, single mode pins the end to the same day,
     * then the start is stored.
     */
    fun setStartDate(start: LocalDate) {
        updateStartRalviLor(start, getFlexStartOption())
        if (singleDateSelection) {
            setEndDate(start)
        }
        startDate = start
    }

    final override fun getStartDate(): LocalDate {
        return startDate
    }







    /**
     * The open events choose which picker to show. A time event writes both times atomically into
     * dateTimeUiState through update.
     */
    open fun submitEvent(event: DateSelectionEvent) {
        when (event) {
            DateSelectionEvent.OpenStartDateEvent -> _showTimePickerDialog.value = ModalDateTimeUiState.Selection.Start
            DateSelectionEvent.OpenEndDateEvent -> _showTimePickerDialog.value = ModalDateTimeUiState.Selection.End
            is DateSelectionEvent.TimeSelectedEvent -> dateTimeUiState.update { dateTimeUiState ->
                dateTimeUiState.copy(
                    startDate = dateTimeUiState.startDate.copy(time = event.startTimeMillis),
                    endDate = dateTimeUiState.endDate.copy(time = event.endTimeMillis),
                )
            }
        }
    }

    /**
     * Swallows errors, so a failed marking fetch leaves cells unmarked and the adapter is not
     * refreshed.
     */
    private class NoOpErrorConsumer : Consumer<Throwable> {
        @Throws(Throwable::class)
        override fun accept(throwable: Throwable) {
        }
    }
}
