/*
 * Hotel search form whose state lives in the shared HotelSearchFormData searchData. On a fresh
 * start searchData comes from HotelSearchFormStore, otherwise from the saved Bundle under
 * "BUNDLE_SEARCH_DATA". It is written back to the store in onPause and to the Bundle in
 * onSaveInstanceState. Each setter writes one field into searchData and then redraws that button's
 * text and state, and refreshFields and refreshAll replay the setters from searchData. search runs
 * validateSearch, which stops at the first failing rule, shows a toast and logs an analytics
 * error. Only a passing form posts a HotelSearchEvent, which carries no arguments.
 */
package com.cf.flightsearch.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.Toast;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.HotelSearchEvent;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.HotelSearchFormStore;
import com.cf.flightsearch.models.HotelSearchFormData;
import com.cf.flightsearch.models.RoomOccupantData;
import com.cf.flightsearch.models.apis.hotelselection.HotelLocation;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.utilites.DateUtils;
import com.cf.flightsearch.views.CustomButton;
import com.cf.flightsearch.views.CustomButtonWithDisable;
import com.cf.flightsearch.views.TabIconView;

import java.util.Date;

@SuppressLint("SetJavaScriptEnabled")
public class HotelHomeFragment extends Fragment {
    private CheckBox noDatesCheckBox;
    private CustomButtonWithDisable checkinButton;
    private CustomButtonWithDisable checkoutButton;
    private CustomButtonWithDisable occupantsButton;
    private CustomButton locationButton;
    private TabIconView hotelTab;
    public HotelSearchFormData searchData;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    ViewTreeObserver viewTreeObserver;
    View rootView;
    TabIconView flightTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_home_content, container, false);

        flightTab = (TabIconView) view.findViewById(R.id.search_type_tab_flight);
        hotelTab = (TabIconView) view.findViewById(R.id.search_type_tab_hotel);
        flightTab.setSelected(false);
        hotelTab.setSelected(true);

        locationButton = (CustomButton) view.findViewById(R.id.hotelLocationButton);
        locationButton.setOnClickListener(new LocationClickListener(this));
        noDatesCheckBox = (CheckBox) view.findViewById(R.id.noSpecificDatesRadioButton);
        noDatesCheckBox.setOnClickListener(new NoDatesCheckListener(this));
        checkinButton = (CustomButtonWithDisable) view.findViewById(R.id.checkinDateButton);
        checkinButton.setOnClickListener(new CheckinClickListener(this));
        checkoutButton = (CustomButtonWithDisable) view.findViewById(R.id.checkoutDateButton);
        checkoutButton.setOnClickListener(new CheckoutClickListener(this));
        occupantsButton = (CustomButtonWithDisable) view.findViewById(R.id.hotelRoomOccupantsButton);
        occupantsButton.setOnClickListener(new OccupantsClickListener(this));

        view.findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this));

        if (savedInstanceState == null) {
            // With no saved state, the form starts from whatever the store last held, which
            // onPause keeps up to date.
            searchData = HotelSearchFormStore.getInstance().getSearchData();
        } else {
            searchData = savedInstanceState.getParcelable("BUNDLE_SEARCH_DATA");
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            searchData = savedInstanceState.getParcelable("BUNDLE_SEARCH_DATA");
        }

        // Keeps this fragment instance across activity re-creation on configuration changes.
        setRetainInstance(true);

        // Only the field buttons are refreshed here. The checkbox and the focus states are set by
        // refreshAll from onResume.
        refreshFields();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAll();

        // The observer belongs to the window's root view, so it reports layout passes of the whole
        // screen, not only of this fragment's view. Each onResume creates a new
        // GlobalLayoutListener and adds it only when the observer is alive, since a dead observer
        // cannot take listeners.
        rootView = getActivity().getWindow().getDecorView().getRootView();
        viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            layoutListener = new GlobalLayoutListener(this);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onPause() {
        // Saved on every pause, so the next onCreateView without a Bundle restores this state from
        // the store.
        HotelSearchFormStore.getInstance().setSearchData(searchData);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_SEARCH_DATA", searchData);
    }

    /**
     * Unlike the other buttons, the flight tab gets no listener in onCreateView. It only receives
     * its FlightTabClickListener when this method runs.
     */
    final void bindFlightTab() {
        flightTab.setOnClickListener(new FlightTabClickListener(this));
    }

    final void refreshAll() {
        refreshFields();

        // The checkbox is checked when isNearbySearch is false. In that state the date and
        // occupant buttons have focus disabled, and isNearbySearch true enables them again.
        noDatesCheckBox.setChecked(!searchData.isNearbySearch);
        if (!searchData.isNearbySearch) {
            checkinButton.disableFocus();
            checkoutButton.disableFocus();
            occupantsButton.disableFocus();
        } else {
            checkinButton.enableFocus();
            checkoutButton.enableFocus();
            occupantsButton.enableFocus();
        }
    }

    /**
     * Each setter writes its argument back into searchData, so passing in the current values
     * redraws the buttons without changing the data.
     */
    private void refreshFields() {
        setLocation(searchData.location);
        setCheckinDate(searchData.checkInDate);
        setCheckoutDate(searchData.checkOutDate);
        updateOccupants();
    }

    public void setLocation(HotelLocation location) {
        searchData.location = location;
        // A null location clears the button text and puts the button in the disabled state, and
        // validateSearch later rejects such a form.
        if (searchData.location != null) {
            locationButton.setText(getLocationName(searchData.location));
            locationButton.setNormalState();
        } else {
            locationButton.setText(null);
            locationButton.setDisabledState();
        }
    }

    private String getLocationName(HotelLocation location) {
        return location.mName;
    }

    public void setCheckinDate(Date inDate) {
        searchData.checkInDate = inDate;
        // Dates follow the same pattern: DateFormatter text and the normal state when set, empty
        // text and the disabled state when null.
        if (searchData.checkInDate != null) {
            String formattedDate = DateFormatter.formatDate(searchData.checkInDate);
            checkinButton.setText(formattedDate);
            checkinButton.setNormalState();
        } else {
            checkinButton.setText(null);
            checkinButton.setDisabledState();
        }
    }

    public void setCheckoutDate(Date outDate) {
        searchData.checkOutDate = outDate;
        if (searchData.checkOutDate != null) {
            String formattedDate = DateFormatter.formatDate(searchData.checkOutDate);
            checkoutButton.setText(formattedDate);
            checkoutButton.setNormalState();
        } else {
            checkoutButton.setText(null);
            checkoutButton.setDisabledState();
        }
    }

    public void updateOccupants() {
        int roomCount = searchData.rooms.size();
        int adultCount = 0;
        int childCount = 0;

        // Totals are summed over all rooms. Two rooms holding 2 adults plus 1 child and 1 adult
        // give adultCount 3, childCount 1 and roomCount 2. With an empty list all three counts are
        // zero, and the adults and rooms phrases are still built.
        for (RoomOccupantData room : searchData.rooms) {
            adultCount += room.getAdultCount();
            childCount += room.getChildCount();
        }

        StringBuilder builder = new StringBuilder();
        // getQuantityString picks the plural form for the count and also passes the count as the
        // format argument. The pieces are appended with no separator added between them.
        builder.append(getResources().getQuantityString(R.plurals.room_occupant_adults, adultCount, adultCount));
        if (childCount > 0) {
            builder.append(getResources().getQuantityString(R.plurals.room_occupants_children, childCount, childCount));
        }
        builder.append(getResources().getQuantityString(R.plurals.room_selection, roomCount, roomCount));

        // When isNearbySearch is true, the summary is shown as text in the normal state. Otherwise
        // it appears only as a hint on a disabled button.
        if (searchData.isNearbySearch) {
            occupantsButton.setText(builder.toString());
            occupantsButton.setHint(null);
            occupantsButton.setNormalState();
        } else {
            occupantsButton.setText(null);
            occupantsButton.setHint(builder.toString());
            occupantsButton.setDisabledState();
        }
    }

    final void search() {
        if (validateSearch()) {
            EventBus.getInstance().post(new HotelSearchEvent());
        }
    }

    private boolean validateSearch() {
        // The checks run in order and the first match wins, so each attempt shows at most one
        // toast. The date rules apply only when isNearbySearch is true, so otherwise any form with
        // a location passes.
        boolean validSearch = false;

        Date today = DateUtils.today();

        if (searchData.location == null) {
            locationButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_no_valid_hotel_location_set, Toast.LENGTH_SHORT).show();
            logValidationError(R.string.toast_no_valid_hotel_location_set);
        } else if (searchData.isNearbySearch && searchData.checkInDate == null) {
            checkinButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_no_valid_checkin_date_set, Toast.LENGTH_SHORT).show();
            logValidationError(R.string.toast_no_valid_checkin_date_set);
        } else if (searchData.isNearbySearch && searchData.checkInDate.before(today)) {
            checkinButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_hotel_checkin_date_expired, Toast.LENGTH_LONG).show();
            logValidationError(R.string.toast_hotel_checkin_date_expired);
        } else if (searchData.isNearbySearch && searchData.checkOutDate == null) {
            checkoutButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_no_valid_checkout_date_set, Toast.LENGTH_SHORT).show();
            logValidationError(R.string.toast_no_valid_checkout_date_set);
        } else if (searchData.isNearbySearch && searchData.checkOutDate.before(today)) {
            checkoutButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_hotel_checkout_date_expired, Toast.LENGTH_LONG).show();
            logValidationError(R.string.toast_hotel_checkout_date_expired);
        } else if (searchData.isNearbySearch && searchData.checkOutDate.compareTo(searchData.checkInDate) <= 0) {
            checkoutButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_hotel_search_checkout_before_checkin, Toast.LENGTH_LONG).show();
            logValidationError(R.string.toast_hotel_search_checkout_before_checkin);
        } else if (searchData.isNearbySearch && getNightCount() > 30) {
            checkoutButton.setFocusedState();
            Toast.makeText(getActivity(), R.string.toast_hotel_search_max_nights_exceeded, Toast.LENGTH_LONG).show();
            logValidationError(R.string.toast_hotel_search_max_nights_exceeded);
        } else {
            validSearch = true;
        }

        return validSearch;
    }

    // Nights between the check-in and check-out dates
    private int getNightCount() {
        return f.a.a.m.a(new f.a.a.b_2(searchData.checkInDate),
                new f.a.a.b_2(searchData.checkOutDate)).c();
    }

    /**
     * Every rejection is tracked under the "hotel search" category, using the same string resource
     * id that its toast showed.
     */
    private void logValidationError(int errorResId) {
        Analytics.getInstance().trackError("hotel search", errorResId);
    }
}
