/*
 * Screen that creates a new trip, or edits the trip passed in the intent, from a name,
 * destination, start and end dates and, under the sharing V2 flag, business and visibility
 * choices. onCreate inflates one of two layouts, binds views, wires listeners, then loads values
 * from the intent and lets saved state override them before drawing the form. Date pickers and the
 * destination search come back through onActivityResult, keyed by request codes read from integer
 * resources, and update the timestamp and destination fields. Saving validates the shown text,
 * builds a TripRequest and swaps the form for a loading view until the edit call answers. A
 * preferences refresh decides which inbox-sync footer card, if any, appears.
 */
package com.pelratra.android.trips.details;

import static com.pelratra.android.AppResources.IntegerResources.REQUEST_END_DATE_PICKER;
import static com.pelratra.android.AppResources.IntegerResources.REQUEST_SMARTY_SOURCE;
import static com.pelratra.android.AppResources.IntegerResources.REQUEST_START_DATE_PICKER;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentResultListener;

import app.android.extensions.ActivityExtensionsKt;
import app.business.features.BusinessFeatures;
import app.datetime.DateTimeUtils;
import app.smarty.lannenex.LannenexSmartyBundle;
import schedulers.SchedulersProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.MenuResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType;
import com.pelratra.android.common.data.user.autologin.AutoLoginGateJavaActivityAdapter;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.errors.UnexpectedErrorDialog;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.Destination;
import com.pelratra.android.tracking.lannenex.CalendarEvent;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripsOverrideBackActivity;
import com.pelratra.android.trips.common.TripsBaseListener;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.common.TripsReactiveUtils;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.controllers.ConnectYourInboxController;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.details.viewholders.TripDetailFooterView;
import com.pelratra.android.trips.dialogs.TripsErrorDialog;
import com.pelratra.android.trips.emailsync.ConnectYourInboxListener;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet;
import com.pelratra.android.trips.events.editing.views.EventCalendarPicker;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.network.requests.TripRequest;
import com.pelratra.android.trips.network.requests.TripRequest.TripRequestBuilder;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.preferences.PreferencesApi;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripEventHelper;

import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

public class TripEditActivity extends TripsOverrideBackActivity implements TripsBaseListener, ConnectYourInboxListener {

    /**
     * Keys for onSaveInstanceState; each one is read back in initSavedInstance.
     */
    private static final String TRIP_START_TIMESTAMP = "TripEditActivity.KEY_TRIP_START_TIMESTAMP";
    private static final String TRIP_END_TIMESTAMP = "TripEditActivity.KEY_TRIP_END_TIMESTAMP";
    private static final String TRIP_DESTINATION_ID = "TripEditActivity.TRIP_DESTINATION_ID";
    private static final String TRIP_NAME = "TripEditActivity.TRIP_NAME";
    private static final String TRIP_NAME_EDITED = "TripEditActivity.TRIP_NAME_EDITED";
    private static final String TRIP_NOTES = "TripEditActivity.TRIP_NOTES";
    /**
     * Intent extra keys. Whether KEY_TRIP_DETAILS is present, not whether it parses, is what
     * getTrackingPageType and onResponse use to tell editing from creating.
     */
    private static final String KEY_TRIP_DETAILS = "KEY_TRIP_DETAILS";
    private static final String KEY_IS_WISHLIST = "KEY_IS_WISHLIST";

    /**
     * Dependencies are fetched from ServiceLocator when the activity object is built, before
     * onCreate runs.
     */
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final BusinessFeatures k4BFeatureSettings = ServiceLocator.get(BusinessFeatures.class);
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final TripDetailsIntentBuilder tripDetailsIntentBuilder = ServiceLocator.get(TripDetailsIntentBuilder.class);
    private final ConnectYourInboxController tripsConnectYourInboxController = ServiceLocator.get(ConnectYourInboxController.class);
    private final PreferencesApi tripsPreferencesController = ServiceLocator.get(PreferencesApi.class);
    private final TripsPreferences2 tripsPreferences = ServiceLocator.get(TripsPreferences2.class);
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
    /**
     * Wraps this activity so that onNoThanksPressed runs its request only through the auto-login
     * gate.
     */
    private final AutoLoginGateJavaActivityAdapter autoLoginGate = new AutoLoginGateJavaActivityAdapter(this);

