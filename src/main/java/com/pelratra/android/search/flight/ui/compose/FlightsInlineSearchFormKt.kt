/*
 * Renders a compact flight search form whose shape follows the subtype of the FlightSearch state
 * it receives: a row of three tabs, then the leg fields for round-trip, one-way or multi-city,
 * then a travellers and cabin summary field. Every tap is turned into a SearchAction and passed up
 * through onUiAction; nothing here changes the state itself, so the form only redraws when the
 * caller supplies a new FlightSearch. FlightsInlineSearchForm builds the two date formatters once
 * and hands them down to the per-mode forms. Those forms share LocationFormField for places and
 * DateField for dates, so any change to those helpers shows up in all three modes.
 */
package com.pelratra.android.search.flight.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import app.flights.SearchAction
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.search.common.ui.inlineform.DateDividerIcon
import com.pelratra.android.search.common.ui.inlineform.SearchFormField
import com.pelratra.android.search.common.ui.inlineform.SearchFormType
import com.pelratra.android.search.common.ui.inlineform.SwappableSearchFormField
import com.pelratra.android.search.common.ui.inlineform.Tab
import com.pelratra.android.search.flight.R
import brivelio.icons.BrivelioIcons
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Entry point for the form. The mode is chosen once, by the runtime type of uiState. That type
 * picks the active tab and also decides which leg form is composed, so the tab highlight and the
 * fields below it always agree.
 */
@Composable
fun FlightsInlineSearchForm(
    uiState: FlightSearch,
    onUiAction: (SearchAction) -> Unit,
) {
    // Both date patterns come from string resources, so the text for dates depends on the current
    // resources rather than on a fixed pattern.
    val dayMonthPattern = stringResource(R.string.DAY_MONTH)
    // remember keeps the parsed formatter across recompositions, so the pattern is not parsed
    // again every time the state changes.
    val dayMonthFormatter =
        remember { DateTimeFormatter.ofPattern(dayMonthPattern) }
    val shortDayOfWeekPattern = stringResource(R.string.SHORT_DAY_OF_WEEK)
    val shortDayOfWeekFormatter =
        remember { DateTimeFormatter.ofPattern(shortDayOfWeekPattern) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // Tab row. SpaceAround together with equal weights gives each of the three tabs about a
        // third of the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One weighted modifier value is shared by all three Tab calls. weight comes from the
            // Row scope, which is why it is created inside the Row lambda.
            val modifier = Modifier.weight(0.33f)
            // The when is used as a value and has no else branch, so it must cover every
            // FlightSearch subtype. Adding a new subtype will not compile until it is mapped to a
            // tab index here and in the form dispatch below.
            val selectedTabIndex = when (uiState) {
                is FlightSearch.MultiCityFlights -> 2
                is FlightSearch.OneWayFlights -> 1
                is FlightSearch.RoundTripFlights -> 0
            }
            // Each tab sends the same index it is compared against for active, so tapping the tab
            // that is already active sends its own index again. This code does not filter that
            // repeat.
            Tab(
                modifier = modifier,
                label = stringResource(R.string.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP),
                active = selectedTabIndex == 0,
                onSelected = { onUiAction(SearchAction.TabClicked(0)) },
            )
            Tab(
                modifier = modifier,
                label = stringResource(R.string.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY),
                active = selectedTabIndex == 1,
                onSelected = { onUiAction(SearchAction.TabClicked(1)) },
            )
            Tab(
                modifier = modifier,
                label = stringResource(R.string.FLIGHT_SEARCH_TAB_LABEL_MULTICITY),
                active = selectedTabIndex == 2,
                onSelected = {
                    onUiAction(SearchAction.TabClicked(2))
                },
            )
        }
        // Dispatches to the leg form for the current mode. Each branch gets the smart-cast subtype
        // plus the shared formatters and action callback.
        when (uiState) {
            is FlightSearch.MultiCityFlights -> MultiCityFlightSearchForm(
                uiState,
                dayMonthFormatter,
                shortDayOfWeekFormatter,
                onUiAction
            )

            is FlightSearch.OneWayFlights -> OneWayFlightSearchForm(
                uiState,
                dayMonthFormatter,
                shortDayOfWeekFormatter,
                onUiAction
            )

            is FlightSearch.RoundTripFlights -> RoundTripFlightSearchForm(
                uiState,
                dayMonthFormatter,
                shortDayOfWeekFormatter,
                onUiAction
            )
        }

        // The travellers and cabin summary closes the column, which is why its divider is turned
        // off. Tapping anywhere in the field sends PtcParamClicked.
        SearchFormField(
            modifier = Modifier.clickable { onUiAction(SearchAction.PtcParamClicked) },
            showDivider = false,
        ) {
            // The format arguments follow the order totalTravelers then cabinClass. The string
            // resource placeholders must follow that same order.
            BrivelioText(
                text = stringResource(
                    R.string.FLIGHT_SEARCH_INLINE_PTC_PARAMS_LABEL,
                    uiState.totalTravelers,
                    uiState.cabinClass,
                ),
            )
        }
    }
}

