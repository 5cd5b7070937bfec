/*
 * Draws an inline car-search form from a SearchState and sends every tap out as a CarSearchEvent
 * through onEvent, keeping no search state of its own. CarsInlineSearchForm builds the date,
 * weekday and time formatters once and passes them to whichever form variant matches the state. It
 * always shows a tab row first, then a same- or different-drop-off form, and finally a driver-age
 * row that hides itself unless the state asks for it. The preview functions feed fixed states
 * through the same entry point in the chosen theme.
 */
package com.pelratra.android.search.cars.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.carsearch.ui.CarLocation
import app.carsearch.ui.CarSearchEvent
import app.carsearch.ui.SearchState
import app.datetime.TimeFormats
import resources.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.search.common.ui.inlineform.SearchFormType
import com.pelratra.android.search.common.ui.inlineform.DateDividerIcon
import com.pelratra.android.search.common.ui.inlineform.SearchFormField
import com.pelratra.android.search.common.ui.inlineform.SwappableSearchFormField
import com.pelratra.android.search.common.ui.inlineform.Tab
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Previews the different-drop-off variant with both locations and an exact driverAge. Because
 * driverAge is set, the age row shows the single-age text and not the 25–65 range.
 */
@Composable
private fun CarsDifferentDropOffPreview(themeItem: ThemeItem) {
    // Wraps the form in the theme chosen by themeItem, so colours and typography resolve as they
    // would in the app.
    BrivelioThemePreview(
        themeItem = themeItem
    ) {
        CarsInlineSearchForm(
            uiState = SearchState.DifferentDropoff(
                pickupLocation = CarLocation(
                    location = "Milan, IT",
                    locationSecondary = "MXP",
                    locationId = "1",
                ),
                dropoffLocation = CarLocation(
                    location = "Rome, IT",
                    locationSecondary = "FCO",
                    locationId = "2",
                ),
                pickupDate = LocalDate.of(2024, 1, 1),
                dropoffDate = LocalDate.of(2024, 1, 2),
                pickupTime = LocalTime.of(10, 0),
                dropoffTime = LocalTime.of(12, 0),
                driverAge = 58,
                lowestAge = 25,
                highestAge = 65,
                shouldShowAge = true,
                isVisible = true,
            )
        )
    }
}

/**
 * Same state as CarsDifferentDropOffPreview but with longer location names, to show how
 * LocationField's one-line text handles them.
 */
@Composable
private fun CarsDifferentDropOffSmallPhonePreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        CarsInlineSearchForm(
            uiState = SearchState.DifferentDropoff(
                pickupLocation = CarLocation(
                    location = "Milan, IT - Pisa",
                    locationSecondary = "PSA",
                    locationId = "1",
                ),
                dropoffLocation = CarLocation(
                    location = "Rome, IT - Baude",
                    locationSecondary = "FCO",
                    locationId = "2",
                ),
                pickupDate = LocalDate.of(2024, 1, 1),
                dropoffDate = LocalDate.of(2024, 1, 2),
                pickupTime = LocalTime.of(10, 0),
                dropoffTime = LocalTime.of(12, 0),
                driverAge = 58,
                lowestAge = 25,
                highestAge = 65,
                shouldShowAge = true,
                isVisible = true,
            )
        )
    }
}

/**
 * Its body passes exactly the same state and theme wrapper as CarsDifferentDropOffPreview.
 */
@Composable
private fun CarsDifferentDropOffTabletPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(
        themeItem = themeItem,
    ) {
        CarsInlineSearchForm(
            uiState = SearchState.DifferentDropoff(
                pickupLocation = CarLocation(
                    location = "Milan, IT",
                    locationSecondary = "MXP",
                    locationId = "1",
                ),
                dropoffLocation = CarLocation(
                    location = "Rome, IT",
                    locationSecondary = "FCO",
                    locationId = "2",
                ),
                pickupDate = LocalDate.of(2024, 1, 1),
                dropoffDate = LocalDate.of(2024, 1, 2),
                pickupTime = LocalTime.of(10, 0),
                dropoffTime = LocalTime.of(12, 0),
                driverAge = 58,
                lowestAge = 25,
                highestAge = 65,
                shouldShowAge = true,
                isVisible = true,
            )
        )
    }
}

/**
 * Entry point for the form. Each user action reaches the caller only as a CarSearchEvent, so the
 * caller must answer with a new uiState for anything on screen to change. onEvent defaults to a
 * no-op so previews can leave it out.
 */
