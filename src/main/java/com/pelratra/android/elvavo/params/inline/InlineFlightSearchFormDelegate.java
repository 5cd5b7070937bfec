/*
 * Runs the inline flight search form shown over a results screen. It gets the form view from an
 * InlineSearchViewDelegate and decides where a submitted search goes. A submit whose destination
 * is a large enough region becomes an explore request, built from the delegate's own dates. Other
 * submits go to the base class's manual search, with bag counts from the filter reapply store when
 * there are any, and then close the overlay. onSaveInstanceState and readLocalChanges write and
 * read the same set of keys, so the two must change together.
 */
package com.pelratra.android.elvavo.params.inline;

import explore.DatesMode;
import explore.DestinationCodeType;
import explore.DurationValue;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.AppResources;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController;
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.inline.view.InlineFlightSearchFormView;

import locator.ServiceLocator;

import search.results2.PageSource;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

public class InlineFlightSearchFormDelegate extends AbsFlightSearchParamsDelegate {

    /**
     * Owns the inline form view and its overlay state; opening, closing, back handling, enablement
     * and saved visibility are all forwarded to it.
     */
    private final InlineSearchViewDelegate<InlineFlightSearchFormView> inlineSearchViewDelegate;
    /**
     * Bundle keys for the form fields, prefixed with the class name to keep them apart from other
     * keys in the shared bundle; readLocalChanges must read each with the type it was written
     * with.
     */
    private static final String KEY_PAGE_TYPE = "InlineFlightSearchFormDelegate.KEY_PAGE_TYPE";
    private static final String KEY_ORIGIN = "InlineFlightSearchFormDelegate.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "InlineFlightSearchFormDelegate.KEY_DESTINATION";
    private static final String KEY_DEPARTURE_DATE = "InlineFlightSearchFormDelegate.KEY_DEPARTURE_DATE";
    private static final String KEY_DEPARTURE_FLEX = "InlineFlightSearchFormDelegate.KEY_DEPARTURE_FLEX";
    private static final String KEY_RETURN_DATE = "InlineFlightSearchFormDelegate.KEY_RETURN_DATE";
    private static final String KEY_RETURN_FLEX = "InlineFlightSearchFormDelegate.KEY_RETURN_FLEX";
    private static final String KEY_PTC_PARAMS = "InlineFlightSearchFormDelegate.KEY_PTC_PARAMS";
    private static final String KEY_CABIN_CLASS = "InlineFlightSearchFormDelegate.KEY_CABIN_CLASS";
    private static final String KEY_LEG_BUILDERS = "InlineFlightSearchFormDelegate.KEY_LEG_BUILDERS";
    private static final String KEY_REFUNDABLE = "InlineFlightSearchFormDelegate.KEY_REFUNDABLE";

    /**
     * Looked up once per delegate; gives the filter selections remembered for a set of legs, which
     * is how bag counts carry into a new search.
     */
    private final FilterReapplyController storeToReapplyController = (FilterReapplyController) ServiceLocator.get(FilterReapplyController.class);

    /**
     * Supplies the airport-count threshold that sends a region destination to explore instead of a
     * manual search.
     */
    private final AppFeatureConfig appConfig = (AppFeatureConfig) ServiceLocator.get(AppFeatureConfig.class);


    @Override
    public boolean showSearchInterstitial() {
        return false;
    }

    @Override
    public boolean supportsParamsTransitionAnimation() {
        return false;
    }

    @Override
    public InlineFlightSearchFormView getSearchFormView() {
        return inlineSearchViewDelegate.getInlineForm();
    }

    /**
     * Takes the endpoints from the first leg but the dates from the delegate's departureDate and
     * returnDate fields, not from the leg, and sends them as exact dates with any duration. A
     * destination with a non-empty free region id is sent as FREE_REGION; a null or empty id falls
     * back to REGION.
     */
    private ExploreRequest getExploreRequest(FlightSearchAirportParams origin, FlightSearchAirportParams destination) {
        DestinationCodeType destinationCodeType = (destination.getFreeRegionId() != null &&
                !destination.getFreeRegionId().isEmpty()) ?
                DestinationCodeType.FREE_REGION : DestinationCodeType.REGION;

        return new ExploreRequest(
                null,
                null,
                departureDate,
                returnDate,
                false,
                origin.getAirportCode(),
                destination.getDestinationCode(),
                destinationCodeType,
                null,
                DatesMode.EXACT_DATES,
                DurationValue.ANY,
                false,
                null,
                null,
                null
        );
    }

    /**
     * Passes false to the base constructor, wires the view delegate to the flight layout and hands
     * it resetParamsFromStore as a callback.
     */
    public InlineFlightSearchFormDelegate(BaseActivity activity) {
        super(activity, false);

        inlineSearchViewDelegate = new InlineSearchViewDelegate<>(
                activity,
                AppResources.LayoutIds.elvavo_inlinesearch_flights,
                this::resetParamsFromStore);
    }

    /**
     * The hosting activity must implement InlineFormHost; otherwise this cast throws
     * ClassCastException on the first overlay call.
     */
    private InlineFormHost getInlineFormHost() {
        return (InlineFormHost) activity;
    }

    /**
     * Only round-trip and one-way page types qualify, so any other trip type takes the manual path
     * even with a region destination.
     */
    private boolean isRegionSearch(TripType pageType, FlightSearchAirportParams destination) {
        return (pageType == TripType.ROUNDTRIP || pageType == TripType.ONEWAY) && destination.isRegionOrFreeRegion();
    }

