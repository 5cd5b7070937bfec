/*
 * Edits the room and guest counts for a hotel price alert with plus and minus buttons and pushes
 * every change to the target fragment while the dialog is open; there is no OK button. The current
 * counts live in one HotelsPTCData field, which is replaced by the value each increment or
 * decrement returns. That field is saved and restored under the same bundle key used for the
 * arguments. updateUi is the one place that refreshes the screen: it tries each of the four
 * operations to enable or grey out its button, rewrites both labels and notifies
 * OnRoomsGuestsChangedListener. onCreateDialog must find the views before assignListeners and
 * updateUi use them.
 */
package com.pelratra.android.pricealerts.params.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.hotels.model.HotelsPTCData;

import java.util.ArrayList;

public class PriceAlertRoomsGuestsDialog extends DialogFragment {

    private static final String KEY_PTC_DATA = "WatchlistRoomsGuestsDialog.KEY_PTC_DATA";

    @FunctionalInterface
    public interface OnRoomsGuestsChangedListener {
        void onRoomsGuestsChanged(HotelsPTCData newPtcData);
    }

    /**
     * Current selection; every button handler and updateUi read it, and it is the only state saved
     * across recreation.
     */
    private HotelsPTCData ptcData;
    private TextView roomsText;
    private TextView decrementRooms;
    private TextView incrementRooms;
    private TextView guestsText;
    private TextView decrementGuests;
    private TextView incrementGuests;

    public static void showDialog(Fragment parent, HotelsPTCData roomsAndGuests) {
        PriceAlertRoomsGuestsDialog dialog = new PriceAlertRoomsGuestsDialog();
        dialog.setTargetFragment(parent, -1);

        Bundle args = new Bundle();
        // Copies only the room and guest counts into fresh data, with 0 and an empty list for the
        // remaining arguments, then applies ensureConsistentState before storing the result.
        HotelsPTCData ptcData = new HotelsPTCData(
                roomsAndGuests.getRoomCount(),
                roomsAndGuests.getGuestCount(),
                0,
                new ArrayList<>());
        ptcData = ptcData.ensureConsistentState();
        args.putParcelable(KEY_PTC_DATA, ptcData);
        dialog.setArguments(args);

        dialog.show(parent.getFragmentManager(), "WatchlistRoomsGuestsDialog");
    }

    private void assignListeners() {
        decrementRooms.setOnClickListener(v -> {
            // If the operation throws, the assignment never happens, so ptcData keeps its old
            // value and the error is only logged.
            try {
                ptcData = ptcData.decrementRooms();
                updateUi();
            } catch (IllegalStateException e) {
                Logger.crashlytics(e);
            }
        });

        incrementRooms.setOnClickListener(v -> {
            try {
                ptcData = ptcData.incrementRooms();
                updateUi();
            } catch (IllegalStateException e) {
                Logger.crashlytics(e);
            }
        });

        decrementGuests.setOnClickListener(v -> {
            try {
                // The guests buttons change the adult count, which is also the number shown in
                // guestsText.
                ptcData = ptcData.decrementAdults();
                updateUi();
            } catch (IllegalStateException e) {
                Logger.crashlytics(e);
            }
        });

        incrementGuests.setOnClickListener(v -> {
            try {
                ptcData = ptcData.incrementAdults();
                updateUi();
            } catch (IllegalStateException e) {
                Logger.crashlytics(e);
            }
        });
    }

    private void findViews(View view) {
        roomsText = view.findViewById(AppResources.ViewIds.roomsText);
        decrementRooms = view.findViewById(AppResources.ViewIds.decrementRooms);
        incrementRooms = view.findViewById(AppResources.ViewIds.incrementRooms);
        guestsText = view.findViewById(AppResources.ViewIds.guestsText);
        decrementGuests = view.findViewById(AppResources.ViewIds.decrementGuests);
        incrementGuests = view.findViewById(AppResources.ViewIds.incrementGuests);
    }

