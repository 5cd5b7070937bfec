package calendaritems

import androidx.annotation.DrawableRes
import com.pelratra.android.common.calendar.legacy.CalendarItem
import dates.CalendarDates
import java.time.YearMonth
import pricepredictions.BriteRex

/**
 * A row of the calendar list: the items the calendar mapper builds from the calendar's cells.
 */
sealed interface CalendarListItem

/**
 * A month header; [showYear] tells whether the year is shown beside the month.
 */
data class CalendarMonthItem(val showYear: Boolean, val yearMonth: YearMonth) : CalendarListItem

/**
 * The row of weekday names, in the order the locale's week starts.
 */
data class CalendarWeekItem(val dayLabels: List<CharSequence>) : CalendarListItem

/**
 * One day cell: the calendar item it shows, its selection, whether it can be picked ([isEnabled]),
 * whether it is struck through as a past day, its price, whether the price shimmers while
 * loading, the selection background and the text read out for it. A cell without a date keeps
 * the defaults.
 */
data class CalendarDayItem(
    val item: CalendarItem,
    val isSelected: Boolean = false,
    val isActivated: Boolean = false,
    val isEnabled: Boolean = false,
    val isStrikethrough: Boolean = false,
    val priceState: CalendarPriceCellState? = null,
    val showAnimation: Boolean = false,
    @DrawableRes val stateDrawable: Int? = null,
    val contentDescription: String = "",
) : CalendarListItem

/**
 * How a day is selected: [drawable] is its selection background, [isActivated] marks the end
 * point being edited.
 */
data class CalendarSelectionState(
    val isSelected: Boolean = false,
    @DrawableRes val drawable: Int? = null,
    val isActivated: Boolean = false,
)

/**
 * The price shown in a day cell: the (possibly blurred) price text, whether the day is tagged as
 * cheap, and whether the cell can be picked. The price shows only on a cell that can be picked
 * and has a price.
 */
data class CalendarPriceCellState(
    val priceSpannable: CharSequence?,
    val showCheapPriceTag: Boolean,
    val isEnabled: Boolean,
) {
    val price: CharSequence? get() = priceSpannable

    val isHighlighted: Boolean get() = showCheapPriceTag

    val priceVisible: Boolean get() = isEnabled && !priceSpannable.isNullOrEmpty()
}

/**
 * The state of a price calendar: the picker's dates, the price predictions for its days, how many
 * days ahead can be picked, whether start and end may be the same day, whether days beyond the
 * limit are disabled, whether prices are loading, and whether the days between start and end show
 * as a flex range.
 */
data class CalendarState(
    val dates: CalendarDates,
    val pricePredictions: List<BriteRex> = emptyList(),
    val maxDaysOutInAdvance: Int,
    val allowSameDate: Boolean,
    val limitDateSelection: Boolean,
    val isLoading: Boolean = false,
    val showMiddleRangeAsFlex: Boolean = false,
)
