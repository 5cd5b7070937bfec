/*
 * Screen where the user supplies the traveler and booking details that a check-in attempt reported
 * as missing. The launching intent carries trip, event, leg and segment numbers plus an
 * AssistedCheckInErrors. onCreate reads these values and shows only the inputs whose error flag is
 * set, prefilling name and email from the current user. Pressing continue checks the visible
 * fields in order and sends all values to the check-in controller. On success the screen either
 * finishes with RESULT_OK, or, when opened from a timeline item, launches the check-in activity
 * and finishes once that activity returns RESULT_OK. restoreData must run before setupViews, which
 * reads checkInErrors, and findViews must run before any view field is touched.
 */
package com.pelratra.android.trips.checkin.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.view.ViewKt;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.IntegerIds;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutUtils;
import com.pelratra.android.core.user.model.business.UserProfile;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors;
import com.pelratra.android.trips.models.details.events.BookingDetail;

import app.network2.NetworkErrors;
import locator.ServiceLocator;
import user.UserResourcesProvider;
import schedulers.SchedulersProvider;

public class AssistedCheckInEnterMissingInfoActivity extends BaseActivity {

    private static final String KEY_TRIP_ID = "AssistedCheckInEnterMissingInfoActivity.KEY_TRIP_ID";
    private static final String KEY_EVENT_ID = "AssistedCheckInEnterMissingInfoActivity.KEY_EVENT_ID";
    private static final String KEY_LEG_NUM = "AssistedCheckInEnterMissingInfoActivity.KEY_LEG_NUM";
    private static final String KEY_SEG_NUM = "AssistedCheckInEnterMissingInfoActivity.KEY_SEG_NUM";
    private static final String KEY_CHECK_IN_ERROR = "AssistedCheckInEnterMissingInfoActivity.KEY_CHECK_IN_ERROR";
    /**
     * Set only by the timeline-item factory. If absent it reads as false, so a successful submit
     * just returns RESULT_OK to the caller.
     */
    private static final String KEY_SHOULD_START_CHECK_IN_ACTIVITY = "AssistedCheckInEnterMissingInfoActivity.KEY_SHOULD_START_CHECK_IN_ACTIVITY";

    private View travelerInformationTitle;
    private TextInputLayout firstNameLayout;
    private TextInputLayout middleNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout emailLayout;
    private View continueCheckInButton;
    private View buttonProgress;
    private View bookingInformationTitle;
    private TextInputLayout referenceNumberLayout;
    private TextInputLayout flightNumberLayout;
    private TextInputLayout confirmationNumberLayout;
    private View viewBookingEmail;

