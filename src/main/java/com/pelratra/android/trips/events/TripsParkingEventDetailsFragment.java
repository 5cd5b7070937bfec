/*
 * Shows a parking event inside the shared trip event detail screen: it inflates a parking layout
 * into the base class's view stub, binds that layout through an EventViewDelegate, and adjusts the
 * options menu. initView must run before setEvent, because setEvent uses the delegate. setEvent
 * must run before onPrepareOptionsMenu, because the menu reads the parking details that setEvent
 * stores.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.model.CashBackInfo;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TripsParkingEventDetailsFragment extends TripsBaseEventDetailsFragment {

    private EventViewDelegate<ParkingEventDetails> eventViewDelegate;
    private ParkingEventDetails parkingEventDetails;

    /**
     * Attaches the given arguments to the new fragment, so they come back through getArguments
     * after the fragment is recreated.
     */
    public static TripsParkingEventDetailsFragment newInstance(Bundle args) {
        TripsParkingEventDetailsFragment fragment = new TripsParkingEventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inflateViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(AppResources.LayoutIds.trips_parking_event_detail_layout);
        viewStub.inflate();
    }

    @Override
    public void initView(Bundle args) {
        eventViewDelegate = new EventViewDelegate<>(getContext());
        eventViewDelegate.bindViews(mRootView);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The edit item is hidden whenever the menu contains it, whatever the event.
        MenuItem editEventMenu = menu.findItem(AppResources.ViewIds.editEvent);
        if (editEventMenu != null) {
            editEventMenu.setVisible(false);
        }

        MenuItem deleteEventMenu = menu.findItem(AppResources.ViewIds.deleteEvent);
        // Delete is shown only when the event is not both isWhisky and from a receipt. For
        // example, isWhisky true with isFromReceipt false still shows it. When the test fails, the
        // item keeps whatever visibility the superclass gave it.
        boolean isWhiskyFromReceipt = parkingEventDetails.isFromReceipt();

        boolean isWhisky = parkingEventDetails.isWhisky() && isWhiskyFromReceipt;

        if (deleteEventMenu != null && !isWhisky) {
            deleteEventMenu.setVisible(true);
            // The title is the delete label of the CashBackInfo entry whose name matches the event
            // type's name.
            deleteEventMenu.setTitle(CashBackInfo.valueOf(parkingEventDetails.getType().name()).getDeleteLabel());
        }
    }

    @Override
    public void editEvent() {
        // Opens the custom event editor for the whole event, using request code 0.
        TripsCustomEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        super.setEvent(tripEventDetails);

        this.parkingEventDetails = (ParkingEventDetails) tripEventDetails.getEventDetails();
        ParkingEventDetails eventDetails = (ParkingEventDetails) tripEventDetails.getEventDetails();
        eventViewDelegate.bindEvent(tripEventDetails, eventDetails, onTopBookingReceiptViewClickListener);
        setupLocationFinder();
    }

    @Override
    public ParkingEventDetails getEventDetails() {
        return (ParkingEventDetails) tripEventDetails.getEventDetails();
    }
}
