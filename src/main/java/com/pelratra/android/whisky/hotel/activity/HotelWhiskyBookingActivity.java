/*
 * Hotel version of the booking screen. getWhiskyIntent packs the arguments, the HOTEL type and the
 * provider code into Intent extras for the base activity to read. The overrides narrow the base
 * class's fetch response and booking fragment to their hotel types. OpenTable responses are handed
 * on to the confirmation fragment.
 */
package com.pelratra.android.whisky.hotel.activity;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.opentable.OpenTableConfirmationFragment;
import com.pelratra.android.opentable.OpenTableResponse;
import com.pelratra.android.opentable.OpenTableResponseListener;
import com.pelratra.android.whisky.common.activity.BaseWhiskyBookingActivity;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.hotel.fragment.HotelWhiskyBookingFragment;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;
import com.pelratra.android.whisky.hotel.model.api.HotelWhiskyFetchResponse;

public class HotelWhiskyBookingActivity extends BaseWhiskyBookingActivity implements OpenTableResponseListener {

    /**
     * The extra keys are literal strings, and the base activity must read them under these exact
     * names.
     */
    public static Intent getWhiskyIntent(Context context, HotelWhiskyArguments arguments) {
        return new Intent(context, HotelWhiskyBookingActivity.class)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_ARGUMENTS", arguments)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_TYPE", WhiskyType.HOTEL)
                .putExtra("BaseWhiskyBookingActivity.EXTRA_PROVIDER_CODE", arguments.getProviderCode());
    }

    @Override
    public boolean isToolbarInFragment() {
        // The toolbar stays in the fragment unless the device both supports dual pane and is in
        // landscape.
        return !deviceSupportsDualPane() || !deviceIsLandscape();
    }

    @Override
    public void onOpenTableResponse(OpenTableResponse response) {
        ((OpenTableConfirmationFragment) getConfirmationFragment()).onOpenTableResponse(response);
    }

    @Override
    public WhiskyType getWhiskyType() {
        return WhiskyType.HOTEL;
    }

    @Override
    public HotelWhiskyFetchResponse getFetchResponse() {
        // The cast relies on the base class holding a HotelWhiskyFetchResponse for this activity
        // type.
        return (HotelWhiskyFetchResponse) super.getFetchResponse();
    }

    @Override
    public HotelWhiskyBookingFragment getBookingFragment() {
        return (HotelWhiskyBookingFragment) super.getBookingFragment();
    }

    @Override
    public void trackConversion() {
        HotelWhiskyBookingFragment fragment = getBookingFragment();
        // If no booking fragment exists yet, nothing is read.
        if (fragment != null) {
            fragment.getRoomSelectionWidget().getSelectedRoom();
        }
    }

    @Override
    public String getReminderResultName() {
        // The cast relies on the stored arguments being the HotelWhiskyArguments that
        // getWhiskyIntent put in the Intent.
        return ((HotelWhiskyArguments) getWhiskyArguments()).getHotelName();
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.HOTELS_SEARCH;
    }
}