@Composable
fun CarsInlineSearchForm(
    uiState: SearchState,
    onEvent: (CarSearchEvent) -> Unit = {},
) {
    // The date pattern comes from string resources, so its layout can differ per locale.
    val dateFormat = stringResource(R.string.DAY_MONTH)
    // The date formatters are remembered without a key, so each is built from the pattern read on
    // first composition and reused on later recompositions rather than parsed again.
    val dateFormatter = remember { DateTimeFormatter.ofPattern(dateFormat) }
    val weekFormat = stringResource(R.string.SHORT_DAY_OF_WEEK)
    val weekFormatter = remember { DateTimeFormatter.ofPattern(weekFormat) }
    // The hour pattern depends on the Context, unlike the resource patterns above.
    val hourFormat = TimeFormats.getHourFormat(LocalContext.current)
    // Keyed on hourFormat, so this formatter is rebuilt whenever a different pattern comes back,
    // and reused otherwise.
    val timeFormatter = remember(hourFormat) {
        DateTimeFormatter.ofPattern(hourFormat)
    }

    // The test tag on this column marks the whole form.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.medium)
            .testTag("inline_search_form"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tabs are shown for every state, including Empty, so the user can always pick a
        // search type.
        TabRow(onEvent, uiState)
        // Each variant gets its own field layout. Empty draws no location or date fields, but the
        // tabs above and the age row below still appear.
        when(uiState) {
            is SearchState.SameDropoff -> {
                SameDropoffCarSearchForm(
                    uiState = uiState,
                    onEvent = onEvent,
                    dateFormatter = dateFormatter,
                    weekFormatter = weekFormatter,
                    timeFormatter = timeFormatter,
                )
            }
            is SearchState.DifferentDropoff -> {
                DifferentDropoffCarSearchForm(
                    uiState = uiState,
                    onEvent = onEvent,
                    dateFormatter = dateFormatter,
                    weekFormatter = weekFormatter,
                    timeFormatter = timeFormatter,
                )
            }
            is SearchState.Empty -> {
                // Do nothing else for empty search state
            }
        }
        // Called for every state. DriverAgeRow decides for itself, from shouldShowAge, whether to
        // draw anything.
        DriverAgeRow(uiState, onEvent)
    }
}

/**
 * Two tabs of equal width. The selected one is inferred from the type of uiState, so an Empty
 * state leaves neither selected.
 */
@Composable
private fun TabRow(
    onEvent: (CarSearchEvent) -> Unit,
    uiState: SearchState
) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = BrivelioThemeAccessors.gap.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same-drop-off tab reports index 0. Whoever handles TabClicked must map 0 to
        // SameDropoff and 1 to DifferentDropoff to match the selected flags here.
        Tab(
            Modifier
                .weight(1f)
                .testTag("same_dropoff_tab"),
            text = stringResource(R.string.CAR_SEARCH_TYPE_SAME_DROPOFF),
            selected = uiState is SearchState.SameDropoff,
        ) {
            // Only an index is sent. Switching the search type happens wherever TabClicked is
            // handled.
            onEvent(CarSearchEvent.TabClicked(tabIndex = 0))
        }
        // The different-drop-off tab reports index 1.
        Tab(
            Modifier
                .weight(1f)
                .testTag("different_dropoff_tab"),
            text = stringResource(R.string.CAR_SEARCH_TYPE_DIFFERENT_DROPOFF),
            selected = uiState is SearchState.DifferentDropoff,
        ) {
            onEvent(CarSearchEvent.TabClicked(tabIndex = 1))
        }
    }
}

/**
 * Layout for a one-way-location search: a single pickup field, then one row that shows pickup and
 * drop-off date and time together.
 */
