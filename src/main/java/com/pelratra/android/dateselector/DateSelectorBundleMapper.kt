/*
 * Converts each supported date-selector view model into a flat bundle of plain values and option
 * sub-bundles, and rebuilds a view model from such a bundle. Dates leave as epoch-day numbers
 * through toEpochDay and return through LocalDate.ofEpochDay, so a round trip keeps the same
 * calendar day. Flights, hotels, packages, trips and SymeTor view models share
 * TripDateSelectorFragmentViewModelBundle and are told apart by its viewModelType tag. The car
 * calendar has its own bundle type, which carries heat-map parameters. The public toBundle and
 * fromBundle dispatch on the runtime type to the private per-type mappers below, and each writer
 * must be kept in step, field by field, with its reader.
 */
package com.pelratra.android.dateselector

import com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel
import com.pelratra.android.dateselector.calendar.FlexCalendarOption
import com.pelratra.android.dateselector.calendar.PackageCalendarOption
import com.pelratra.android.dateselector.calendar.TimeSelectorViewModel
import com.pelratra.android.dateselector.cars.CarPriceCalendarViewModel
import com.pelratra.android.dateselector.flights.FlightsDateSelectorViewModel
import com.pelratra.android.dateselector.symetor.SymeTorCalendarViewModel
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel2
import com.pelratra.android.dateselector.packages.PackagesCalendarViewModel
import com.pelratra.android.dateselector.trips.TripsCalendarViewModel
import java.time.LocalDate

/**
 * This function will map the viewModel to the DateSelectorFragmentViewModelBundle object.
 */
fun DateSelectorBaseViewModel.toBundle() =
    when (this) {
        is FlightsDateSelectorViewModel -> {
            // Inside each branch this is smart-cast, so the call resolves to the private overload
            // for that exact receiver type. A view model type with no branch reaches the else and
            // throws IllegalArgumentException, so a new calendar needs both a branch here and its
            // own mapper.
            this.toViewModelBundle()
        }

        is CarPriceCalendarViewModel -> {
            // Cars get a CarsDateSelectorFragmentViewModelBundle rather than the shared trip
            // bundle, so no viewModelType tag is involved for them.
            this.toViewModelBundle()
            }

        is HotelDateSelectorViewModel2 -> {
            this.toViewModelBundle()
        }

        is PackagesCalendarViewModel -> {
            // Branches are tested in order and the first match wins, so if one of these types
            // extended another, the earlier branch would take it.
            this.toViewModelBundle()
        }

        is TripsCalendarViewModel -> {
            this.toViewModelBundle()
        }

        is SymeTorCalendarViewModel -> {
            this.toViewModelBundle()
            }

        else -> throw IllegalArgumentException("View Model not supported: ${this::class.java.name}")
        }

/**
 * This function will map the bundle object to the relevant view Model.
 * This also makes the assumption that the values in the bundle are present and valid and
 * thus use the !! operator
 */
fun DateSelectorFragmentViewModelBundle.fromBundle(): DateSelectorBaseViewModel =
    when (this) {
        is TripDateSelectorFragmentViewModelBundle -> {
            // Because of the smart cast, this calls the private
            // TripDateSelectorFragmentViewModelBundle.fromBundle below rather than recursing into
            // this function. That overload then picks a constructor by viewModelType.
            this.fromBundle()
            }

        is CarsDateSelectorFragmentViewModelBundle -> {
            // This when returns a value and has no else, so the compiler requires these two
            // branches to cover the bundle type completely. A new bundle subtype will not compile
            // until it gets a branch here.
            this.toCarsViewModel()
            }
        }

/**
 * Writes the flight view model under the FLIGHTS_CALENDAR tag, and toFlightsViewModel reads the
 * same fields back, so a field added here must also be restored there. Start, minimum and maximum
 * dates are always written, and the end date may be null. For the colour-coded flag, only the
 * current value of isColorCodedCalendarEnabled is stored, not the holder itself.
 */
