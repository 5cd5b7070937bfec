/*
 * Bundles the per-filter view models of the horizontal flight filter bar into one
 * ObservableViewModel, so a single object exposes them all. It holds no logic of its own: each sub
 * view model is supplied by the caller and exposed as a public read-only property, so creating and
 * wiring each one happens outside this class.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters

import android.app.Application
import app.flight.bagfees.BagFeesFilterViewModel
import app.pelnomex.TimesFilterViewModel
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin.HorizontalFilterCabinViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.equipment.HorizontalFilterEquipmentViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates.HorizontalFilterFlexDatesViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions.HorizontalFilterFlexibleOptionsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sites.SitesFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.transportationtype.TransportationTypeViewModel
import flight.price.filter.FlightPriceFilterViewModel
import pelnomex.FlightQualityFilterViewModel
import lanranex.FlightDurationFilterViewModel

/**
 * Takes the Application for the ObservableViewModel base plus fifteen filter view models, each
 * kept as a val, and adds no state, methods or coordination between them. Every parameter has a
 * distinct type, so a misordered positional call fails to compile instead of silently swapping two
 * filters. Property names all carry the horizontalFilter prefix even where the type does not; for
 * example, horizontalFilterTimesViewModel holds a TimesFilterViewModel and
 * horizontalFilterBagsAndFeesViewModel holds a BagFeesFilterViewModel.
 */
class HorizontalFilterViewModel(
        app: Application,
        val horizontalFilterSortViewModel: HorizontalFilterSortViewModel,
        val horizontalFilterStopsViewModel: HorizontalFilterStopsViewModel,
        val horizontalFilterTimesViewModel: TimesFilterViewModel,
        val horizontalFilterAirlinesViewModel: HorizontalFilterAirlinesViewModel,
        val horizontalFilterFlexibleOptionsViewModel: HorizontalFilterFlexibleOptionsViewModel,
        val horizontalFilterBagsAndFeesViewModel: BagFeesFilterViewModel,
        val horizontalFilterDurationViewModel: FlightDurationFilterViewModel,
        val horizontalFilterPriceViewModel: FlightPriceFilterViewModel,
        val horizontalFilterCabinViewModel: HorizontalFilterCabinViewModel,
        val horizontalFilterAirportViewModel: HorizontalFilterAirportsViewModel,
        val horizontalFilterQualityViewModel: FlightQualityFilterViewModel,
        val horizontalFilterSitesViewModel: SitesFilterViewModel,
        val horizontalFilterEquipmentViewModel: HorizontalFilterEquipmentViewModel,
        val horizontalFilterFlexDatesViewModel: HorizontalFilterFlexDatesViewModel,
        val horizontalFilterTransportationTypeViewModel: TransportationTypeViewModel) : ObservableViewModel(app)