    /**
     * Only the first leg is inspected, and pageType comes from the delegate's state rather than
     * from the legs. With a configured threshold of 3, a region reporting 3 airports goes to
     * explore, while one reporting 2, or a null count, goes on to the manual search. A null or
     * empty legs list skips both checks and runs the plain manual search.
     */
    @Override
    protected void kickOffManualSearch(List<StreamingFlightSearchRequestLeg> legs, View view, PageSource pageSource, String callingClass,
                                       boolean useInterstitial, UUID parentSearchId) {
        if (legs != null && !legs.isEmpty()) {
            FlightSearchAirportParams destination = legs.get(0).getDestination();
            FlightSearchAirportParams origin = legs.get(0).getOrigin();
            // Check for region search of at least the configured region split count of airports
            if (origin != null && destination != null
                    && isRegionSearch(pageType, destination)
                    && destination.getAirportCount() != null
                    && destination.getAirportCount() >= appConfig.Feature_Mobile_Flights_Region_Split()) {
                // Do EXPLORE search
                super.kickOffExploreSearch(getExploreRequest(origin, destination));
                // This return skips animateOverlayClosed. Only the manual searches below close the
                // overlay here.
                return;
            }

            // Try to apply selected filters from store to reapply
            FlightsFilterSelections flightsFilterSelections = storeToReapplyController.getFlightsFilterSelections(legs);
            // Check if need to SET the extra params
            if (flightsFilterSelections != null && (flightsFilterSelections.getCarryOnBagCount() > 0 || flightsFilterSelections.getCheckedBagCount() > 0)) {
                // Carry-on is passed only as a flag and checked bags as a count, so selections of
                // 0 carry-on and 2 checked bags become false and 2. When both counts are zero the
                // selections are ignored and the plain overload below runs.
                super.kickOffManualSearch(legs, view, pageSource, callingClass, useInterstitial,
                        flightsFilterSelections.getCarryOnBagCount() > 0,
                        flightsFilterSelections.getCheckedBagCount(), parentSearchId);
                inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
                // Without this return the plain overload below would start a second search and
                // close the overlay twice.
                return;
            }
        }
        super.kickOffManualSearch(legs, view, pageSource, callingClass, useInterstitial, parentSearchId);
        inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
    }

    /**
     * Returns the view delegate's answer unchanged, for the host's back handling.
     */
    public boolean onBackPressed() {
        return inlineSearchViewDelegate.onBackPressed(getInlineFormHost());
    }

    public void openInlineForm() {
        inlineSearchViewDelegate.animateOverlayOpen(getInlineFormHost());
    }

    public void setEnabled(boolean enabled) {
        inlineSearchViewDelegate.setEnabled(enabled);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // The view delegate's expanded state is restored before the base class restores its own
        // state.
        inlineSearchViewDelegate.restoreAnyExpandedState(savedInstanceState);
        super.restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The base class writes first; the keys below hold the form fields that readLocalChanges
        // reads back.
        super.onSaveInstanceState(outState);
        inlineSearchViewDelegate.writeParentVisibility(outState);
        outState.putSerializable(KEY_PAGE_TYPE, pageType);
        outState.putParcelable(KEY_ORIGIN, origin);
        outState.putParcelable(KEY_DESTINATION, destination);
        outState.putSerializable(KEY_DEPARTURE_DATE, departureDate);
        outState.putSerializable(KEY_DEPARTURE_FLEX, departureFlex);
        outState.putSerializable(KEY_RETURN_DATE, returnDate);
        outState.putSerializable(KEY_RETURN_FLEX, returnFlex);
        outState.putParcelable(KEY_PTC_PARAMS, ptcParams);
        outState.putSerializable(KEY_CABIN_CLASS, cabinClass);
        outState.putParcelableArrayList(KEY_LEG_BUILDERS, legBuilders);
        // Stored as a primitive, so a bundle without this key reads back as false.
        outState.putBoolean(KEY_REFUNDABLE, refundableSearch);
    }

    @Override
    public void readLocalChanges(Bundle savedInstanceState) {
        // A null bundle means there is no saved state: the live flight params store is cleared and
        // no field is set.
        if (savedInstanceState == null) {
            SearchParamsStorage.clearFlightsParamsLiveStore(activity);
        } else {
            // Each value is read with the same key and type it was saved with; a key missing from
            // the bundle leaves the field null.
            pageType = (TripType) savedInstanceState.getSerializable(KEY_PAGE_TYPE);
            origin = savedInstanceState.getParcelable(KEY_ORIGIN);
            destination = savedInstanceState.getParcelable(KEY_DESTINATION);
            departureDate = (LocalDate) savedInstanceState.getSerializable(KEY_DEPARTURE_DATE);
            departureFlex = (DatePickerFlexibleDateOption) savedInstanceState.getSerializable(KEY_DEPARTURE_FLEX);
            returnDate = (LocalDate) savedInstanceState.getSerializable(KEY_RETURN_DATE);
            returnFlex = (DatePickerFlexibleDateOption) savedInstanceState.getSerializable(KEY_RETURN_FLEX);
            ptcParams = (AbstractPTCParams) savedInstanceState.getParcelable(KEY_PTC_PARAMS);
            cabinClass = (CabinType) savedInstanceState.getSerializable(KEY_CABIN_CLASS);
            legBuilders = savedInstanceState.getParcelableArrayList(KEY_LEG_BUILDERS);
            refundableSearch = savedInstanceState.getBoolean(KEY_REFUNDABLE);
        }
    }
}
