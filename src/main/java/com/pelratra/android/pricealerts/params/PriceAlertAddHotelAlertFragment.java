/*
 * Collects the inputs for a hotel price alert (location, stay dates, rooms and guests, minimum
 * star rating and maximum price) and submits them as a new alert. The form values live in plain
 * fields. On first creation they are seeded from PriceAlertDefaults, and after recreation they are
 * restored from the saved Bundle. The location search and date picker activities change them
 * through onActivityResult, and the two dialogs change them through listener callbacks; each
 * change is followed by the matching update*Ui call. The add button runs a chain: an optional
 * login gate, then a notification permission check, then createAlert, which picks the V2 view
 * model or PriceAlertsService by feature flag. The login result and the permission bottom sheet
 * result both re-enter that chain.
 */
package com.pelratra.android.pricealerts.params;

import kotlin.Triple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import action.ActionBindingsKt;
import app.datetime.LocalDateUtilsKt;
import app.pricealerts.bridge.PriceAlertRequestFactory;
import app.smarty.lannenex.LannenexSmartyBundle;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.R;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.appbase.LoginChallengeLauncher;
import com.pelratra.android.appbase.LoginChallengeType;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.ui.lifecycle.CommandBinder;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertStarRatingUtils;
import com.pelratra.android.pricealerts.params.hotel.PriceAlertMinimumStarRatingDialog;
import com.pelratra.android.pricealerts.params.hotel.PriceAlertRoomsGuestsDialog;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.CityLocation;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.elvavo.params.StaysDateHelper;
import com.pelratra.android.tracking.lannenex.CalendarEvent;

import androidx.activity.result.contract.ActivityResultContracts;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import locator.ServiceLocator;

/**
 * The rooms/guests and star rating dialogs are opened with this fragment as their first argument,
 * and their selections come back through onRoomsGuestsChanged and onMinimumStarRatingSelected,
 * which replace the matching field and refresh its row.
 */
public class PriceAlertAddHotelAlertFragment extends BaseFragment implements PriceAlertRoomsGuestsDialog.OnRoomsGuestsChangedListener, PriceAlertMinimumStarRatingDialog.OnMinimumStarRatingListener {

    /**
     * Bundle keys pair each onSaveInstanceState write with the onCreate read of the same field, so
     * adding a form field needs a key, a put and a get.
     */
    private static final String KEY_CITY_ID = "WatchlistAddHotelAlertFragment.KEY_CITY_ID";
    private static final String KEY_DISPLAY_NAME = "WatchlistAddHotelAlertFragment.KEY_DISPLAY_NAME";
    private static final String KEY_STAY_ID = "WatchlistAddHotelAlertFragment.KEY_STAY_ID";
    private static final String KEY_CHECK_IN_DATE = "WatchlistAddHotelAlertFragment.KEY_CHECK_IN_DATE";
    private static final String KEY_CHECKOUT_DATE = "WatchlistAddHotelAlertFragment.KEY_CHECKOUT_DATE";
    private static final String KEY_PTC_DATA = "WatchlistAddHotelAlertFragment.KEY_PTC_DATA";
    private static final String KEY_MINIMUM_STAR_RATING = "WatchlistAddHotelAlertFragment.KEY_MINIMUM_STAR_RATING";

