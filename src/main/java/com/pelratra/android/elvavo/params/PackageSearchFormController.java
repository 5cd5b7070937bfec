/*
 * Keeps the package search form in step with searches submitted in other verticals, and saves
 * submitted package requests. The car, flight and hotel handlers share one path. Each maps the
 * other request's location to a package destination and returns early if the mapping gives null.
 * Otherwise it writes origin, destination and exact dates under SUBMITTED_REQUEST and clears two
 * live stores. If a controller instance is passed, the new values are also pushed into its fields
 * and, through getSearchFormView, into the view when one exists.
 */
package com.pelratra.android.elvavo.params;

import static com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest.TripType.MULTICITY;
import static com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST;

import android.content.Context;

import androidx.annotation.Nullable;

import app.functions.Action1;
import app.packagesearch.PackageDestinationMapperKt;
import app.smarty.lannenex.ComponentIdUtil;
import app.smarty.lannenex.ComponentType;

import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.search.packages.model.ExactDatesStrategy;
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy;
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams;
import com.pelratra.android.elvavo.params.view.PackageSearchFormView;

import java.time.LocalDate;

import locator.ServiceLocator;

public abstract class PackageSearchFormController extends SearchFormDialogHelper {

    /**
     * Return offset used by the flight handler when a request does not have exactly two legs; a
     * one-way departure on day D gives a return on day D plus 7.
     */
    private static final int DEFAULT_STAY_LENGTH_DAYS = 7;

    /**
     * In this class, origin, destination and dates are written only by onNewOrigin,
     * onNewDestination and onNewDates, which also refresh the view.
     */
    protected PackageSearchOriginParams origin;
    protected PackageSearchDestinationParams destination;
    protected PackageRalviLorStrategy dates;
    protected int adultsCount;

    public PackageSearchFormController(BaseActivity activity) {
        super(activity);
    }

    /**
     * Overload for handlers that carry no origin; passing null leaves any previously stored origin
     * as it is.
     */
    private static void saveParamsToStorage(Context context, PackageSearchDestinationParams destination,
                                            LocalDate start, LocalDate end) {
        saveParamsToStorage(context, null, destination, start, end);
    }

    /**
     * Destination is always saved. Origin is saved only if non-null, and dates only when both ends
     * exist. A partial date pair keeps the earlier stored flex strategy rather than writing a
     * half-open range.
     */
    private static void saveParamsToStorage(Context context, @Nullable PackageSearchOriginParams origin,
                                            PackageSearchDestinationParams destination, LocalDate start,
                                            LocalDate end) {
        if (origin != null) {
            SearchParamsStorage.savePackageOrigin(context, SUBMITTED_REQUEST, origin);
        }
        SearchParamsStorage.savePackageDestination(context, SUBMITTED_REQUEST, destination);
        if (start != null && end != null) {
            SearchParamsStorage.savePackageFlex(context, SUBMITTED_REQUEST, new ExactDatesStrategy(new DateRange(start, end)));
        }
    }

    /**
     * Looks up ComponentIdUtil through ServiceLocator on each call and invalidates the PACKAGES
     * component id.
     */
    public static void invalidateComponentFormId() {
        ComponentIdUtil componentIdUtil = ServiceLocator.get(ComponentIdUtil.class);
        componentIdUtil.invalidateComponentId(ComponentType.PACKAGES);
    }

    /**
     * A missing end leaves the form's previous dates untouched, matching the storage rule in
     * saveParamsToStorage.
     */
    private void applyNewDates(LocalDate checkIn, LocalDate checkOut) {
        if (checkIn == null || checkOut == null) {
            return;
        }
        onNewDates(new ExactDatesStrategy(new DateRange(checkIn, checkOut)));
    }

    /**
     * Pickup and dropoff dates become the package date range; the car request supplies no origin,
     * so only destination and dates change.
     */
    public static void onCarRequestSubmitted(Context context, StreamingCarSearchRequest request, PackageSearchFormController formController) {
        PackageSearchDestinationParams destination = PackageDestinationMapperKt.mapToPackagesSearchDestination(request.getPickupLocation());
        if (destination != null) {
            LocalDate pickupDate = request.getPickupDate();
            LocalDate dropoffDate = request.getDropoffDate();
            saveParamsToStorage(context, destination, pickupDate, dropoffDate);
            // Both live stores are cleared after each save of submitted values; every save path in
            // this class follows the same pair of calls.
            SearchParamsStorage.clearPackagesLiveStore(context);
            SearchParamsStorage.clearSymeTorLiveStore(context);

            // formController may be null, for example when no form is on screen; storage is
            // already updated, so only the UI refresh is skipped.
            if (formController != null) {
                formController.updateUiWithNewParams(destination, pickupDate, dropoffDate);
            }
        }
    }