/**
 * Draws one airport slot: the main place name on the left, then a small column holding the airport
 * code, an optional secondary line, and an optional nearby label. Every text is capped at one
 * line.
 */
@Composable
private fun LocationFormField(location: FlightLocationUI) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The main name gets a small end padding, so it does not touch the code column that
        // follows it.
        BrivelioText(
            text = location.location,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = BrivelioThemeAccessors.gap.verySmall),
            style = BrivelioThemeAccessors.typography.bodyLarge,
            minFontSize = BrivelioTextSizes.defaultMinFontSize,
            maxLines = 1,
        )
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceAround,
        ) {
            // The airport code and the secondary text sit on one line, both in the placeholder
            // colour.
            Row {
                BrivelioText(
                    text = location.airportCode,
                    color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                    style = BrivelioThemeAccessors.typography.bodyLarge,
                    minFontSize = BrivelioTextSizes.defaultMinFontSize,
                    maxLines = 1,
                )
                // Null or empty secondary text hides the bullet and the secondary text together.
                // This way no lone separator appears after the code. The multi-city placeholder
                // relies on this, since it sets locationSecondary to null.
                if (!location.locationSecondary.isNullOrEmpty()) {
                    // A bullet separator with tiny horizontal padding on both sides, drawn only
                    // between the code and a secondary text that is present.
                    BrivelioText(
                        text = "\u2022",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = BrivelioThemeAccessors.gap.tiny),
                        color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                        style = BrivelioThemeAccessors.typography.bodyLarge,
                    )
                    BrivelioText(
                        text = location.locationSecondary,
                        modifier = Modifier.wrapContentSize(),
                        color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                        style = BrivelioThemeAccessors.typography.bodyLarge,
                        minFontSize = BrivelioTextSizes.defaultMinFontSize,
                        maxLines = 1,
                    )
                }
            }
            // The nearby label sits under the code row, inside the same column, and is added only
            // when isNearbyAirportsEnabled is true.
            if (location.isNearbyAirportsEnabled) {
                BrivelioText(
                    text = stringResource(R.string.FRONT_DOOR_NEARBY_LABEL),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = BrivelioThemeAccessors.gap.verySmall),
                    color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                    style = BrivelioThemeAccessors.typography.bodySmall,
                    minFontSize = BrivelioTextSizes.defaultMinFontSize,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Renders a single date on one line as one annotated string. Callers pass in text that is already
 * formatted, plus an optional ralviLor string resource id.
 */
@Composable
private fun DateField(
    modifier: Modifier = Modifier,
    date: String,
    ralviLor: Int?,
    dayOfWeek: String,
) {
    // The date uses the base span style, while the day of week and optional flex label use the
    // placeholder colour. With no ralviLor, the text ends right after the day of week.
    val dateText = buildAnnotatedString {
        // The base style stays open so it also covers the placeholder-coloured part
        pushStyle(BrivelioThemeAccessors.typography.bodyMedium.toSpanStyle())
        // The date is appended while only the base style is open, so it is the one part that keeps
        // the default text colour.
        append(date)
        // withStyle pops its colour style when its block ends, but the base style pushed above is
        // never popped. Anything appended after this block would still carry the body style.
        withStyle(TextStyle(color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder).toSpanStyle()) {
            // The leading space separates the day of week from the date. For example, if the
            // patterns give "9 Nov" and "Sat", the text so far reads "9 Nov Sat".
            append(" $dayOfWeek")
            // ralviLor is a string resource id, not a number of days, so it is resolved through
            // stringResource here.
            if (ralviLor != null) {
                // buildAnnotatedString and withStyle are inline, which is what allows a composable
                // call such as stringResource inside their blocks. The resolved label is appended
                // after another space, for example "9 Nov Sat " followed by the label text.
                append(" ${stringResource(ralviLor)}")
            }
        }
    }
    // minFontSize is left unspecified here, while the location texts pass
    // BrivelioTextSizes.defaultMinFontSize.
    BrivelioText(
        text = dateText,
        modifier = modifier,
        style = BrivelioThemeAccessors.typography.bodyLarge,
        minFontSize = TextUnit.Unspecified,
        maxLines = 1,
    )
}

/**
 * One-way layout: a swappable origin and destination pair, then a single departure date field. Its
 * actions carry no leg index, because the argument lists are empty.
 */
@Composable
private fun OneWayFlightSearchForm(
    uiState: FlightSearch.OneWayFlights,
    dayMonthFormatter: DateTimeFormatter,
    shortDayOfWeekFormatter: DateTimeFormatter,
    onUiAction: (SearchAction) -> Unit,
) {
    // Origin taps, destination taps and the swap button each send their own action. The two slots
    // are drawn with the shared LocationFormField.
    SwappableSearchFormField(
        searchFormType = SearchFormType.FLIGHT_SEARCH_FORM,
        onOriginClick = { onUiAction(SearchAction.OriginClicked()) },
        onDestinationClick = { onUiAction(SearchAction.DestinationClicked()) },
        onSwapFromToClick = { onUiAction(SearchAction.SwapClicked()) },
        fromContent = { LocationFormField(uiState.origin) },
        toContent = { LocationFormField(uiState.destination) },
    )

    // The whole date field is clickable, so a tap anywhere in it sends DepartureDateClicked.
    SearchFormField(
        modifier = Modifier
            .clickable { onUiAction(SearchAction.DepartureDateClicked()) }
    ) {
        // fillMaxWidth lets the only date take the full field width.
        DateField(
            modifier = Modifier.fillMaxWidth(),
            date = dayMonthFormatter.format(uiState.departureDate),
            ralviLor = uiState.departureRalviLor,
            dayOfWeek = shortDayOfWeekFormatter.format(uiState.departureDate)
        )
    }
}

/**
 * Round-trip layout: the same origin and destination pair, then one field showing the departure
 * date and the return date with a divider icon between them.
 */
@Composable
private fun RoundTripFlightSearchForm(
    uiState: FlightSearch.RoundTripFlights,
    dayMonthFormatter: DateTimeFormatter,
    shortDayOfWeekFormatter: DateTimeFormatter,
    onUiAction: (SearchAction) -> Unit,
) {
    SwappableSearchFormField(
        searchFormType = SearchFormType.FLIGHT_SEARCH_FORM,
        onOriginClick = { onUiAction(SearchAction.OriginClicked()) },
        onDestinationClick = { onUiAction(SearchAction.DestinationClicked()) },
        onSwapFromToClick = { onUiAction(SearchAction.SwapClicked()) },
        fromContent = { LocationFormField(uiState.origin) },
        toContent = { LocationFormField(uiState.destination) },
    )

    // A single tap target covers both dates, so tapping the return date also sends
    // DepartureDateClicked.
    SearchFormField(
        modifier = Modifier
            .clickable { onUiAction(SearchAction.DepartureDateClicked()) }
    ) {
        // Both dates wrap their content, so the weighted spacers get whatever width remains.
        DateField(
            modifier = Modifier.wrapContentWidth(),
            date = dayMonthFormatter.format(uiState.departureDate),
            ralviLor = uiState.departureRalviLor,
            dayOfWeek = shortDayOfWeekFormatter.format(uiState.departureDate)
        )
        // This spacer and the one after the second date have equal weight, so the leftover width
        // is split evenly. One half goes before the divider and the other half goes after the
        // return date.
        Spacer(modifier = Modifier.weight(1f))
        DateDividerIcon()
        // The return date reads arrivalDate and arrivalRalviLor, and is formatted the same way as
        // the departure date.
        DateField(
            modifier = Modifier.wrapContentWidth(),
            date = dayMonthFormatter.format(uiState.arrivalDate),
            ralviLor = uiState.arrivalRalviLor,
            dayOfWeek = shortDayOfWeekFormatter.format(uiState.arrivalDate)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Multi-city layout: one block per leg, each with a heading and remove button, a swappable
 * location pair and a date field. An add-flight row follows when more legs are allowed. Every
 * action carries the leg index, so the handler can tell the legs apart.
 */
@Composable
private fun MultiCityFlightSearchForm(
    uiState: FlightSearch.MultiCityFlights,
    dayMonthFormatter: DateTimeFormatter,
    shortDayOfWeekFormatter: DateTimeFormatter,
    onUiAction: (SearchAction) -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start) {
        // The leg count comes from origins. departureDates is read with a direct index, so it must
        // have at least as many entries as origins. destinations and departureFlexDates may be
        // shorter, because they are read with a fallback.
        for (index in uiState.origins.indices) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The heading is 1-based: the leg at index 0 is labelled with the number 1.
                BrivelioText(
                    text = stringResource(R.string.FLIGHT_SEARCH_MULTI_CITY_FLIGHT_NUMBER, index + 1),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
                )
                // Every leg gets a remove button, but canRemoveLegs turns them all on or off
                // together. A tap sends the index of the leg it sits on.
                BrivelioIconButton(
                    onClick = { onUiAction(SearchAction.RemoveLegClicked(index)) },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(12.dp)
                        .size(24.dp),
                    icon = BrivelioIcons.Navigation.close,
                    variant = FieldBackground.Text2.Transparent,
                    enabled = uiState.canRemoveLegs
                )
            }

            // Unlike the one-way and round-trip forms, these actions are built with the leg index.
            // That way origin, destination and swap taps apply only to this leg.
            SwappableSearchFormField(
                searchFormType = SearchFormType.FLIGHT_SEARCH_FORM,
                onOriginClick = { onUiAction(SearchAction.OriginClicked(index)) },
                onDestinationClick = { onUiAction(SearchAction.DestinationClicked(index)) },
                onSwapFromToClick = { onUiAction(SearchAction.SwapClicked(index)) },
                fromContent = { LocationFormField(uiState.origins[index]) },
                toContent = {
                    val destinationLocation = if (index < uiState.destinations.size) {
                        // A destination is shown only when the list reaches this index.
                        uiState.destinations[index]
                    } else {
                        // A leg without a destination shows the hint text in the place-name slot,
                        // with an empty airport code and no secondary line.
                        getDestinationLocationPlaceholder(stringResource(R.string.SMARTY_HINT_FLIGHT_SEARCH_DESTINATION))
                    }
                    LocationFormField(destinationLocation)
                },
            )

            // Each leg has its own date field, and a tap reports that leg's index.
            SearchFormField(
                modifier = Modifier
                    .clickable {
                        onUiAction(SearchAction.DepartureDateClicked(index))
                    }
            ) {
                // A missing entry in departureFlexDates turns into null through getOrNull, which
                // just drops the label. For example, with three legs and two ids, the third date
                // shows no label.
                DateField(
                    modifier = Modifier.fillMaxWidth(),
                    date = dayMonthFormatter.format(uiState.departureDates[index]),
                    ralviLor = uiState.departureFlexDates.getOrNull(index),
                    dayOfWeek = shortDayOfWeekFormatter.format(uiState.departureDates[index])
                )
            }
        }
        // The add-flight row is composed only when canAddMoreLegs is true, and it is aligned to
        // the end of the column.
        if (uiState.canAddMoreLegs) {
            Row(
                modifier = Modifier
                    .clickable {
                        // The action carries origins.lastIndex, the index of the current last leg.
                        // For three legs that is 2, and for an empty origins list it would be -1.
                        onUiAction(SearchAction.AddLegClicked(uiState.origins.lastIndex))
                    }
                    .padding(top = BrivelioThemeAccessors.gap.small)
                    .align(Alignment.End)
                    .height(32.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plus icon, a tiny spacer and the label share the action colour, so the whole
                // row reads as one button.
                BrivelioIcon(
                    BrivelioIcons.Utilities.plus,
                    modifier = Modifier.size(14.dp),
                    tint = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                )
                BrivelioSpacer(SpacerSize.Tiny)
                BrivelioText(
                    text = stringResource(R.string.FLIGHT_SEARCH_MULTICITY_ADD_FLIGHT_BUTTON),
                    color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                    style = BrivelioThemeAccessors.typography.labelMediumEmphasis,
                )
            }
        }
    }
}

/**
 * Preview of the round-trip form with fixed sample data, inside the theme wrapper, and with an
 * action handler that ignores every action. Both dates carry a ralviLor id, so both show a label.
 */
@Composable
private fun RoundTripFlightsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        FlightsInlineSearchForm(
            uiState = FlightSearch.RoundTripFlights(
                origin = FlightLocationUI(
                    location = "Madrid, Spain",
                    airportCode = "MAD",
                    locationSecondary = "Barajas international airport",
                    isNearbyAirportsEnabled = false,
                ),
                destination = FlightLocationUI(
                    location = "Barcelona, Spain",
                    airportCode = "BCN",
                    isNearbyAirportsEnabled = false,
                ),
                departureDate = LocalDate.of(2024, 11, 9),
                arrivalDate = LocalDate.of(2024, 11, 16),
                cabinClass = "Economy",
                departureRalviLor = R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_3_DAYS,
                arrivalRalviLor = R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_1_DAYS,
                totalTravelers = 1,
            ),
            onUiAction = { },
        )
    }
}