    /**
     * Stays null in create mode; a null value also selects the create title and the create label
     * on the save button.
     */
    private TripDetails trip;
    private String tripName;
    /**
     * Sent with the request; it is cleared to null when the destination search returns custom text
     * instead of a Destination.
     */
    private String destinationId;
    private String tripNotes;
    protected TextInputLayout notesText;
    protected View destinationText;
    protected View startDateText;
    protected View endDateText;
    protected View editContainer;
    protected LoadingLayout progress;
    protected Button saveButton;
    protected View tripNameText;
    protected RadioButton tripTypeBusinessButton;
    protected RadioButton tripTypePersonalButton;
    protected RadioButton tripVisibilityOpenButton;
    protected RadioButton tripVisibilityLimitedButton;
    protected Group tripVisibilityOptionsGroup;

    /**
     * Epoch milliseconds at UTC midnight of the chosen day, sent to the server as decimal strings.
     */
    private long startTimestamp;
    private long endTimestamp;
    /**
     * Read by onPrepareOptionsMenu; showLoading clears it and showContent sets it again.
     */
    private boolean saveVisible = true;

    /**
     * Once true, picking a destination no longer autofills the trip name. It is set in edit mode
     * and when the name changes while its field has focus.
     */
    private boolean tripNameEdited = false;

