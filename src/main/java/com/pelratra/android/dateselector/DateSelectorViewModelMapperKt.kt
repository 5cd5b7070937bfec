/*
 * Converts each supported date selector view model into a matching bundle value and back, so a
 * selector's state can be held as a bundle and rebuilt from it. The public toViewModelBundle picks
 * a private converter by the view model's runtime type. The public toDateSelectorViewModel does
 * the reverse by bundle type. On the way back, a null original start or end date becomes 0L.
 */
@file:JvmName("DateSelectorViewModelMapperKt")

package com.pelratra.android.dateselector

import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.dateselector.symetor.SymeTorDateSelectorViewModel
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.dateselector.packages.PackagesDateSelectorViewModel
import com.pelratra.android.dateselector.trips.TripsDateSelectorDelegate

/**
 * Branches are tried in order, so a view model matching more than one type takes the first branch.
 * Any type not listed, including a new subclass, fails at runtime with IllegalArgumentException
 * naming its class. Inside each branch the smart cast makes the call resolve to the private, more
 * specific extension below rather than recursing into this one.
 */
fun DateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return when (this) {
        is TripsDateSelectorDelegate -> toViewModelBundle()
        is HotelDateSelectorViewModel -> toViewModelBundle()
        is FlightDateSelectorViewModel -> toViewModelBundle()
        is PackagesDateSelectorViewModel -> toViewModelBundle()
        is CarDateSelectorViewModel -> toViewModelBundle()
        is SymeTorDateSelectorViewModel -> toViewModelBundle()
        else -> throw IllegalArgumentException("View Model not supported: ${javaClass.name}")
    }
}

/**
 * The trips type enters as a delegate rather than a view model, and its parameters field is stored
 * as dateSelectorParameters. Its event keeps the name calendarEvent, while the car, hotel, flight
 * and SymeTor bundles call it tripCalendarEvent.
 */
private fun TripsDateSelectorDelegate.toViewModelBundle(): DateSelectorViewModelBundle {
    return TripsDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        isA11YColorsEnabled = isA11YColorEnabled,
        dateSelectorParameters = parameters,
        calendarEvent = calendarEvent
    )
}

/**
 * Besides the dates, the car bundle keeps minDate, the price heat map parameters, the form type,
 * and both current and original start and end times in seconds. The view model's searchFormType is
 * stored under the name formType.
 */
private fun CarDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return CarDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        minDate = minDate,
        carPriceHeatMapParameters = carPriceHeatMapParameters,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        formType = searchFormType,
        startTimeSeconds = startTimeSeconds,
        endTimeSeconds = endTimeSeconds,
        tripCalendarEvent = calendarEvent,
        isA11YColorsEnabled = isA11YColorEnabled,
        originalStartTimeSeconds = originalStartTimeSeconds,
        originalEndTimeSeconds = originalEndTimeSeconds
    )
}

/**
 * Hotel keeps the shared date fields, its parameters and the event. The reverse mapping passes
 * these positionally, so that call must follow the constructor's order.
 */
private fun HotelDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return HotelDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        dateSelectorParameters = parameters,
        isA11YColorsEnabled = isA11YColorEnabled,
        tripCalendarEvent = calendarEvent
    )
}

/**
 * The flexible-date options for start and end are stored separately from the dates.
 * lannenexPageType is carried through unchanged.
 */
private fun FlightDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    // The view model's parameters become flightDateSelectorParameters here and must be read back
    // under that name in toFlightDateSelectorViewModel.
    return FlightDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        flightStartDatePickerOption = startDatePickerFlexibleDateOption,
        flightEndDatePickerOption = endDatePickerFlexibleDateOption,
        flightDateSelectorParameters = parameters,
        tripCalendarEvent = calendarEvent,
        isA11YColorsEnabled = isA11YColorEnabled,
        lannenexPageType = lannenexPageType
    )
}

/**
 * Packages is the only bundle here without a calendar event. Instead it adds the flex flag, the
 * strategy, the duration option and the selected duration.
 */
private fun PackagesDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return PackagesDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        isA11YColorsEnabled = isA11YColorEnabled,
        dateSelectionParameters = parameters,
        flexChecked = flexChecked,
        strategy = strategy,
        hasDurationOption = hasDurationOption,
        selectedDuration = selectedDuration
    )
}

/**
 * SymeTor keeps a start time in seconds but no end time.
 */
private fun SymeTorDateSelectorViewModel.toViewModelBundle(): DateSelectorViewModelBundle {
    return SymeTorDateSelectorViewModelBundle(
        startDate = startDate,
        endDate = endDate,
        startTimeSeconds = startTimeSeconds,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate,
        originalEndDate = originalEndDate,
        isA11YColorsEnabled = isA11YColorEnabled,
        tripCalendarEvent = calendarEvent
    )
}

/**
 * The bundle's formType goes back to searchFormType, and isA11YColorsEnabled goes to
 * isA11YCalendarColorsEnabled. A bundle with no original start date yields a view model whose
 * originalStartDate is 0L, not null.
 */