@Composable
fun SameDropoffCarSearchForm(
    uiState: SearchState.SameDropoff,
    onEvent: (CarSearchEvent) -> Unit = {},
    dateFormatter: DateTimeFormatter,
    weekFormatter: DateTimeFormatter,
    timeFormatter: DateTimeFormatter,
) {
    // Tapping the location asks for the pickup location only, since this variant has no separate
    // drop-off location.
    SearchFormField(
        modifier = Modifier.clickable {
            onEvent(CarSearchEvent.PickupLocationClicked)
        }
    ) {
        LocationField(
            Modifier.testTag("pickup_location"),
            uiState.pickUpLocation
        )
    }
    // The whole date row is one click target, so tapping either date sends the same DateClicked.
    SearchFormField(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onEvent(CarSearchEvent.DateClicked)
            }
    ) {
        // Pickup date and time
        DateField(
            modifier = Modifier.wrapContentSize(),
            date = dateFormatter.format(uiState.pickupDate),
            weekday = weekFormatter.format(uiState.pickupDate),
            time = timeFormatter.format(
                uiState.pickupDate.atTime(uiState.pickupTime)
            )
        )
        // This spacer and the trailing one share the leftover width equally, which puts the
        // divider and the drop-off date between two equal gaps.
        Spacer(Modifier.weight(1f))
        DateDividerIcon()
        // Drop-off date and time
        DateField(
            modifier = Modifier.wrapContentSize(),
            date = dateFormatter.format(uiState.dropoffDate),
            weekday = weekFormatter.format(uiState.dropoffDate),
            time = timeFormatter.format(
                uiState.dropoffDate.atTime(uiState.dropoffTime)
            )
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Layout for a search whose drop-off differs from pickup: a swappable pair of location fields,
 * then the same date row as the same-drop-off form.
 */
@Composable
fun DifferentDropoffCarSearchForm(
    uiState: SearchState.DifferentDropoff,
    onEvent: (CarSearchEvent) -> Unit = {},
    dateFormatter: DateTimeFormatter,
    weekFormatter: DateTimeFormatter,
    timeFormatter: DateTimeFormatter,
) {
    // The click handler on the modifier sends the same PickupLocationClicked as onOriginClicked.
    SwappableSearchFormField(
        modifier = Modifier.clickable {
            onEvent(CarSearchEvent.PickupLocationClicked)
        },
        formType = SearchFormType.CAR_SEARCH_FORM,
        onOriginClicked = { onEvent(CarSearchEvent.PickupLocationClicked) },
        onDestinationClicked = { onEvent(CarSearchEvent.DropoffLocationClicked) },
        onSwapOriginDestination = { onEvent(CarSearchEvent.SwapLocationsClicked) },
        originContent = {
            LocationField(
                Modifier.testTag("pickup_location"),
                uiState.pickupLocation
            )
        },
        destinationContent = {
            LocationField(
                Modifier.testTag("drop_off_location"),
                uiState.dropoffLocation
            )
        },
    )

    // Same content as the date row in SameDropoffCarSearchForm, using the same formatters.
    SearchFormField(
        modifier = Modifier.clickable {
            onEvent(CarSearchEvent.DateClicked)
        },
    ) {
        // Pickup date and time
        DateField(
            modifier = Modifier.wrapContentSize(),
            date = dateFormatter.format(uiState.pickupDate),
            weekday = weekFormatter.format(uiState.pickupDate),
            time = timeFormatter.format(
                uiState.pickupDate.atTime(uiState.pickupTime)
            )
        )
        // The two equal-weight spacers centre the divider and drop-off date, as in the
        // same-drop-off form.
        Spacer(Modifier.weight(1f))
        DateDividerIcon()
        // Drop-off date and time
        DateField(
            modifier = Modifier.wrapContentSize(),
            date = dateFormatter.format(uiState.dropoffDate),
            weekday = weekFormatter.format(uiState.dropoffDate),
            time = timeFormatter.format(
                uiState.dropoffDate.atTime(uiState.dropoffTime)
            )
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Reads only members of the base SearchState, so the row can appear for any variant, Empty
 * included.
 */
@Composable
private fun DriverAgeRow(
    uiState: SearchState,
    onEvent: (CarSearchEvent) -> Unit,
) {
    // When shouldShowAge is false, nothing is drawn and no click target exists.
    if (uiState.shouldShowAge) {
        SearchFormField(
            modifier = Modifier.clickable {
                // The whole field is clickable even when it ends up showing no text.
                onEvent(CarSearchEvent.DriverAgeClicked)
            },
        ) {
            // An exact age takes precedence over the range. BrivelioText returns Unit, which is
            // not null, so the run block only executes when driverAge is null.
            uiState.driverAge?.let {
                BrivelioText(stringResource(R.string.CAR_DRIVER_AGE_DISPLAY, it))
            } ?: run {
                // The bounds are copied into locals so that the null check below smart-casts them
                // to non-null.
                val lowestAge = uiState.lowestAge
                val highestAge = uiState.highestAge
                // Both bounds must be present. For example, driverAge null with 25 and 65 shows
                // the range text with 25 and 65, but if either bound is null the clickable field
                // stays empty.
                if (lowestAge != null && highestAge != null) {
                    BrivelioText(
                        stringResource(
                            R.string.CAR_DRIVER_AGE_RANGE_DISPLAY,
                            lowestAge,
                            highestAge,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows one date as a single styled line of text. The order on screen is date, time, weekday,
 * which differs from the parameter order.
 */
@Composable
private fun DateField(
    modifier: Modifier = Modifier,
    date: String,
    weekday: String,
    time: String,
) {
    // Example: date "D", time "T", weekday "W" produce "D T W". "D" uses the bodyMedium span, and
    // " T W" adds the placeholder colour on top.
    val dateAnnotatedString = buildAnnotatedString {
        // This style covers everything up to pop(). The nested span only sets a colour, so the
        // grey part keeps the bodyMedium font settings.
        pushStyle(BrivelioThemeAccessors.typography.bodyMedium.toSpanStyle())
        append(date)
        withStyle(
            TextStyle(color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder).toSpanStyle(),
        ) {
            append(" ")
            append(time)
            append(" ")
            append(weekday)
        }
        // Closes the span opened by pushStyle. Without it, the style would stay open to the end of
        // the string.
        pop()
    }
    // The spans carry bodyMedium settings over the bodyLarge base style. maxLines of 1 keeps the
    // date on one line.
    BrivelioText(
        modifier = modifier,
        text = dateAnnotatedString,
        style = BrivelioThemeAccessors.typography.bodyLarge,
        minFontSize = BrivelioThemeAccessors.typography.bodySmall.fontSize,
        maxLines = 1,
    )
}

/**
 * Shows a location's main name in the default input colour, followed by its secondary text in the
 * placeholder colour, for example "Milan, IT" then "MXP".
 */
@Composable
private fun LocationField(
    modifier: Modifier = Modifier,
    location: CarLocation,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "location_text" tag is only on the main name, so tests that look up this tag see the
        // primary text.
        BrivelioText(
            location.location,
            modifier = Modifier
                .wrapContentSize()
                .testTag("location_text"),
            color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
            style = BrivelioThemeAccessors.typography.bodyLarge,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            maxLines = 1,
        )
        // An empty string is treated like null, so no padded empty text is laid out after the
        // name.
        if (!location.locationSecondary.isNullOrEmpty()) {
            BrivelioText(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = BrivelioThemeAccessors.gap.verySmall),
                text = location.locationSecondary,
                color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                style = BrivelioThemeAccessors.typography.bodyLarge,
                minFontSize = BrivelioTextSizes.defaultMinFontSize,
                maxLines = 1,
            )
        }
    }
}

/**
 * Previews the same-drop-off variant. Only a pickup location is given because this state has no
 * drop-off location.
 */
@Composable
private fun CarsSameDropOffPreview(
    themeItem: ThemeItem
) {
    // Same theme wrapper as the other previews, so the variants can be compared in one theme.
    BrivelioThemePreview(
        themeItem = themeItem
    ) {
        CarsInlineSearchForm(
            uiState = SearchState.SameDropoff(
                pickUpLocation = CarLocation(
                    location = "Milan, IT",
                    locationSecondary = "MXP",
                    locationId = "1",
                ),
                pickupDate = LocalDate.of(2024, 1, 1),
                dropoffDate = LocalDate.of(2024, 1, 2),
                pickupTime = LocalTime.of(10, 0),
                dropoffTime = LocalTime.of(12, 0),
                driverAge = 58,
                lowestAge = 25,
                highestAge = 65,
                shouldShowAge = true,
                isVisible = true,
            )
        )
    }
}

/**
 * Its body passes exactly the same state and theme wrapper as CarsSameDropOffPreview.
 */
@Composable
private fun CarsSameDropOffTabletPreview(
    themeItem: ThemeItem
) {
    BrivelioThemePreview(
        themeItem = themeItem,
    ) {
        CarsInlineSearchForm(
            uiState = SearchState.SameDropoff(
                pickUpLocation = CarLocation(
                    location = "Milan, IT",
                    locationSecondary = "MXP",
                    locationId = "1",
                ),
                pickupDate = LocalDate.of(2024, 1, 1),
                dropoffDate = LocalDate.of(2024, 1, 2),
                pickupTime = LocalTime.of(10, 0),
                dropoffTime = LocalTime.of(12, 0),
                driverAge = 58,
                lowestAge = 25,
                highestAge = 65,
                shouldShowAge = true,
                isVisible = true,
            )
        )
    }
}