    /**
     * Dependencies are resolved from ServiceLocator when the fragment object is constructed, so
     * they are already available in onCreate and in every later callback.
     */
    private final StayPriceAlertsViewModel viewModel = ServiceLocator.get(StayPriceAlertsViewModel.class);
    private final PriceAlertRequestFactory priceAlertsAppUtils = ServiceLocator.get(PriceAlertRequestFactory.class);
    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    private final LoginChallengeLauncher loginChallengeLauncher = ServiceLocator.get(LoginChallengeLauncher.class);

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as registerForActivityResult requires. The login challenge delivers its result here.
     */
    private final ActivityResultLauncher<Intent> loginIntentResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The add flow resumes only after a successful login that returned data; a
                        // cancelled or failed challenge leaves the form unchanged and creates
                        // nothing.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            requestNotificationPermission();
                        }
                    });

    private View locationRow;
    private TextView locationText;
    private View datesRow;
    private TextView datesText;
    private View roomsGuestsRow;
    private TextView roomsGuestsText;
    private View starsRow;
    private TextView starsText;
    private TextInputLayout priceTextInputLayout;
    private TextView priceText;
    private TextView addButton;

    /**
     * Obtained in onCreateView from the host activity's ViewModelProvider, so it is shared with
     * the activity rather than owned by this fragment; only the V2 creation path uses it.
     */
    private PriceAlertViewModel priceAlertV2ViewModel;

    // data
    private String cityId;
    private String displayName;
    /**
     * Set only when the chosen location is a specific hotel; for any other location it is null,
     * and it is sent as null in the request.
     */
    private String stayId;
    private LocalDate checkInDate;
    private LocalDate checkoutDate;
    private HotelsPTCData ptcData;
    /**
     * Nullable. It starts as null on fresh creation and is passed unchanged to the dialog, the
     * label formatter and both request builders.
     */
    private Integer minimumStarRating;

    /*
     * Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on every onCreate, before state is restored, so a permission bottom sheet
        // result still reaches createAlert after the fragment is recreated.
        setResultListener();
        // Saved state takes priority over the defaults, so user edits survive rotation or process
        // recreation instead of being reset.
        if (savedInstanceState != null) {
            cityId = savedInstanceState.getString(KEY_CITY_ID);
            displayName = savedInstanceState.getString(KEY_DISPLAY_NAME);
            stayId = savedInstanceState.getString(KEY_STAY_ID);
            checkInDate = BundleUtils.getLocalDate(savedInstanceState, KEY_CHECK_IN_DATE);
            checkoutDate = BundleUtils.getLocalDate(savedInstanceState, KEY_CHECKOUT_DATE);
            ptcData = savedInstanceState.getParcelable(KEY_PTC_DATA);
            minimumStarRating = BundleUtils.getInteger(savedInstanceState, KEY_MINIMUM_STAR_RATING);
        } else {
            final Context context = getContext();
            // display name, city id and stay id of the default location
            Triple<String, String, String> defaultLocation = PriceAlertDefaults.getDefaultLocation(context);
            displayName = defaultLocation.getFirst();
            cityId = defaultLocation.getSecond();
            stayId = defaultLocation.getThird();
            checkInDate = PriceAlertDefaults.getDefaultCheckinDate(context);
            checkoutDate = PriceAlertDefaults.getDefaultCheckoutDate(context);
            ptcData = PriceAlertDefaults.getDefaultHotelsPtcData(context);
            minimumStarRating = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pricealert_addalert_hotel_fragment, container, false);
        locationRow = view.findViewById(R.id.locationRow);
        locationText = (TextView) view.findViewById(R.id.locationText);
        datesRow = view.findViewById(R.id.datesRow);
        datesText = (TextView) view.findViewById(R.id.datesText);
        roomsGuestsRow = view.findViewById(R.id.roomsGuestsRow);
        roomsGuestsText = (TextView) view.findViewById(R.id.roomsGuestsText);
        starsRow = view.findViewById(R.id.starsRow);
        starsText = (TextView) view.findViewById(R.id.starsText);
        priceTextInputLayout = view.findViewById(R.id.priceRow);
        priceText = (TextView) view.findViewById(R.id.priceText);
        addButton = (TextView) view.findViewById(R.id.addButton);

        // Ties the view model's action stream to this fragment, and its snackbar command to the
        // view lifecycle, so messages are shown on the inflated view.
        ActionBindingsKt.bindTo(viewModel.getAction(), this);
        CommandBinder.bindTo(viewModel.getSnackbarMessageCommand(), getViewLifecycleOwner(), view, null);

        priceAlertV2ViewModel = new ViewModelProvider(requireActivity()).get(PriceAlertViewModel.class);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each row and its text get the same handler, so tapping either the row or its value opens
        // the same picker.
        locationRow.setOnClickListener(v -> openSmarty());
        locationText.setOnClickListener(v -> openSmarty());
        datesRow.setOnClickListener(v -> openCalendar());
        datesText.setOnClickListener(v -> openCalendar());
        roomsGuestsRow.setOnClickListener(v -> openRoomsGuests());
        roomsGuestsText.setOnClickListener(v -> openRoomsGuests());
        starsRow.setOnClickListener(v -> openStars());
        starsText.setOnClickListener(v -> openStars());
        addButton.setText(PriceAlertMessage.ADD_ALERT_BUTTON.getMessage());
        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap starts one creation chain, not two. Errors are logged rather than ending in a
        // crash.
        addSubscription(RxViews.clicks(addButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> gateAlertOrCreateAlert(), RxErrorHandlers.rx3LogExceptions()));

        // Views exist only from onCreateView onward, so the initial text for every row is set
        // here; after this, each result handler refreshes its own rows.
        updateLocationUi();
        updateDatesUi();
        updateRoomsGuestsUi();
        updateStarsUi();
        updatePriceUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CITY_ID, cityId);
        outState.putString(KEY_DISPLAY_NAME, displayName);
        outState.putString(KEY_STAY_ID, stayId);
        BundleUtils.putLocalDate(outState, KEY_CHECK_IN_DATE, checkInDate);
        BundleUtils.putLocalDate(outState, KEY_CHECKOUT_DATE, checkoutDate);
        outState.putParcelable(KEY_PTC_DATA, ptcData);
        BundleUtils.putInteger(outState, KEY_MINIMUM_STAR_RATING, minimumStarRating);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from integer resources and must match the ones passed in
        // openSmarty and openCalendar. Other codes, non-OK results and null data are all ignored.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleSmartyResult(data);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleCalendarResult(data);
            }
        }
    }

    /*
     * UI Actions
     */

    private void openSmarty() {
        // Location search is configured for hotel price alerts, resolves the current location
        // immediately and enables search history, so a result can be either a picked place or a
        // past hotel search.
        final Intent intent = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyKind.HOTEL_PRICE_ALERTS)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setSearchHistoryEnabled(true)
                .setIsPriceAlert(true)
                .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class).fromUnknownVerticalDestination(getClass().getName()))
                .build();
        startActivityForResult(intent, getIntResource(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION));
    }

    private void openCalendar() {
        final Context context = getActivity();
        String checkoutLabel = context.getString(R.string.CALENDAR_CHECK_OUT_LABEL);
        // The calendar is bounded from the earliest allowed hotel date to a latest date derived
        // from it; the current check-in and checkout dates are passed as epoch millis to preselect
        // the range.
        LocalDate earliestBookingDate = PriceAlertDefaults.getEarliestAllowedDateForHotel();
        HotelDateSelectorParameters calendarParams = new HotelDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(checkInDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(checkoutDate),
                null,
                false,
                checkoutLabel,
                earliestBookingDate,
                StaysDateHelper.getLatestDateAllowed(earliestBookingDate));

        Intent calendarIntent = DateSelectorActivity.getActivityIntent(
                context, new HotelDateSelectorViewModel(
                        calendarParams,
                        appConfig.Feature_Stays_Calendar_A11Y_Color(),
                        CalendarEvent.PRICE_ALERT_HOTEL));
        startActivityForResult(calendarIntent, getIntResource(R.integer.REQUEST_DATE_PICKER));
    }

    private void openRoomsGuests() {
        PriceAlertRoomsGuestsDialog.showDialog(this, ptcData);
    }

    private void openStars() {
        PriceAlertMinimumStarRatingDialog.showDialog(this, minimumStarRating);
    }

    /*
     * UI Results
     */

    private void handleSmartyResult(Intent data) {
        // A picked item takes priority over a history entry. The history entry is used only when
        // there is no item and the entry's location carries a city id.
        final SmartyResultBase smartyResult = SmartyResultIntents.getSmartyItem(data);
        final AccountHistoryHotelSearch searchHistory = SmartyResultIntents.getHotelSearchHistory(data);

        if (smartyResult != null) {
            // For airports the city name is shown instead of the airport's own name. Neighborhoods
            // supply their own city id, and every other result type is read through CityLocation.
            displayName = (smartyResult instanceof SmartyResultAirport) ?
                    ((SmartyResultAirport) smartyResult).getLocalizedCityName() :
                    smartyResult.getLocalizedDisplayName();
            cityId = (smartyResult instanceof SmartyResultNeighborhood) ?
                    ((SmartyResultNeighborhood) smartyResult).getCityId() :
                    ((CityLocation) smartyResult).getCityId();
            // The stay id is cleared for non-hotel results, so a hotel chosen earlier is not sent
            // together with a different city.
            stayId = (smartyResult instanceof SmartyResultHotel) ?
                    ((SmartyResultHotel) smartyResult).getHotelId() :
                    null;
            updateLocationUi();
        } else if (searchHistory != null && searchHistory.getLocation().getCityId() != null) {
            // A history entry restores location, dates and party size together. The star rating is
            // not part of it and stays as it was.
            displayName = searchHistory.getLocation().getLocalizedDisplayName();
            cityId = searchHistory.getLocation().getCityId();
            stayId = searchHistory.getLocation().getHotelId();
            checkInDate = searchHistory.getCheckinDate();
            checkoutDate = searchHistory.getCheckoutDate();
            int roomsCount = searchHistory.getOptions().getRoomsCount();
            Integer adults = searchHistory.getOptions().getAdultsCount();
            Integer children = searchHistory.getOptions().getChildrenCount();
            int guests = searchHistory.getOptions().getGuestsCount();
            // Adults fall back to the total guest count and children to zero. For example, with
            // adults null, guests 3 and children 1, the second constructor argument is 3 + 1 = 4
            // and the third is 0. The object returned by ensureConsistentState is what gets
            // stored.
            int adultsNotNull = adults != null ? adults : guests;
            int childrenNotNull = children != null ? children : 0;
            ptcData = new HotelsPTCData(roomsCount,
                    adultsNotNull + childrenNotNull,
                    0,
                    searchHistory.getOptions().getChildAges())
                    .ensureConsistentState();

            // Three rows are refreshed because location, dates and party all changed; the stars
            // row is left alone.
            updateLocationUi();
            updateDatesUi();
            updateRoomsGuestsUi();
        }
    }

    private void handleCalendarResult(Intent data) {
        // Both dates are overwritten from the returned range before the dates row is redrawn.
        checkInDate = DateSelectorResults.getRangeStart(data);
        checkoutDate = DateSelectorResults.getRangeEnd(data);
        updateDatesUi();
    }

    @Override
    public void onRoomsGuestsChanged(HotelsPTCData ptcData) {
        this.ptcData = ptcData;
        updateRoomsGuestsUi();
    }

    @Override
    public void onMinimumStarRatingSelected(Integer minimumStarRating) {
        this.minimumStarRating = minimumStarRating;
        updateStarsUi();
    }

    /*
     * UI updates
     */

    private void updateLocationUi() {
        locationText.setText(displayName);
    }

    private void updateDatesUi() {
        // The date pattern comes from a string resource, so its layout can differ by locale. Both
        // dates use the same formatter and fill the two slots of DATE_RANGE, so neither may be
        // null at this point.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_MONTH_DAY));
        String formattedDates = getString(
                com.pelratra.android.appbase.R.string.DATE_RANGE,
                formatter.format(checkInDate),
                formatter.format(checkoutDate));
        datesText.setText(formattedDates);
    }

    private void updateRoomsGuestsUi() {
        // Each count is passed twice: once to choose the plural form and once as the format
        // argument. For example, 1 room and 3 guests give the singular room form and the plural
        // guest form, joined by COMMA_SEPARATED.
        String roomsText = getResources().getQuantityString(R.plurals.NUMBER_OF_ROOMS,
                ptcData.getRoomCount(),
                ptcData.getRoomCount());
        String guestsText = getResources().getQuantityString(R.plurals.NUMBER_OF_GUESTS,
                ptcData.getGuestCount(),
                ptcData.getGuestCount());
        roomsGuestsText.setText(getString(R.string.COMMA_SEPARATED, roomsText, guestsText));
    }

    private void updateStarsUi() {
        // The nullable rating is turned into its display label by the request factory, which also
        // handles the null case passed in on fresh creation.
        starsText.setText(priceAlertsAppUtils.minimumStarRatingToHumanString(minimumStarRating));
    }

    private void updatePriceUi() {
        // The selected currency's symbol is passed through StringUtils.fromHtml and shown as the
        // suffix of the price field; the field itself holds only the number.
        String currency = currencyRepository.getSelectedCurrency().getSymbol();
        priceTextInputLayout.setSuffixText(StringUtils.fromHtml(currency));
    }

    private void gateAlertOrCreateAlert() {
        // The login challenge appears only when the gate feature is on and the user is not signed
        // in; otherwise the flow goes straight to the permission check.
        if (appConfig.Feature_Gate_Price_Alerts() && !loginController.isUserSignedIn()) {
            // The challenge reports back through loginIntentResultLauncher, which continues with
            // requestNotificationPermission on success.
            loginChallengeLauncher.launchLoginChallenge(
                    ContextUtils.castContextTo(getContext(), BaseActivity.class),
                    LoginChallengeType.CONTEXTUAL_PRICE_ALERT,
                    LannenexLoginPayloadEventInvoker.PRICE_ALERTS,
                    null,
                    loginIntentResultLauncher);
        } else {
            requestNotificationPermission();
        }
    }

    private void requestNotificationPermission() {
        // Without notification permission, a bottom sheet titled by the display name is opened;
        // its fragment result is caught by setResultListener, which calls createAlert. With
        // permission, the alert is created directly.
        if (!this.viewModel.getHasNotificationPermission()) {
            this.viewModel.openNotificationPermissionBottomSheet(displayName, null);
        } else {
            createAlert();
        }
    }

    private void createAlert() {
        // Creation needs an attached fragment and an online device. When the device is offline, a
        // no-internet dialog is shown only if a context is still available; in every such case
        // nothing is sent.
        if (getContext() == null || !networkStateManager.isDeviceOnline()) {
            if (getContext() != null) {
                showNoInternetDialog();
            }
            return;
        }

        // The feature flag picks the path. When it is on, the request goes through the
        // activity-scoped view model; when it is off, the legacy service receives a weekly alert
        // that carries the login state and the currency code.
        if(appConfig.Feature_Price_Alerts_Iris_V2()) {
            createStaysExactDateAlertV2();
        } else {
            PriceAlertsService.addAlert(new PriceAlertCreationRequest(
                    isUserLoggedIn(),
                    PriceAlertFrequency.WEEKLY,
                    currencyRepository.getSelectedCurrencyCode(),
                    checkInDate,
                    checkoutDate,
                    cityId,
                    stayId,
                    ptcData.getRoomCount(),
                    ptcData.getGuestCount(),
                    priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString()),
                    minimumStarRating
            ));
        }
    }

    private void createStaysExactDateAlertV2() {
        // StayPriceAlertsViewModel builds the request, with the Integer rating converted through
        // PriceAlertStarRatingUtils, and the activity-scoped PriceAlertViewModel submits it.
        priceAlertV2ViewModel.createExactStayPriceAlert(viewModel.createExactStayPriceAlertRequest(
                cityId,
                stayId,
                checkInDate,
                checkoutDate,
                ptcData.getRoomCount(),
                ptcData.getGuestCount(),
                PriceAlertStarRatingUtils.getStarRatingFromInt(minimumStarRating),
                priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString())
        ));
    }

    private void setResultListener() {
        // The listener is registered on the child fragment manager under the bottom sheet's
        // request key, and the bundle contents are ignored. Any result reruns createAlert, which
        // checks the connection again before sending.
        getChildFragmentManager().setFragmentResultListener(
                "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
                this,
                (requestKey, result) -> {
                    createAlert();
                });
    }
}