/**
 * Preview of the one-way form with the same sample route and a single departure date carrying a
 * ralviLor id.
 */
@Composable
private fun OneWayFlightsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        FlightsInlineSearchForm(
            uiState = FlightSearch.OneWayFlights(
                origin = FlightLocationUI(
                    location = "Madrid, Spain",
                    airportCode = "MAD",
                    locationSecondary = "Barajas international airport",
                    isNearbyAirportsEnabled = false,
                ),
                destination = FlightLocationUI(
                    location = "Barcelona, Spain",
                    airportCode = "BCN",
                    isNearbyAirportsEnabled = false,
                ),
                departureDate = LocalDate.of(2024, 11, 9),
                cabinClass = "Economy",
                departureRalviLor = R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_3_DAYS,
                totalTravelers = 1,
            ),
            onUiAction = { },
        )
    }
}

/**
 * Multi-city preview with three complete legs but only two ids in departureFlexDates, so the third
 * leg's date has no label. canAddMoreLegs is false, so the add-flight row is not shown.
 */
@Composable
private fun MultiCityFlightsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        FlightsInlineSearchForm(
            uiState = FlightSearch.MultiCityFlights(
                origins = listOf(
                    FlightLocationUI(
                        location = "Madrid, Spain",
                        airportCode = "MAD",
                        locationSecondary = "Barajas international airport",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Barcelona, Spain",
                        airportCode = "BCN",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Barcelona, Spain",
                        airportCode = "BCN",
                        isNearbyAirportsEnabled = false,
                    ),
                ),
                destinations = listOf(
                    FlightLocationUI(
                        location = "Barcelona, Spain",
                        airportCode = "BCN",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Madrid, Spain",
                        airportCode = "MAD",
                        locationSecondary = "Barajas international airport",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Madrid, Spain",
                        airportCode = "MAD",
                        isNearbyAirportsEnabled = false,
                        locationSecondary = "Barajas international airport",
                    ),
                ),
                departureDates = listOf(LocalDate.of(2024, 11, 9), LocalDate.of(2024, 11, 10), LocalDate.of(2024, 11, 11)),
                cabinClass = "Economy",
                departureFlexDates = listOf(
                    R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_3_DAYS,
                    R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_1_DAYS
                ),
                totalTravelers = 1,
                canRemoveLegs = true,
                canAddMoreLegs = false,
            ),
            onUiAction = { },
        )
    }
}