    private void updateUi() {
        int enabledColor = ContextCompat.getColor(getContext(), AppResources.ColorIds.text_brand);
        int disabledColor = ContextCompat.getColor(getContext(), AppResources.ColorIds.text_darkgray);

        // Each button is enabled only if trying its operation on the current data does not throw;
        // the returned value is discarded, because only the exception matters here.
        boolean decrementRoomsEnabled;
        try {
            ptcData.decrementRooms();
            decrementRoomsEnabled = true;
        } catch (IllegalStateException e) {
            decrementRoomsEnabled = false;
        }
        decrementRooms.setEnabled(decrementRoomsEnabled);
        decrementRooms.setTextColor(decrementRoomsEnabled ? enabledColor : disabledColor);

        boolean incrementRoomsEnabled;
        try {
            ptcData.incrementRooms();
            incrementRoomsEnabled = true;
        } catch (IllegalStateException e) {
            incrementRoomsEnabled = false;
        }
        incrementRooms.setEnabled(incrementRoomsEnabled);
        incrementRooms.setTextColor(incrementRoomsEnabled ? enabledColor : disabledColor);

        boolean decrementGuestsEnabled;
        try {
            ptcData.decrementAdults();
            decrementGuestsEnabled = true;
        } catch (IllegalStateException e) {
            decrementGuestsEnabled = false;
        }
        decrementGuests.setEnabled(decrementGuestsEnabled);
        decrementGuests.setTextColor(decrementGuestsEnabled ? enabledColor : disabledColor);

        boolean incrementGuestsEnabled;
        try {
            ptcData.incrementAdults();
            incrementGuestsEnabled = true;
        } catch (IllegalStateException e) {
            incrementGuestsEnabled = false;
        }
        incrementGuests.setEnabled(incrementGuestsEnabled);
        incrementGuests.setTextColor(incrementGuestsEnabled ? enabledColor : disabledColor);

        // getQuantityString uses the count both to pick the plural form and to fill the
        // placeholder, so a count of 1 and a count of 2 can read differently.
        roomsText.setText(getResources().getQuantityString(AppResources.AppPluralResources.NUMBER_OF_ROOMS, ptcData.getRoomCount(), ptcData.getRoomCount()));
        guestsText.setText(getResources().getQuantityString(AppResources.AppPluralResources.NUMBER_OF_GUESTS, ptcData.getAdultCount(), ptcData.getAdultCount()));

        // Runs on every updateUi call, including the first one from onCreateDialog, so the target
        // hears the starting counts as soon as the dialog is built and again after each successful
        // click.
        if (getTargetFragment() instanceof OnRoomsGuestsChangedListener) {
            OnRoomsGuestsChangedListener listener = (OnRoomsGuestsChangedListener) getTargetFragment();
            listener.onRoomsGuestsChanged(ptcData);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state wins over the arguments so that edits survive recreation; the last branch,
        // reached only when both are absent, starts from -1 counts passed through
        // ensureConsistentState.
        if (savedInstanceState != null) {
            ptcData = savedInstanceState.getParcelable(KEY_PTC_DATA);
        } else if (getArguments() != null && getArguments().containsKey(KEY_PTC_DATA)) {
            ptcData = getArguments().getParcelable(KEY_PTC_DATA);
        } else {
            ptcData = new HotelsPTCData(-1, -1, -1, new ArrayList<>());
            ptcData = ptcData.ensureConsistentState();
        }

        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.pricealert_addalert_roomsguests_dialog, null);
        // The order matters: assignListeners and updateUi dereference the view fields that
        // findViews sets.
        findViews(view);
        assignListeners();
        updateUi();

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key as the arguments, and onCreateDialog checks the saved bundle
        // first, so the edited counts replace the original ones on recreation.
        outState.putParcelable(KEY_PTC_DATA, ptcData);
    }

}
