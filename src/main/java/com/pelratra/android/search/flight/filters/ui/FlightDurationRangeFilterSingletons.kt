/*
 * Builds fixed sample data and renders the flight duration range filter with it. A composable
 * lambda creates a DurationUiState holding two FlightDurationOption entries, indexed 0 and 1, each
 * carrying two DurationRangeConfig values. It then passes that state to FlightDurationRangeFilter
 * along with false and an empty lambda, so invoking that lambda does nothing. No state is kept
 * between calls, so every invocation rebuilds the whole DurationUiState.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.runtime.Composable

/**
 * Holds the lambda as a val on an object, so every caller reads the same single instance. Each
 * DurationRangeConfig inside gives both ranges as 0f..4f with the same five label strings, so the
 * two options differ only in index and title.
 */
object FlightDurationRangeFilterSingletons {
    // Preview content: two legs with sample duration ranges
    internal val `lambda$280664029`: @Composable () -> Unit = {
        val durationUiState: DurationUiState = DurationUiState(
            listOf(
                FlightDurationOption(
                    0,
                    "Take off from JFK",
                    DurationRangeConfig(
                        0f..4f, 0f..4f,
                        listOf(
                            "1d 2h 3m",
                            "2d 3h 4m",
                            "3d 4h 5m",
                            "4d 5h 6m",
                            "5d 6h 7m"
                        )
                    ),
                    DurationRangeConfig(
                        0f..4f, 0f..4f,
                        listOf(
                            "1d 2h 3m",
                            "2d 3h 4m",
                            "3d 4h 5m",
                            "4d 5h 6m",
                            "5d 6h 7m"
                        )
                    )
                ),
                FlightDurationOption(
                    1,
                    "Take off from BOS",
                    DurationRangeConfig(
                        0f..4f, 0f..4f,
                        listOf(
                            "1d 2h 3m",
                            "2d 3h 4m",
                            "3d 4h 5m",
                            "4d 5h 6m",
                            "5d 6h 7m"
                        )
                    ),
                    DurationRangeConfig(
                        0f..4f, 0f..4f,
                        listOf(
                            "1d 2h 3m",
                            "2d 3h 4m",
                            "3d 4h 5m",
                            "4d 5h 6m",
                            "5d 6h 7m"
                        )
                    )
                )
            )
        )
        FlightDurationRangeFilter(
            durationUiState,
            false, { }
        )
    }
}