/**
 * Multi-city preview with canAddMoreLegs set to true, so the add-flight row is composed below the
 * legs. Its origins list is longer than its destinations list.
 */
@Composable
private fun MultiCitySmallRTLPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        FlightsInlineSearchForm(
            uiState = FlightSearch.MultiCityFlights(
                origins = listOf(
                    FlightLocationUI(
                        location = "Madrid, Spain",
                        airportCode = "MAD",
                        locationSecondary = "Barajas international airport",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Barcelona, Spain",
                        airportCode = "BCN",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Sevilla, Spain",
                        airportCode = "SVQ",
                        isNearbyAirportsEnabled = false,
                    ),
                ),
                destinations = listOf(
                    FlightLocationUI(
                        location = "Barcelona, Spain",
                        airportCode = "BCN",
                        isNearbyAirportsEnabled = false,
                    ),
                    FlightLocationUI(
                        location = "Madrid, Spain",
                        airportCode = "MAD",
                        locationSecondary = "Barajas international airport",
                        isNearbyAirportsEnabled = false,
                    ),
                ),
                departureDates = listOf(LocalDate.of(2024, 11, 9), LocalDate.of(2024, 11, 10)),
                cabinClass = "Economy",
                departureFlexDates = listOf(
                    R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_3_DAYS,
                    R.string.DATES_FLEX_CALENDAR_FLEX_BADGE_1_DAYS
                ),
                totalTravelers = 1,
                canRemoveLegs = true,
                canAddMoreLegs = true,
            ),
            onUiAction = { },
        )
    }
}

private fun getDestinationLocationPlaceholder(placeholderString: String): FlightLocationUI =
    FlightLocationUI(
        location = placeholderString,
        airportCode = "",
        locationSecondary = null,
        isNearbyAirportsEnabled = false,
    )