    /**
     * Opens the screen in edit mode with no wishlist flag, so isWishlist returns false and the
     * destination stays pickable.
     */
    public static void startEditTripActivityForResult(Activity parentActivity, TripDetails tripDetails, int requestCode) {
        Intent intent = new Intent(parentActivity, TripEditActivity.class)
                .putExtra(KEY_TRIP_DETAILS, tripDetails);

        parentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the overload above, but also passes the wishlist flag, which locks the destination
     * field when true.
     */
    public static void startEditTripActivityForResult(Activity parentActivity, TripDetails tripDetails, boolean isWishlist, int requestCode) {
        Intent intent = new Intent(parentActivity, TripEditActivity.class)
                .putExtra(KEY_TRIP_DETAILS, tripDetails)
                .putExtra(KEY_IS_WISHLIST, isWishlist);

        parentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * findViewById returns null for ids missing from the inflated layout, which is why later code
     * null-checks saveButton, notesText and the radio buttons before using them.
     */
    private void findViews() {
        tripNameText = findViewById(ViewIds.tripName);
        notesText = findViewById(ViewIds.notesText);
        destinationText = findViewById(ViewIds.destinationText);
        startDateText = findViewById(ViewIds.startDateText);
        endDateText = findViewById(ViewIds.endDateText);
        progress = findViewById(ViewIds.trips_indeterminate_progress);
        editContainer = findViewById(ViewIds.editContainer);
        tripTypeBusinessButton = findViewById(ViewIds.tripTypeBusiness);
        tripTypePersonalButton = findViewById(ViewIds.tripTypePersonal);
        tripVisibilityOpenButton = findViewById(ViewIds.tripVisibilityPublic);
        tripVisibilityLimitedButton = findViewById(ViewIds.tripVisibilityLimited);
        tripVisibilityOptionsGroup = findViewById(ViewIds.tripVisibilityOptionsGroup);
        saveButton = findViewById(ViewIds.saveButton);
    }

    /**
     * Tracking type for the date pickers: edit when the trip extra was supplied, create otherwise.
     */
    private CalendarEvent getTrackingPageType() {
        return getIntent().hasExtra(KEY_TRIP_DETAILS) ? CalendarEvent.TRIPS_EDIT : CalendarEvent.TRIPS_CREATE;
    }

    /**
     * Used only for the no-thanks request; an offline device gets the no-internet dialog, any
     * other failure the generic error dialog.
     */
    private void handleError(Throwable throwable) {
        if (networkStateManager.isDeviceOffline()) {
            showNoInternetDialog();
        } else {
            new UnexpectedErrorDialog.Builder(this).showWithPendingAction();
        }
    }

    /**
     * Picks the footer card. AUTO_PILOT needs sync support, no earlier rejection, no inbox
     * scrapers and an online device. Otherwise DONT_STOP_THERE needs a rejection, no scrapers and
     * no forwarded email. For example, rejected with an empty scraper list and nothing forwarded
     * gives DONT_STOP_THERE. A null or failed response, or neither case, leaves the footer
     * untouched.
     */
    private void handlePreferencesResponse(PreferencesOverviewResponse preferencesOverviewResponse) {
        if (preferencesOverviewResponse != null && preferencesOverviewResponse.isSuccess()) {
            List<String> scrapers = preferencesOverviewResponse.getOverview().getInboxScrapers();
            boolean isRejected = preferencesOverviewResponse.getOverview().isEmailSyncRejected();
            // A null scraper list counts the same as an empty one.
            boolean hasInboxScrapers = scrapers != null && !scrapers.isEmpty();
            boolean isSupported = tripsConnectYourInboxController.isEmailSyncSupported();
            boolean hasUserForwardedEmail = tripsPreferences.hasUserForwardedEmail();
            boolean showAutoPilot = isSupported && !isRejected && !hasInboxScrapers && networkStateManager.isDeviceOnline();
            boolean showDontStopThereView = !hasUserForwardedEmail && isRejected && !hasInboxScrapers;
            if (showAutoPilot) {
                updateConnectYourInboxFooter(FooterCardType.AUTO_PILOT);
            } else if (showDontStopThereView) {
                updateConnectYourInboxFooter(FooterCardType.DONT_STOP_THERE);
            }
        }
    }

    /**
     * After the rejection is recorded, the footer is hidden if the user has forwarded email, else
     * it shows DONT_STOP_THERE.
     */
    private void handleUserRejectedEmailSyncResponse() {
        updateConnectYourInboxFooter(tripsPreferences.hasUserForwardedEmail() ? null : FooterCardType.DONT_STOP_THERE);
    }

    /**
     * A zero timestamp on the trip means unset. Both zero gives today and today plus two days.
     * Start set and end zero gives an end equal to the start. Start zero and end set gives today
     * and keeps the end. Today comes from the device clock and is pinned to UTC midnight.
     */
    private void initIntentArguments() {
        trip = getIntent().getParcelableExtra(KEY_TRIP_DETAILS);
        final LocalDate currentDate = LocalDate.now();
        if (trip != null) {
            destinationId = trip.getDestinationId();
            startTimestamp = trip.getStartTimestamp() == 0
                    ? currentDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                    : trip.getStartTimestamp();
            if (trip.getEndTimestamp() != 0) {
                endTimestamp = trip.getEndTimestamp();
            } else if (trip.getStartTimestamp() == 0) {
                endTimestamp = currentDate.plusDays(2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            } else {
                endTimestamp = trip.getStartTimestamp();
            }
            TripInputViewUtils.findAndSetText(destinationText, trip.getDestination());
            tripName = trip.getTripName();
            tripNotes = trip.getNotes();
            // Marks the existing name as edited so that choosing a new destination never
            // overwrites it.
            tripNameEdited = true;


            // Radio states are applied only under the V2 flag, which also selects the V2 layout in
            // onCreate. Because listeners are already set, checking the business button here can
            // hide the visibility options.
            if (appConfig.Feature_Trip_Sharing_V2()) {
                boolean isBusinessTrip = trip.isBusiness();
                boolean isPublic = trip.getPublicAccess();

                tripTypeBusinessButton.setChecked(isBusinessTrip);
                tripTypePersonalButton.setChecked(!isBusinessTrip);

                tripVisibilityOpenButton.setChecked(isPublic);
                tripVisibilityLimitedButton.setChecked(!isPublic);
            }
        } else {
            // With no trip extra, the dates default to today through two days later, and the notes
            // field is hidden since a new trip has no notes.
            startTimestamp = currentDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            endTimestamp = currentDate.plusDays(2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            if (notesText != null) {
                notesText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after initIntentArguments, so after recreation these restored values replace the ones
     * taken from the intent.
     */
    private void initSavedInstance(Bundle savedInstance) {
        if (savedInstance != null) {
            tripName = savedInstance.getString(TRIP_NAME);
            destinationId = savedInstance.getString(TRIP_DESTINATION_ID);
            tripNotes = savedInstance.getString(TRIP_NOTES);
            startTimestamp = savedInstance.getLong(TRIP_START_TIMESTAMP);
            endTimestamp = savedInstance.getLong(TRIP_END_TIMESTAMP);
            tripNameEdited = savedInstance.getBoolean(TRIP_NAME_EDITED);
        }
    }

    /**
     * A missing intent or a missing extra both count as not a wishlist.
     */
    private boolean isWishlist() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        if (intent.hasExtra(KEY_IS_WISHLIST)) {
            return intent.getBooleanExtra(KEY_IS_WISHLIST, false);
        }

        return false;
    }

    /**
     * Shared error path for the edit call and the preferences refresh. After the utility call,
     * showContent brings the form back from the loading state.
     */
    private void onError(Throwable throwable) {
        TripsReactiveUtils.checkApiRetrofitErrorOrThrow(this, throwable);
        showContent();
    }

    /**
     * In create mode the new trip's details screen is opened using its encoded id, if the response
     * carries one. finishContentChanged is called in both modes, including when the response or
     * its trip is null.
     */
    private void onResponse(TripSummariesAndDetailsResponse response) {
        if (!getIntent().hasExtra(KEY_TRIP_DETAILS)) {
            final TripDetails tripDetails = response != null ? response.getTrip() : null;
            if (tripDetails != null) {
                startActivity(tripDetailsIntentBuilder
                        .newIntent(this, tripDetails.getEncodedTripId(), null, false, null, null,
                                null, null, false, null, null, false, false, false));
            }
        }
        finishContentChanged();
    }

    /**
     * Runs inside doIfOnline. Validation reads the four displayed texts, not the fields. A
     * TripsValidationException shows its message in a dialog and sends no request.
     */
    private void onTripEditSavePressed() {
        doIfOnline(() -> {
            try {
                TripEventHelper.validateInput(getBaseContext(),
                        TripInputViewUtils.findAndGetText(tripNameText),
                        TripInputViewUtils.findAndGetText(startDateText),
                        TripInputViewUtils.findAndGetText(endDateText),
                        TripInputViewUtils.findAndGetText(destinationText));
                final TripRequestBuilder requestBuilder = new TripRequestBuilder()
                        .trip(trip)
                        .destination(TripInputViewUtils.findAndGetText(destinationText))
                        .tripName(TripInputViewUtils.findAndGetText(tripNameText))
                        .startTimestamp(String.valueOf(startTimestamp))
                        .endTimestamp(String.valueOf(endTimestamp))
                        .destinationId(destinationId);
                // V2 sends the radio choices and autoShareTrip true but no notes. Otherwise, notes
                // go with the request and the business flag follows business mode.
                if (appConfig.Feature_Trip_Sharing_V2()) {
                    requestBuilder.isBusinessTrip(tripTypeBusinessButton.isChecked())
                            .isPublicTrip(tripVisibilityOpenButton.isChecked())
                            .autoShareTrip(true);
                } else {
                    requestBuilder.notes(TripInputViewUtils.findAndGetText(notesText))
                            .isBusinessTrip(k4BFeatureSettings.isBusinessModeEnabled());
                }
                TripRequest tripRequest = requestBuilder.build();
                // Loading is shown before subscribing, so the save menu item is hidden until
                // onResponse or onError.
                showLoading();

                // The edit call runs on the io scheduler and its result is delivered on the main
                // scheduler, where view updates are made. The subscription is registered through
                // addSubscription.
                addSubscription(tripsDetailsController.editTrip(tripRequest.getParams(), this)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(this::onResponse, this::onError));
            } catch (TripsValidationException e) {
                new TripsErrorDialog.ErrorDialogBuilder(this)
                        .setTitle(getString(StringResources.TRIPS_ERROR_TITLE))
                        .setMessage(e.getMessage())
                        .showWithPendingAction();
            }
        });
    }

    /**
     * The result only affects the footer card; an error goes through onError and so also calls
     * showContent.
     */
    private void refreshPreferences() {
        addSubscription(tripsPreferencesController.refreshPreferences()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::handlePreferencesResponse, this::onError));
    }

    private void setActionbarTitle() {
        getSupportActionBar().setTitle(
                trip == null ? StringResources.TRIPS_CREATE_A_TRIP : StringResources.TRIPS_MENU_OPTION_EDIT_TRIP_NO_LEGACY_NOTE);
    }

    /**
     * The date fields always open pickers. The destination opens the search unless this is a
     * wishlist trip.
     */
    private void setupListeners() {
        TripInputViewUtils.setInputClickHandler(startDateText, v -> startCalendarForStartDate());
        TripInputViewUtils.setInputClickHandler(endDateText, v -> startCalendarForEndDate());

        // A wishlist trip keeps its destination: the field gets no picker and is disabled.
        if (!isWishlist()) {
            TripInputViewUtils.setInputClickHandler(destinationText, v -> startSmartyActivity());
        } else {
            destinationText.setEnabled(false);
        }

        // The watcher only counts changes made while the field has focus, so text set in code,
        // such as by updateUi or the autofill, does not mark the name as edited.
        TextView titleText = TripInputViewUtils.findAttachedEditText(tripNameText);
        if(titleText != null) {
            titleText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (tripNameText.hasFocus()) {
                        tripNameEdited = true;
                    }
                }
            });
        }

        // In business mode, checking the business type hides the visibility options and unchecking
        // it shows them again. The listener is added only when every view involved was found.
        if (k4BFeatureSettings.isBusinessModeEnabled() && tripTypeBusinessButton != null && tripVisibilityOptionsGroup != null && tripVisibilityOpenButton != null &&
                tripVisibilityLimitedButton != null) {
            tripTypeBusinessButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                ViewKt.setVisible(tripVisibilityOptionsGroup, !isChecked);
            });
        }

        if(saveButton != null) {
            saveButton.setOnClickListener(v -> onTripEditSavePressed());
        }
    }

