/*
 * Holds a preview composable that renders the flight times range filter with fixed sample data.
 * The lambda builds one TimesRangeFilter with two TimesFilter entries. It passes that filter to
 * FlightTimesRangeFilter with dynamic deals off, no selected ranges and a change callback that
 * does nothing, so interacting with the preview never changes its data.
 */
package com.pelratra.android.search.flight.filters.ui.times

import androidx.compose.runtime.Composable
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection.TimesRangeFilter

/**
 * Keeping the sample in an object means the lambda is created once, when the object is first used,
 * and every caller shares it.
 */
object FlightTimesRangeFilterSingletons {
    /**
     * The composable lambda type lets callers invoke this value like any composable function. Each
     * sample filter has fifteen prices, and its ranges are IntRange(0, 14), which covers indices 0
     * through 14, one per price. The timeDirectionId values 0 and 1 equal the ids of TAKING_OFF
     * and LANDING. Each price label escapes its dollar sign because an unescaped one would start a
     * Kotlin string template.
     */
    internal val FlightTimesRangeFilterPreview: @Composable () -> Unit = {
        val filter = TimesRangeFilter(
            timesFilters = listOf(
                TimesRangeFilter.TimesFilter(
                    id = "take_off_0",
                    timeDirectionId = 0,
                    title = "Take off from BOS",
                    priceLabel = "\$000",
                    pricePerTime = TimesRangeFilter.PricePerTime(
                        pricePerTime = listOf(
                            1.0f, 2.0f, 3.0f,
                            1.0f, 2.0f, 3.0f,
                            1.0f, 2.0f, 3.0f,
                            1.0f, 2.0f, 3.0f,
                            1.0f, 2.0f, 1.0f
                        ),
                        priceRange = IntRange(0, 14),
                        timesRange = IntRange(0, 14),
                        timesPerPrice = listOf(
                            "10:00a", "11:00a", "12:00a", "10:00a", "11:00a", "12:00a", "10:00a", "11:00p",
                            "12:00p", "10:00p", "11:00p", "12:00p", "10:00p", "11:00p", "12:00p"
                        )
                    )
                ),
                TimesRangeFilter.TimesFilter(
                    id = "take_off_1",
                    timeDirectionId = 1,
                    title = "Take off from CDG",
                    priceLabel = "\$000",
                    pricePerTime = TimesRangeFilter.PricePerTime(
                        pricePerTime = listOf(
                            4.0f, 5.0f, 6.0f,
                            4.0f, 5.0f, 6.0f,
                            4.0f, 5.0f, 6.0f,
                            4.0f, 5.0f, 6.0f,
                            1.0f, 2.0f, 3.0f
                        ),
                        priceRange = IntRange(0, 14),
                        timesRange = IntRange(0, 14),
                        timesPerPrice = listOf(
                            "13:00a", "14:00a", "15:00a", "13:00a", "14:00a", "15:00a", "13:00a", "14:00a",
                            "15:00a", "13:00a", "14:00p", "15:00p", "13:00p", "14:00p", "15:00p", "13:00p",
                            "14:00p", "15:00p"
                        )
                    )
                )
            ),
            selectedTimeRanges = emptyList()
        )
        FlightTimesRangeFilter(
            filter = filter,
            showDynamicDeals = false,
            onTimesRangeFilterChanged = { }
        )
    }
}