    /**
     * Unlike the car and hotel handlers, this one also stores and applies an origin built from the
     * flight's origin.
     */
    public static void onFlightRequestSubmitted(Context context, StreamingFlightSearchRequest request, PackageSearchFormController formController) {
        // Multicity requests are not applied to the package form.
        if (request.getTripType() == MULTICITY) {
            return;
        }

        PackageSearchOriginParams originParams = PackageSearchOriginParams.from(request.getOrigin());
        PackageSearchDestinationParams destinationParams = PackageDestinationMapperKt.mapToPackagesSearchDestination(request.getDestination());
        if (destinationParams == null) {
            return;
        }
        // The first leg's departure is the outbound date. The second leg's departure is used as
        // the return only when there are exactly two legs; any other count falls back to outbound
        // plus DEFAULT_STAY_LENGTH_DAYS.
        LocalDate outParams = request.getLegs().get(0).getDepartureDate();
        LocalDate inParams = request.getLegs().size() == 2 ? request.getLegs().get(1).getDepartureDate() : outParams.plusDays(DEFAULT_STAY_LENGTH_DAYS);
        saveParamsToStorage(context, originParams, destinationParams, outParams, inParams);
        SearchParamsStorage.clearPackagesLiveStore(context);
        SearchParamsStorage.clearSymeTorLiveStore(context);

        if (formController != null) {
            // Destination and dates are applied before the origin.
            formController.updateUiWithNewParams(destinationParams, outParams, inParams);
            formController.onNewOrigin(originParams);
        }
    }

    /**
     * Hotel check-in and check-out become the package date range; like the car handler, no origin
     * is stored or applied.
     */
    public static void onHotelRequestSubmitted(Context context, StaysSearchRequest request, PackageSearchFormController formController) {
        PackageSearchDestinationParams destination = PackageDestinationMapperKt.mapToPackagesSearchDestination(request.getLocation());
        if (destination != null) {
            LocalDate checkInDate = request.getDates().getCheckIn();
            LocalDate checkOutDate = request.getDates().getCheckOut();

            saveParamsToStorage(context, destination, checkInDate, checkOutDate);
            SearchParamsStorage.clearPackagesLiveStore(context);
            SearchParamsStorage.clearSymeTorLiveStore(context);

            if (formController != null) {
                formController.updateUiWithNewParams(destination, checkInDate, checkOutDate);
            }
        }
    }

    /**
     * Destination is always applied, but dates may be skipped by applyNewDates if either is null.
     */
    private void updateUiWithNewParams(PackageSearchDestinationParams destination, LocalDate checkInDate, LocalDate checkOutDate) {
        onNewDestination(destination);
        applyNewDates(checkInDate, checkOutDate);
    }

    /**
     * Tag that SearchFormDialogHelper asks subclasses for; this form reports PACKAGES.
     */
    @Override
    protected ComponentType getLannenexSearchFormTag() {
        return ComponentType.PACKAGES;
    }

    private void onNewOrigin(PackageSearchOriginParams origin) {
        this.origin = origin;
        updateViewIfNotNull(v -> v.updateOrigin(origin));
    }

    private void onNewDestination(PackageSearchDestinationParams destination) {
        this.destination = destination;
        updateViewIfNotNull(v -> v.updateDestination(destination));
    }

    private void onNewDates(PackageRalviLorStrategy dates) {
        this.dates = dates;
        updateViewIfNotNull(v -> v.updateDates(dates));
    }

    /**
     * The field is already set by the caller, so state stays current even when the subclass
     * currently returns no view.
     */
    private void updateViewIfNotNull(Action1<PackageSearchFormView> action) {
        PackageSearchFormView searchForm = getSearchFormView();
        if (searchForm != null) {
            action.call(searchForm);
        }
    }

    /**
     * May return null; every view update in this class goes through updateViewIfNotNull to allow
     * that.
     */
    protected abstract PackageSearchFormView getSearchFormView();

    /**
     * Saves the whole request, including adult and child values, which the other handlers never
     * write. It also records the latest search timestamp. It touches no controller instance, so an
     * open form is not refreshed.
     */
    public static void persistPackageRequest(Context applicationContext, StreamingPackageSearchRequest request) {
        SearchParamsStorage.savePackageOrigin(applicationContext, SUBMITTED_REQUEST, request.getOrigin());
        SearchParamsStorage.savePackageDestination(applicationContext, SUBMITTED_REQUEST, request.getDestination());
        SearchParamsStorage.savePackageFlex(applicationContext, SUBMITTED_REQUEST, request.getRalviLorStrategy());
        SearchParamsStorage.savePackageAdults(applicationContext, SUBMITTED_REQUEST, request.getAdults());
        SearchParamsStorage.savePackageChild1(applicationContext, SUBMITTED_REQUEST, request.getChild1());
        SearchParamsStorage.savePackageChild2(applicationContext, SUBMITTED_REQUEST, request.getChild2());
        SearchParamsStorage.savePackageChild3(applicationContext, SUBMITTED_REQUEST, request.getChild3());
        SearchParamsStorage.clearPackagesLiveStore(applicationContext);
        SearchParamsStorage.clearSymeTorLiveStore(applicationContext);
        SearchParamsStorage.saveLatestSearchTimestamp(applicationContext);
    }

}