    /**
     * V2 only: the trip type group shows just in business mode, and the destination and date edit
     * texts stop taking typed input, so only the pickers fill them. The casts expect the V2 layout
     * to supply KayakTextInputLayout views.
     */
    private void setupViews() {
        if (appConfig.Feature_Trip_Sharing_V2()) {
            ViewKt.setVisible(findViewById(ViewIds.tripTypeViewGroup), k4BFeatureSettings.isBusinessModeEnabled());
            TripInputViewUtils.disableUserInput(((KayakTextInputLayout)destinationText).getEditText());
            TripInputViewUtils.disableUserInput(((KayakTextInputLayout)startDateText).getEditText());
            TripInputViewUtils.disableUserInput(((KayakTextInputLayout)endDateText).getEditText());
        }
    }

    /**
     * Shows endTimestamp in short weekday-month-day form; called whenever the end date changes.
     */
    private void showEndTripDate() {
        final String endTripDate = TripDateFormatter.tripsShortWeekdayMonthDay(endTimestamp);
        TripInputViewUtils.findAndSetText(endDateText, endTripDate);
    }

    private void showStartTripDate() {
        final String startTripDate = TripDateFormatter.tripsShortWeekdayMonthDay(startTimestamp);
        TripInputViewUtils.findAndSetText(startDateText, startTripDate);
    }