    /**
     * These collaborators are resolved from the service locator when the activity object is
     * constructed, before onCreate.
     */
    private final AssistedCheckInController checkInController = ServiceLocator.get(AssistedCheckInController.class);
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    private final UserResourcesProvider kayakContext = ServiceLocator.get(UserResourcesProvider.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

    private String tripId;
    private int eventId;
    private int legNum;
    private int segNum;
    private AssistedCheckInErrors checkInErrors;

    /**
     * Launches with explicit ids. The should-start flag is not set, so on success this screen
     * finishes with RESULT_OK.
     */
    public static Intent newIntent(Context context, String tripId, int eventId, int legNum, int segNum, AssistedCheckInErrors errors) {
        Intent intent = new Intent(context, AssistedCheckInEnterMissingInfoActivity.class);
        intent.putExtra(KEY_TRIP_ID, tripId);
        intent.putExtra(KEY_EVENT_ID, eventId);
        intent.putExtra(KEY_LEG_NUM, legNum);
        intent.putExtra(KEY_SEG_NUM, segNum);
        intent.putExtra(KEY_CHECK_IN_ERROR, errors);
        return intent;
    }

    /**
     * Takes leg and segment numbers from the item's event fragment when it has one, otherwise the
     * given defaults. It also sets the flag that makes a successful submit go on to the check-in
     * activity.
     */
    public static Intent newIntent(Context context, TimelineItem2 timelineItem, int defaultLegNum, int defaultSegNum, AssistedCheckInErrors errors) {
        Intent intent = new Intent(context, AssistedCheckInEnterMissingInfoActivity.class);
        intent.putExtra(KEY_TRIP_ID, timelineItem.getTripId());
        intent.putExtra(KEY_EVENT_ID, timelineItem.getTripEventId());
        intent.putExtra(KEY_LEG_NUM, timelineItem.getEventFragment() != null ?
                timelineItem.getEventFragment().getLegnum() : defaultLegNum);
        intent.putExtra(KEY_SEG_NUM, timelineItem.getEventFragment() != null ?
                timelineItem.getEventFragment().getSegnum() : defaultSegNum);
        intent.putExtra(KEY_CHECK_IN_ERROR, errors);
        intent.putExtra(KEY_SHOULD_START_CHECK_IN_ACTIVITY, true);
        return intent;
    }

    /**
     * A field that is not shown always passes, so hidden inputs never block submission. A shown
     * field fails when its trimmed text is empty: "  " becomes "" and sets the error. The error is
     * cleared whenever the check passes.
     */
    private boolean checkNotEmpty(TextInputLayout inputLayout, @StringRes int resourceId) {
        boolean showError = inputLayout.isShown() && TextUtils.isEmpty(inputLayout.getEditText().getText().toString().trim());
        inputLayout.setErrorEnabled(showError);
        if (showError) {
            TextInputLayoutUtils.setError(inputLayout, resourceId);
        } else {
            TextInputLayoutUtils.clearError(inputLayout);
        }
        return !showError;
    }

    private void findViews() {
        travelerInformationTitle = findViewById(ViewIds.travelerInformationTitle);
        firstNameLayout = findViewById(ViewIds.firstNameLayout);
        middleNameLayout = findViewById(ViewIds.middleNameLayout);
        lastNameLayout = findViewById(ViewIds.lastNameLayout);
        emailLayout = findViewById(ViewIds.emailLayout);
        continueCheckInButton = findViewById(ViewIds.continueCheckInButton);
        buttonProgress = findViewById(ViewIds.buttonProgress);
        bookingInformationTitle = findViewById(ViewIds.bookingInformationTitle);
        referenceNumberLayout = findViewById(ViewIds.referenceNumberLayout);
        flightNumberLayout = findViewById(ViewIds.flightNumberLayout);
        confirmationNumberLayout = findViewById(ViewIds.confirmationNumberLayout);
        viewBookingEmail = findViewById(ViewIds.viewBookingEmail);
    }

    /**
     * Validation stops at the first failing field, so at most one new error appears per press. The
     * order is first name, last name, email, reference, flight number, confirmation. Middle name
     * is never checked, so it may be blank.
     */
    private void onContinueCheckInPressed() {
        if (!checkNotEmpty(firstNameLayout, StringResources.ACCOUNT_TRAVELERS_ERROR_NAME)) {
            return;
        }
        if (!checkNotEmpty(lastNameLayout, StringResources.ACCOUNT_TRAVELERS_ERROR_LAST_NAME)) {
            return;
        }
        if (!checkNotEmpty(emailLayout, StringResources.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS)) {
            return;
        }
        if (!checkNotEmpty(referenceNumberLayout, StringResources.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)) {
            return;
        }
        if (!checkNotEmpty(flightNumberLayout, StringResources.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)) {
            return;
        }
        if (!checkNotEmpty(confirmationNumberLayout, StringResources.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD)) {
            return;
        }

        // The button stays unclickable and the progress indicator stays visible until either
        // callback below restores them, which prevents duplicate submissions while the request
        // runs.
        continueCheckInButton.setClickable(false);
        buttonProgress.setVisibility(View.VISIBLE);

        addSubscription(checkInController.updateMissingCheckInInfo(tripId, eventId, legNum, segNum,
                firstNameLayout.getEditText().getText().toString(),
                middleNameLayout.getEditText().getText().toString(),
                lastNameLayout.getEditText().getText().toString(),
                emailLayout.getEditText().getText().toString(),
                referenceNumberLayout.getEditText().getText().toString(),
                flightNumberLayout.getEditText().getText().toString(),
                confirmationNumberLayout.getEditText().getText().toString(),
                checkInErrors)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> {
                    buttonProgress.setVisibility(View.GONE);
                    continueCheckInButton.setClickable(true);
                    // When opened from a timeline item, a successful update leads straight into
                    // check-in. onActivityResult then closes this screen if check-in succeeds.
                    if (getIntent().getBooleanExtra(KEY_SHOULD_START_CHECK_IN_ACTIVITY, false)) {
                        startActivityForResult(AssistedCheckInActivity.newIntent(tripId, eventId, legNum, segNum, getBaseContext()),
                                getIntResource(IntegerIds.REQUEST_ASSISTED_CHECK_IN_ACTIVITY));
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, RxErrorHandlers.rx3LogExceptions(error -> {
                    buttonProgress.setVisibility(View.GONE);
                    continueCheckInButton.setClickable(true);
                    // A Retrofit error shows the unexpected-error dialog. Otherwise the
                    // no-internet dialog appears only if the device is offline, and any other
                    // failure shows no dialog here.
                    if (NetworkErrors.isRetrofitError(error)) {
                        showUnexpectedErrorDialog();
                    } else if (networkStateManager.isDeviceOffline()) {
                        showNoInternetDialog();
                    }
                })));
    }

    /**
     * Missing int extras default to 0. checkInErrors comes from the intent and is dereferenced by
     * every setup method without a null check, so callers must always supply it.
     */
    private void restoreData() {
        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
        legNum = getIntent().getIntExtra(KEY_LEG_NUM, 0);
        segNum = getIntent().getIntExtra(KEY_SEG_NUM, 0);
        checkInErrors = getIntent().getParcelableExtra(KEY_CHECK_IN_ERROR);
    }

    /**
     * Each booking input follows its own error flag. The section title follows the combined
     * booking-info flag.
     */
    private void setupBookingInfoViews() {
        ViewKt.setVisible(referenceNumberLayout, checkInErrors.hasReferenceNumberError());
        ViewKt.setVisible(flightNumberLayout, checkInErrors.hasFlightNumberError());
        ViewKt.setVisible(confirmationNumberLayout, checkInErrors.hasConfirmationNumberError());
        ViewKt.setVisible(bookingInformationTitle, checkInErrors.hasBookingInfoError());
    }

    private void setupListeners() {
        continueCheckInButton.setOnClickListener(view -> onContinueCheckInPressed());
    }

    /**
     * The profile title is used only when traveler info is missing and booking info is not. Every
     * other combination gets the generic check-in information title.
     */
    private void setupScreenTitle() {
        if (checkInErrors.hasTravelerInfoError() && !checkInErrors.hasBookingInfoError()) {
            getSupportActionBar().setTitle(StringResources.ASSISTED_CHECK_IN_COMPLETE_YOUR_PROFILE);
        } else {
            getSupportActionBar().setTitle(StringResources.CHECK_IN_ENTER_CHECK_IN_INFORMATION);
        }
    }

    /**
     * A traveler-not-found error shows every name and email input regardless of the individual
     * flags. Email is prefilled from getUserEmail, and first and last names from the current
     * profile, or null when there is none. Middle name is never prefilled.
     */
    private void setupTravelerViews() {
        boolean noTravelerFound = checkInErrors.hasTravelerNoFoundError();
        ViewKt.setVisible(firstNameLayout, noTravelerFound || checkInErrors.hasFirstNameMissingError());
        ViewKt.setVisible(middleNameLayout, noTravelerFound || checkInErrors.hasMiddleNameMissingError());
        ViewKt.setVisible(lastNameLayout, noTravelerFound || checkInErrors.hasLastNameMissingError());
        ViewKt.setVisible(travelerInformationTitle, checkInErrors.hasTravelerInfoError());
        ViewKt.setVisible(emailLayout, noTravelerFound || checkInErrors.hasEmailAddressError());
        // Visibility was set just above from the error flags, so this prefills only inputs the
        // user will actually see.
        if (emailLayout.getVisibility() == View.VISIBLE) {
            emailLayout.getEditText().setText(getUserEmail());
        }
        final UserProfile currentUserProfile = kayakContext.getUserResources().getCurrentUserProfile();
        if (firstNameLayout.getVisibility() == View.VISIBLE) {
            String firstName = currentUserProfile == null ? null : currentUserProfile.getFirstName();
            firstNameLayout.getEditText().setText(firstName);
        }
        if (lastNameLayout.getVisibility() == View.VISIBLE) {
            String lastName = currentUserProfile == null ? null : currentUserProfile.getLastName();
            lastNameLayout.getEditText().setText(lastName);
        }
    }

    /**
     * Only for booking-info errors, this fetches the event details and reveals a link to the
     * booking receipt when a receipt action exists. The page heading is the merchant name if it
     * has text, else the default receipt heading. Without a receipt, the link keeps its layout
     * visibility.
     */
    private void setupViewBookingEmailView() {
        if (checkInErrors.hasBookingInfoError()) {
            addSubscription(tripsDetailsController.getTripEventDetails(tripId, eventId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main()).subscribe(tripEventDetails -> {
                        BookingDetail bookingDetail = tripEventDetails.getBookingDetail();
                        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getReceiptAction())) {
                            viewBookingEmail.setVisibility(View.VISIBLE);
                            viewBookingEmail.setOnClickListener(v -> {
                                String url = bookingDetail.getReceiptAction();
                                String heading = StringUtils.hasText(bookingDetail.getMerchantName()) ?
                                        bookingDetail.getMerchantName() : getString(StringResources.TRIPS_BOOKING_RECEIPT_HEADING);
                                WebViewActivity.openURL(this, url, heading, true, true);
                            });
                        }
                    }, RxErrorHandlers.rx3LogExceptions()));
        }
    }

    private void setupViews() {
        setupScreenTitle();
        setupTravelerViews();
        setupBookingInfoViews();
        setupViewBookingEmailView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful check-in closes this screen. A cancelled or failed check-in leaves it
        // open so the user can edit and retry.
        if (resultCode == RESULT_OK && requestCode == getIntResource(IntegerIds.REQUEST_ASSISTED_CHECK_IN_ACTIVITY)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.check_in_enter_missing_info_activity);
        restoreData();
        findViews();
        setupListeners();
        setupViews();
    }
}