private fun FlightsDateSelectorViewModel.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return TripDateSelectorFragmentViewModelBundle(
        viewModelType = DateSelectorCalendarType.FLIGHTS_CALENDAR,
        calendarBuzzRequest = buzzRequest,
        calendarStartDate = getStartDate().toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        flexOptionSelectorBundle = (calendarOptionsSelector as? FlexCalendarOption)?.let {
            // The as? cast yields null for any selector that is not a FlexCalendarOption,
            // including null, so such a selector is dropped rather than failing.
            // returnFlexOptionsVisibility is stored as flexOptionSelectorReturnVisibility and
            // comes back through the constructor parameter returnFlexVisibility.
            FlexCalendarOptionsBundle(
                flexOptionSelectorShowDates = it.showDates,
                flexOptionSelectorLayoutId = it.layoutId,
                flexOptionSelectorInactiveOptionTitle = it.inactiveOptionTitle,
                flexOptionSelectorReturnVisibility = it.returnFlexOptionsVisibility,
                flexOptionSelectorFlexOptionsVisibility = it.flexOptionsVisibility
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
        }

/**
 * Unlike the trip mappers, the car mapper sets no viewModelType and no buzz request. It stores
 * heatRequestParams as heatMapParameters, which toCarsViewModel passes back unchanged.
 */
private fun CarPriceCalendarViewModel.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return CarsDateSelectorFragmentViewModelBundle(
        calendarStartDate = getStartDate().toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        timeRangeOptionsSelectorBundle = this.calendarOptionsSelector?.let {
            // calendarOptionsSelector is read without a cast, so only showDates and layoutId are
            // kept. Whatever concrete selector was used, toCarsViewModel rebuilds a
            // DateTimeRangeSelectorViewModel from these two values. A null selector leaves this
            // sub-bundle null.
            TimeRangeCalendarOptionsBundle(
                timeRangeSelectorShowDates = it.showDates,
                timeRangeSelectorLayoutId = it.layoutId
            )
        },
        heatMapParameters = heatRequestParams,
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled,
    )
}

/**
 * Trips carry no options selector. Instead, the text from getContentDescription() is stored, and
 * toTripsViewModel requires it to be non-null when rebuilding.
 */
private fun TripsCalendarViewModel.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return TripDateSelectorFragmentViewModelBundle(
        viewModelType = DateSelectorCalendarType.TRIPS_CALENDAR,
        calendarBuzzRequest = buzzRequest,
        calendarStartDate = getStartDate().toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        tripsContentDescription = getContentDescription(),
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Uses the same fields and the same flex-option handling as the flight mapper. Only the
 * HOTELS_CALENDAR tag differs, and that tag routes the bundle to toHotelViewModel on restore.
 */
private fun HotelDateSelectorViewModel2.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return TripDateSelectorFragmentViewModelBundle(
        viewModelType = DateSelectorCalendarType.HOTELS_CALENDAR,
        calendarBuzzRequest = buzzRequest,
        calendarStartDate = getStartDate().toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        flexOptionSelectorBundle = (calendarOptionsSelector as? FlexCalendarOption)?.let {
            FlexCalendarOptionsBundle(
                flexOptionSelectorShowDates = it.showDates,
                flexOptionSelectorLayoutId = it.layoutId,
                flexOptionSelectorInactiveOptionTitle = it.inactiveOptionTitle,
                flexOptionSelectorReturnVisibility = it.returnFlexOptionsVisibility,
                flexOptionSelectorFlexOptionsVisibility = it.flexOptionsVisibility
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Packages keep their selector only when it is a PackageCalendarOption. Its dateRange goes into
 * packagesFlexOptionSelectorRange, inside a sub-bundle separate from the flight and hotel flex
 * bundle.
 */
private fun PackagesCalendarViewModel.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return TripDateSelectorFragmentViewModelBundle(
        viewModelType = DateSelectorCalendarType.PACKAGES_CALENDAR,
        calendarBuzzRequest = buzzRequest,
        calendarStartDate = getStartDate().toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        packagesFlexOptionSelectorBundle = (calendarOptionsSelector as? PackageCalendarOption)?.let {
            PackagesFlexCalendarOptionsBundle(
                packagesFlexOptionSelectorShowDates = it.showDates,
                packagesFlexOptionSelectorLayoutId = it.layoutId,
                packagesFlexOptionSelectorRange = it.dateRange
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * SymeTor view models are tagged GROUND_TRANSFER_CALENDAR, which is the tag that routes them to
 * toSymeTorViewModel. Their selector is stored in the same time-range sub-bundle shape that the
 * car calendar uses.
 */
private fun SymeTorCalendarViewModel.toViewModelBundle(): DateSelectorFragmentViewModelBundle {
    return TripDateSelectorFragmentViewModelBundle(
        viewModelType = DateSelectorCalendarType.GROUND_TRANSFER_CALENDAR,
        calendarBuzzRequest = buzzRequest,
        calendarStartDate = getStartDate().toEpochDay(),
        calendarMinStartDate = minSelectedDate.toEpochDay(),
        calendarEndDate = getEndDate()?.toEpochDay(),
        calendarMaxEndDate = maxSelectedDate.toEpochDay(),
        calendarBuzzShown = buzzShown,
        calendarColorCodedCalendarEnabled = isColorCodedCalendarEnabled.value,
        calendarShowColorCodedLegend = showColorCodedLegend,
        calendarMaximumDaysScope = maximumDaysScope,
        calendarDisableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        calendarSingleDateSelection = singleDateSelection,
        calendarAllowSameTravelDates = allowSameTravelDates,
        timeRangeOptionsSelectorBundle = this.calendarOptionsSelector?.let {
            // Only showDates and layoutId survive. On restore they are passed to a
            // TimeSelectorViewModel, and at that point the sub-bundle must be present.
            TimeRangeCalendarOptionsBundle(
                timeRangeSelectorShowDates = it.showDates,
                timeRangeSelectorLayoutId = it.layoutId
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Rebuilds one of the five trip-bundle view models from its viewModelType tag. The tag written by
 * each mapper above must match its branch here; otherwise the bundle comes back as a different
 * view model type.
 */
private fun TripDateSelectorFragmentViewModelBundle.fromBundle(): DateSelectorBaseViewModel {
    // The when is the returned expression and has no else, so every DateSelectorCalendarType value
    // needs a branch here before the code compiles.
    return when (viewModelType) {
        DateSelectorCalendarType.FLIGHTS_CALENDAR -> this.toFlightsViewModel()

        DateSelectorCalendarType.HOTELS_CALENDAR -> this.toHotelViewModel()

        DateSelectorCalendarType.PACKAGES_CALENDAR -> this.toPackagesViewModel()

        DateSelectorCalendarType.TRIPS_CALENDAR -> this.toTripsViewModel()

        DateSelectorCalendarType.GROUND_TRANSFER_CALENDAR -> this.toSymeTorViewModel()
        }
}

/**
 * Start, minimum start, maximum end, maximumDaysScope and the time-range sub-bundle must all be
 * present, because each is read with !! and a missing one throws NullPointerException. Optional
 * flags fall back to defaults: buzzShown, showColorCodedLegend, singleDateSelection and
 * allowSameTravelDates become false, and disableDaysOutsideMaximumScope becomes true. The !! on
 * the sub-bundle's first use smart-casts it, so the second argument reads it without another
 * check.
 */
private fun CarsDateSelectorFragmentViewModelBundle.toCarsViewModel(): CarPriceCalendarViewModel {
    // Each epoch-day number maps back to the same LocalDate. For example, a start stored as the
    // minimum plus one comes back as the day after the minimum start.
    return CarPriceCalendarViewModel(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        heatMapParameters = heatMapParameters,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        calendarOptionsSelector = DateTimeRangeSelectorViewModel(
            timeRangeOptionsSelectorBundle!!.timeRangeSelectorShowDates,
            timeRangeOptionsSelectorBundle.timeRangeSelectorLayoutId
        ),
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Rebuilds the flight view model with the same required fields and defaults as the car path, plus
 * the buzz request, which is passed through unchanged. A missing end date stays null instead of
 * failing.
 */
private fun TripDateSelectorFragmentViewModelBundle.toFlightsViewModel(): FlightsDateSelectorViewModel {
    return FlightsDateSelectorViewModel(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        buzzRequest = calendarBuzzRequest,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        calendarOptionsSelector = flexOptionSelectorBundle?.let {
            // The option is built only when the flex sub-bundle exists; otherwise
            // calendarOptionsSelector is null.
            FlexCalendarOption(
                showDates = it.flexOptionSelectorShowDates,
                layoutId = it.flexOptionSelectorLayoutId,
                inactiveOptionTitle = it.flexOptionSelectorInactiveOptionTitle,
                returnFlexVisibility = it.flexOptionSelectorReturnVisibility,
                flexOptionsVisibility = it.flexOptionSelectorFlexOptionsVisibility
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Unlike the flight and hotel paths, this one requires the time-range sub-bundle. The !! on its
 * first use smart-casts the property, so the second argument reads it without another check.
 */
private fun TripDateSelectorFragmentViewModelBundle.toSymeTorViewModel(): SymeTorCalendarViewModel {
    return SymeTorCalendarViewModel(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        buzzRequest = calendarBuzzRequest,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        calendarOptionsSelector = TimeSelectorViewModel(
            timeRangeOptionsSelectorBundle!!.timeRangeSelectorShowDates,
            timeRangeOptionsSelectorBundle.timeRangeSelectorLayoutId
        ),
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Mirrors toFlightsViewModel: the flex sub-bundle is optional, and a null one leaves the hotel
 * view model without a selector.
 */
private fun TripDateSelectorFragmentViewModelBundle.toHotelViewModel(): HotelDateSelectorViewModel2 {
    return HotelDateSelectorViewModel2(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        buzzRequest = calendarBuzzRequest,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        calendarOptionsSelector = flexOptionSelectorBundle?.let {
            FlexCalendarOption(
                showDates = it.flexOptionSelectorShowDates,
                layoutId = it.flexOptionSelectorLayoutId,
                inactiveOptionTitle = it.flexOptionSelectorInactiveOptionTitle,
                returnFlexVisibility = it.flexOptionSelectorReturnVisibility,
                flexOptionsVisibility = it.flexOptionSelectorFlexOptionsVisibility
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Reads only packagesFlexOptionSelectorBundle for the selector, so any flex or time-range
 * sub-bundle present in the same bundle is ignored here.
 */
private fun TripDateSelectorFragmentViewModelBundle.toPackagesViewModel(): PackagesCalendarViewModel {
    return PackagesCalendarViewModel(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        buzzRequest = calendarBuzzRequest,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        calendarOptionsSelector = packagesFlexOptionSelectorBundle?.let {
            PackageCalendarOption(
                showDates = it.packagesFlexOptionSelectorShowDates,
                layoutId = it.packagesFlexOptionSelectorLayoutId,
                dateRange = it.packagesFlexOptionSelectorRange
            )
        },
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}

/**
 * Sets no options selector and requires tripsContentDescription. If the bundle was written without
 * that text, the !! throws NullPointerException.
 */
private fun TripDateSelectorFragmentViewModelBundle.toTripsViewModel(): TripsCalendarViewModel {
    return TripsCalendarViewModel(
        startDate = calendarStartDate!!.let { LocalDate.ofEpochDay(it) },
        minStartDate = calendarMinStartDate!!.let { LocalDate.ofEpochDay(it) },
        endDate = calendarEndDate?.let { LocalDate.ofEpochDay(it.toLong()) },
        maxEndDate = calendarMaxEndDate!!.let { LocalDate.ofEpochDay(it) },
        buzzRequest = calendarBuzzRequest,
        buzzShown = calendarBuzzShown ?: false,
        isColorCodedCalendarEnabled = calendarColorCodedCalendarEnabled,
        showColorCodedLegend = calendarShowColorCodedLegend ?: false,
        maximumDaysScope = calendarMaximumDaysScope!!,
        disableDaysOutsideMaximumScope = calendarDisableDaysOutsideMaximumScope ?: true,
        singleDateSelection = calendarSingleDateSelection ?: false,
        allowSameTravelDates = calendarAllowSameTravelDates ?: false,
        contentDescription = tripsContentDescription!!,
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled
    )
}