    /**
     * Opens the end picker on the current end date and also passes the start date. The result
     * arrives under REQUEST_END_DATE_PICKER.
     */
    private void startCalendarForEndDate() {
        final LocalDate startDate = DateTimeUtils.parseLocalDate(startTimestamp);
        int requestCode = getIntResource(REQUEST_END_DATE_PICKER);
        EventCalendarPicker
                .dateCalendarPicker(this,
                        DateTimeUtils.parseLocalDate(endTimestamp),
                        requestCode,
                        startDate,
                        CalendarDayDescriptionType.TRIP_EVENT_END,
                        getTrackingPageType());
    }

    /**
     * Opens the start picker on the current start date; unlike the end picker, it passes no second
     * date.
     */
    private void startCalendarForStartDate() {
        int requestCode = getIntResource(REQUEST_START_DATE_PICKER);
        EventCalendarPicker.dateCalendarPicker(this,
                DateTimeUtils.parseLocalDate(startTimestamp),
                requestCode,
                CalendarDayDescriptionType.TRIP_EVENT_START,
                getTrackingPageType());
    }

    /**
     * Opens destination search with custom text disabled and current location resolved
     * immediately. The pick returns under REQUEST_SMARTY_SOURCE.
     */
    private void startSmartyActivity() {
        final Intent smartyIntent = new SmartyIntentBuilder(this)
                .setSmartyKind(SmartyKind.DESTINATION)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setCustomTextEnabled(false)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class).fromCreateTripDestination())
                .build();
        int requestCode = getIntResource(REQUEST_SMARTY_SOURCE);
        startActivityForResult(smartyIntent, requestCode);
    }

    /**
     * A null card type hides the footer; any other type binds that card's adapter item and shows
     * it.
     */
    private void updateConnectYourInboxFooter(FooterCardType footerCardType) {
        final TripDetailFooterView emptyMessageView = findViewById(ViewIds.emptyViewMessageContainer);
        if (footerCardType != null) {
            emptyMessageView.bindTo(footerCardType.getAdapterItem());
            emptyMessageView.setVisibility(View.VISIBLE);
        } else {
            emptyMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * A Destination pick sets its id and keeps the display name up to the first comma, so "Paris,
     * France" becomes "Paris". With no Destination, the id is cleared and the custom text is used.
     */
    private void updateDestinationCityName(Intent data) {
        final Destination smartyDestination = (Destination) SmartyResultIntents.getSmartyItem(data);
        String cityName;
        if (smartyDestination != null) {
            destinationId = smartyDestination.getDestinationId();
            // keep only the part of the display name before the first comma
            cityName = smartyDestination.getDisplayName().replaceAll(",.*$", "");
        } else {
            destinationId = null;
            cityName = SmartyResultIntents.getCustomText(data);
        }
        TripInputViewUtils.findAndSetText(destinationText, cityName);
        // Focus is cleared before the autofill so the text watcher does not mark the name as
        // edited, then given back if the field had it.
        if (!tripNameEdited) {
            final String defaultTripName = getString(StringResources.TRIPS_EDITING_TRIP_NAME_AUTOFILL, cityName);
            boolean hasFocus = tripNameText.hasFocus();
            tripNameText.clearFocus();
            TripInputViewUtils.findAndSetText(tripNameText, defaultTripName);
            if (hasFocus) {
                tripNameText.requestFocus();
            }
        }
    }

    /**
     * The picked day becomes UTC midnight. Nothing here checks it against the start date.
     */
    private void updateEndTripDate(Intent data) {
        LocalDate localDate = DateSelectorResults.getSingleDate(data);
        endTimestamp = localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        showEndTripDate();
    }

    /**
     * startDate is read from endTimestamp before the start changes. If the new start falls after
     * it, the end moves to the day after the start: with an end of 12 Mar and a new start of 15
     * Mar, the end becomes 16 Mar. Otherwise the end is rewritten as UTC midnight of its own
     * parsed date.
     */
    private void updateStartTripDate(Intent data) {
        final LocalDate selectedStartDate = DateSelectorResults.getSingleDate(data);
        final LocalDate startDate = DateTimeUtils.parseLocalDate(endTimestamp);
        startTimestamp = selectedStartDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        showStartTripDate();

        if(selectedStartDate.isAfter(startDate)) {
            endTimestamp = selectedStartDate.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } else {
            endTimestamp = DateTimeUtils.parseLocalDate(endTimestamp).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        }
        showEndTripDate();
    }

    /**
     * Draws the form from the fields once intent and saved state have both been applied.
     */
    private void updateUi() {
        showStartTripDate();
        showEndTripDate();

        TripInputViewUtils.findAndSetText(tripNameText, tripName);

        if (saveButton != null) {
            int text = trip != null ? StringResources.MENU_OPTION_SAVE : StringResources.TRIPS_CREATE_A_TRIP;
            saveButton.setText(getString(text));
        }

        // Notes appear only when present, and then read-only; empty notes hide the field.
        if (notesText != null) {
            if (TextUtils.isEmpty(tripNotes)) {
                notesText.setVisibility(View.GONE);
            } else {
                notesText.setVisibility(View.VISIBLE);
                notesText.setEnabled(false);
                notesText.getEditText().setText(tripNotes);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. The request codes come from integer
        // resources, so they are read here to compare.
        if (resultCode == Activity.RESULT_OK && data != null) {
            final int sourceRequestCode = getIntResource(REQUEST_SMARTY_SOURCE);
            final int startDateRequestCode = getIntResource(REQUEST_START_DATE_PICKER);
            final int endDateRequestCode = getIntResource(REQUEST_END_DATE_PICKER);
            if (requestCode == sourceRequestCode) {
                updateDestinationCityName(data);
            } else if (requestCode == startDateRequestCode) {
                updateStartTripDate(data);
            } else if (requestCode == endDateRequestCode) {
                updateEndTripDate(data);
            }
        }
    }

    @Override
    public void onConnectInboxPressed() {
        // Opens the inbox-connection sheet; its "InboxConnected" result is handled by the listener
        // set in onCreate.
        TripsConnectYourInboxBottomSheet.show(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Both layouts share the view ids read in findViews, but the casts in setupViews
        // expect the types each layout supplies.
        int layout = appConfig.Feature_Trip_Sharing_V2() ? LayoutIds.trip_edit_activity_v2 : LayoutIds.trip_edit_activity;
        setContentView(layout);

        // The order matters. Views must be bound before listeners and values use them. Listeners
        // come before initIntentArguments so the radio states reach the business listener. Saved
        // state comes after the intent so it wins. updateUi comes last so it shows the final
        // values.
        findViews();
        setupViews();
        setupListeners();
        initIntentArguments();
        initSavedInstance(savedInstance);
        setActionbarTitle();
        updateUi();
        refreshPreferences();

        // Keeps the keyboard hidden on entry.
        ActivityExtensionsKt.hideKeyboard(this, destinationText);

        // When the sheet reports a connected inbox, the ALL_SYSTEMS_GO footer is queued through
        // addPendingAction, not bound at once.
        getSupportFragmentManager().setFragmentResultListener("InboxConnected", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                addPendingAction(() -> updateConnectYourInboxFooter(FooterCardType.ALL_SYSTEMS_GO));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set again after inflation; onPrepareOptionsMenu decides whether the item
        // shows.
        getMenuInflater().inflate(MenuResources.save_menu, menu);
        menu.findItem(ViewIds.save)
                .setTitle(StringResources.MENU_OPTION_SAVE);
        return true;
    }

    @Override
    public void onNoThanksPressed() {
        // The rejection is sent only once the login gate lets the operation through. Success
        // updates the footer; errors are logged and passed to handleError.
        autoLoginGate.gateOperation(
                () -> addSubscription(
                        tripsPreferencesController.sendUserRejectedEmailSync()
                                .subscribeOn(schedulersProvider.io())
                                .observeOn(schedulersProvider.main())
                                .subscribe(
                                        result -> handleUserRejectedEmailSyncResponse(),
                                        RxErrorHandlers.rx3LogExceptions((Throwable throwable) -> handleError(throwable))
                                )
                )
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Up navigation finishes with the shared-element transition; the save item takes the same
        // path as the save button.
        if (id == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        } else if (id == ViewIds.save) {
            onTripEditSavePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveOption = menu.findItem(ViewIds.save);
        if(saveOption != null) {
            // Hidden while loading and always under V2, where the layout's save button is used
            // instead.
            saveOption.setVisible(saveVisible && !appConfig.Feature_Trip_Sharing_V2());
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Name and notes are saved from what the fields currently show, not from tripName and
        // tripNotes, so unsaved typing survives recreation.
        outState.putString(TRIP_NAME, TripInputViewUtils.findAndGetText(tripNameText));
        outState.putString(TRIP_DESTINATION_ID, destinationId);
        outState.putString(TRIP_NOTES, TripInputViewUtils.findAndGetText(notesText));
        outState.putLong(TRIP_START_TIMESTAMP, startTimestamp);
        outState.putLong(TRIP_END_TIMESTAMP, endTimestamp);
        outState.putBoolean(TRIP_NAME_EDITED, tripNameEdited);
    }

    @Override
    public void showContent() {
        // Brings the form back and reopens the save menu item; called from onError after a failed
        // request.
        editContainer.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        saveVisible = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showLoading() {
        // Hides the form behind the progress view and hides the save menu item so a second save
        // cannot start from the menu.
        progress.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);
        saveVisible = false;
        supportInvalidateOptionsMenu();
    }
}
