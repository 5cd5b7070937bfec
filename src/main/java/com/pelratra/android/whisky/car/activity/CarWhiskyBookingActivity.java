/*
 * Opens the car variant of the booking screen, which otherwise runs as BaseWhiskyBookingActivity.
 * getWhiskyIntent packs the car arguments, the CAR type and the arguments' provider code into an
 * Intent. The activity adds a car feedback category and no reminder name.
 */
package com.pelratra.android.whisky.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.whisky.car.model.CarWhiskyArguments;
import com.pelratra.android.whisky.car.model.api.CarWhiskyFetchResponse;
import com.pelratra.android.whisky.common.activity.BaseWhiskyBookingActivity;
import com.pelratra.android.whisky.common.model.WhiskyType;

public class CarWhiskyBookingActivity extends BaseWhiskyBookingActivity {

    /**
     * args must be non-null because its provider code is read here; the arguments travel both
     * whole and as a separate provider-code extra, under keys that must match what the base
     * activity reads.
     */
    public static android.content.Intent getWhiskyIntent(Context context, CarWhiskyArguments args) {
        Intent intent = new Intent(context, CarWhiskyBookingActivity.class);
        intent.putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_ARGUMENTS", args);
        intent.putExtra("BaseWhiskyBookingActivity.EXTRA_WHISKY_TYPE", WhiskyType.CAR);
        intent.putExtra("BaseWhiskyBookingActivity.EXTRA_PROVIDER_CODE", args.getProviderCode());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().b(R.string.HOTEL_RESULT_DETAIL_SCREEN_BUTTON_SHOWVIEW_BOOK);
    }

    @Override
    public void trackConversion() {
        CarWhiskyArguments args = (CarWhiskyArguments) getWhiskyArguments();
        CarWhiskyFetchResponse fetchResponse = (CarWhiskyFetchResponse) getFetchResponse();
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        // Car bookings report feedback under the cars search category.
        return FeedbackActivityCategory.CARS_SEARCH;
    }

    @Override
    public String getReminderResultName() {
        // No reminder result name is given for car bookings.
        return null;
    }

}