private fun CarDateSelectorViewModelBundle.toCarDateSelectorViewModel(): CarDateSelectorViewModel {
    return CarDateSelectorViewModel(
        startDate = startDate,
        endDate = endDate,
        minDate = minDate,
        singleDateSelection = singleDateSelection,
        originalStartDate = originalStartDate ?: 0L,
        // the bundle's original end date is restored as the original end date
        originalEndDate = originalEndDate ?: 0L,
        startTimeSeconds = startTimeSeconds,
        endTimeSeconds = endTimeSeconds,
        searchFormType = formType,
        calendarEvent = tripCalendarEvent,
        isA11YCalendarColorsEnabled = isA11YColorsEnabled,
        carPriceHeatMapParameters = carPriceHeatMapParameters,
        originalStartTimeSeconds = originalStartTimeSeconds,
        originalEndTimeSeconds = originalEndTimeSeconds
    )
}

/**
 * This when has no else branch yet compiles as an expression, so the compiler treats these
 * branches as covering every bundle subtype. Adding a bundle subtype without a branch here becomes
 * a compile error, unlike toViewModelBundle, which only throws at runtime.
 */
fun DateSelectorViewModelBundle.toDateSelectorViewModel(): DateSelectorViewModel {
    return when (this) {
        is CarDateSelectorViewModelBundle -> toCarDateSelectorViewModel()
        is FlightDateSelectorViewModelBundle -> toFlightDateSelectorViewModel()
        is SymeTorDateSelectorViewModelBundle -> toSymeTorDateSelectorViewModel()
        is HotelDateSelectorViewModelBundle -> toHotelDateSelectorViewModel()
        is PackagesDateSelectorViewModelBundle -> toPackagesDateSelectorViewModel()
        is TripsDateSelectorViewModelBundle -> toTripsDateSelectorViewModel()
    }
}

/**
 * Arguments are positional, and the constructor takes the original dates before
 * singleDateSelection and the parameters. A reordering of constructor parameters of the same type
 * would still compile and silently swap values.
 */
private fun FlightDateSelectorViewModelBundle.toFlightDateSelectorViewModel(): FlightDateSelectorViewModel {
    return FlightDateSelectorViewModel(
        startDate,
        endDate,
        originalStartDate ?: 0L,
        originalEndDate ?: 0L,
        singleDateSelection,
        flightDateSelectorParameters,
        flightStartDatePickerOption,
        flightEndDatePickerOption,
        tripCalendarEvent,
        isA11YColorsEnabled,
        lannenexPageType
    )
}

/**
 * Only the named arguments shown are passed, so every other constructor parameter takes its
 * default.
 */
private fun SymeTorDateSelectorViewModelBundle.toSymeTorDateSelectorViewModel(): SymeTorDateSelectorViewModel {
    return SymeTorDateSelectorViewModel(
        startDate = startDate,
        endDate = endDate,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        startTimeSeconds = startTimeSeconds,
        isA11YCalendarColorsEnabled = isA11YColorsEnabled
    )
}

/**
 * The positional order here is dates, original dates, singleDateSelection, then the colors flag
 * before the parameters. This differs from the flight constructor, where the parameters come right
 * after singleDateSelection.
 */
private fun HotelDateSelectorViewModelBundle.toHotelDateSelectorViewModel(): HotelDateSelectorViewModel {
    return HotelDateSelectorViewModel(
        startDate,
        endDate,
        originalStartDate ?: 0L,
        originalEndDate ?: 0L,
        singleDateSelection,
        isA11YColorsEnabled,
        dateSelectorParameters,
        tripCalendarEvent
    )
}

/**
 * Named arguments make the order here irrelevant, and null original dates still fall back to 0L.
 */
private fun PackagesDateSelectorViewModelBundle.toPackagesDateSelectorViewModel(): PackagesDateSelectorViewModel {
    return PackagesDateSelectorViewModel(
        startDate = startDate,
        endDate = endDate,
        parameters = dateSelectionParameters,
        strategy = strategy,
        hasDurationOption = hasDurationOption,
        selectedDuration = selectedDuration,
        flexChecked = flexChecked,
        isA11YColorsEnabled = isA11YColorsEnabled,
        originalStartDate = originalStartDate ?: 0L,
        originalEndDate = originalEndDate ?: 0L,
        singleDateSelection = singleDateSelection
    )
}

/**
 * The declared return type is the general DateSelectorViewModel because the result is a delegate.
 * The bundle's dateSelectorParameters becomes parameters, and isA11YColorsEnabled feeds
 * isA11YCalendarColorEnabled.
 */
private fun TripsDateSelectorViewModelBundle.toTripsDateSelectorViewModel(): DateSelectorViewModel {
    return TripsDateSelectorDelegate(
        parameters = dateSelectorParameters,
        isA11YCalendarColorEnabled = isA11YColorsEnabled,
        calendarEvent = calendarEvent
    )
}
