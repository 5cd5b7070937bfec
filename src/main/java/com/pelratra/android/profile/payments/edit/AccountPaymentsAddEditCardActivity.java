/*
 * Runs a form screen that adds a new payment card or edits an existing one, choosing edit mode
 * whenever the launching intent carries a card. Country data, the card-prefix check and the save
 * calls all go through a network fragment that the activity adds once, and that fragment reports
 * back through the public handle methods. The country list loads once from onResumeFragments, and
 * its arrival fills the country and region spinners, picks defaults and shows the form in place of
 * the loading view. On save, the fields are snapshotted into a CardFormState, validated, then sent
 * to add or edit, and a success result carries the new id back to the caller.
 */
package com.pelratra.android.profile.payments.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import cards.CardErrorValidator;
import app.cards.CardExpiry;
import cards.CardNumberWatcher;
import cards.CardValidator;
import app.android.extensions.ActivityExtensionsKt;
import locator.ServiceLocator;
import explore.search.LannenexPreferencesTracker;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.errors.ExpectedErrorDialog;
import com.pelratra.android.errors.UnexpectedErrorDialog;
import com.pelratra.android.whisky.CreditCardError;
import com.pelratra.android.whisky.common.model.api.WhiskyBinCheckResponse;
import com.pelratra.android.whisky.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyPciResponse;
import com.pelratra.android.whisky.region.WhiskyRegion;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Loading state, the chosen country and the last prefix-check result live in fields, and
 * onSaveInstanceState keeps them so a recreated screen can rebuild its spinners without
 * refetching.
 */
public class AccountPaymentsAddEditCardActivity extends AccountRemixActivity {

    /**
     * Placed in the postal code field of a CardFormState when the chosen country does not support
     * postal codes and the user left the field blank.
     */
    public static final String MAGIC_NULL_ZIP_CODE = "00000";
    /**
     * Result extra holding the id returned by a successful add or edit, set by finishActivity.
     */
    public static final String EXTRA_PCI_ID = "AccountPaymentsAddEditCardActivity.EXTRA_PCI_ID";

    /**
     * Its presence in the launch intent is what isEditMode tests, so it alone switches the screen
     * between add and edit.
     */
    private static final String EXTRA_CARD = "AccountPaymentsAddEditCardActivity.EXTRA_CARD";
    /**
     * Bundle keys for the four fields that survive recreation; onCreate reads them back only when
     * a saved bundle exists.
     */
    private static final String KEY_SHOULD_FETCH_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_SHOULD_FETCH_COUNTRIES";
    private static final String KEY_WHISKY_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_WHISKY_COUNTRIES";
    private static final String KEY_CURRENT_COUNTRY = "AccountPaymentsAddEditCardActivity.KEY_CURRENT_COUNTRY";
    private static final String KEY_BIN_CHECK = "AccountPaymentsAddEditCardActivity.KEY_BIN_CHECK";
    /**
     * Fragment tag for the dialog shown when a failed save maps to a known error message but not
     * to a specific field.
     */
    private static final String TAG_CCU_ERROR = "AccountPaymentsAddEditCardActivity.TAG_CCU_ERROR";

    /**
     * The year spinner offers the current year plus the next ten, so positions 0 to 10 map to
     * years by simple addition.
     */
    private static final int NUM_YEARS_TO_SHOW = 11;
    /**
     * Request code used by both launch methods, so the caller tells this screen's result apart
     * from others by this value.
     */
    public static final int REQUEST_ADD_EDIT_CARD = 24723;

    private final LannenexPreferencesTracker lannenexPreferencesTracker;

    private KayakTextInputLayout name;
    private KayakTextInputLayout number;
    private Spinner expirationMonth;
    private Spinner expirationYear;
    private TextView expiredCardMsg;
    private KayakTextInputLayout street1;
    private KayakTextInputLayout street2;
    private KayakTextInputLayout city;
    private View regionLayout;
    private Spinner region;
    private KayakTextInputLayout postalCode;
    private Spinner country;
    private View loadingView;
    private View container;
    private SwitchCompat preferredCreditCardSwitch;
    private Button save;

    /**
     * True until the first country fetch is started, and saved, so a screen rebuilt before
     * onResumeFragments ran still starts the fetch.
     */
    private boolean shouldFetchCountries;
    /**
     * Sorted copy of the fetched countries, in the same order as the country spinner's adapter, so
     * a spinner position indexes straight into it; null until the fetch returns.
     */
    private ArrayList<WhiskyCountry> whiskyCountries;
    /**
     * Country whose regions and postal-code rule are currently shown; the selection listener
     * compares against it to skip repeated selections.
     */
    private WhiskyCountry currentCountry;
    /**
     * Latest card-prefix check result, passed to number validation and to addCreditCard; cleared
     * to null when the check fails.
     */
    private WhiskyBinCheckResponse binCheck;

    public AccountPaymentsAddEditCardActivity() {
        lannenexPreferencesTracker = ServiceLocator.get(LannenexPreferencesTracker.class);
    }

    private void addOnBackPressCallback() {
        // Routes system back through confirmExit so unsaved input is not lost silently; the
        // callback is tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit();
            }
        });
    }

    private void confirmExit() {
        // When nothing has changed the screen closes at once; otherwise the keyboard is hidden and
        // a discard prompt is queued through addPendingAction, where only the positive button
        // finishes.
        if (isFormModified()) {
            if (getCurrentFocus() != null) {
                ActivityExtensionsKt.hideKeyboard(this);
            }
            addPendingAction(() -> new AlertDialog.Builder(this).setMessage(AppResources.StringResources.CONFIRM_DISCARD_CHANGES)
                .setPositiveButton(AppResources.StringResources.DISCARD, (dialog, button) -> finish())
                .setNegativeButton(AppResources.StringResources.CANCEL, null).show());
        } else {
            finish();
        }
    }

    private boolean currentCountryHasRegions() {
        return currentCountry != null && currentCountry.hasRegions();
    }

    /**
     * Returns the position of the region whose value matches, or 0 when none does, so a null or
     * unknown code falls back to the first region.
     */
    private static int getIndexOfRegion(List<WhiskyRegion> regions, String regionCode) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).value.equals(regionCode)) {
                return i;
            }
        }
        return 0;
    }

    private void fetchBinCheck(Editable s) {
        // Takes the first six digits after removing the spaces the number formatter inserts; the
        // caller only invokes this once at least six digits are present, so substring cannot go
        // out of range.
        String bin = s.toString().replace(" ", "").substring(0, 6);
        // The digit count is sent with the prefix, e.g. "4111 1111 1111 1111" gives prefix
        // "411111" and length 16.
        int length = s.toString().replace(" ", "").length();
        getNetworkFragment().fetchBinCheck(bin, length);
    }

    private void findViews() {
        // Binds every view used later; onCreate calls this before anything touches a field, and
        // the casts assume the layout's view types.
        name = (KayakTextInputLayout) findViewById(AppResources.ViewIds.name);
        number = (KayakTextInputLayout) findViewById(AppResources.ViewIds.number);
        expirationMonth = (Spinner) findViewById(AppResources.ViewIds.expirationMonth);
        expirationYear = (Spinner) findViewById(AppResources.ViewIds.expirationYear);
        expiredCardMsg = (TextView) findViewById(AppResources.ViewIds.invalidExpirationDateError);
        street1 = (KayakTextInputLayout) findViewById(AppResources.ViewIds.street1);
        street2 = (KayakTextInputLayout) findViewById(AppResources.ViewIds.street2);
        city = (KayakTextInputLayout) findViewById(AppResources.ViewIds.city);
        regionLayout = findViewById(AppResources.ViewIds.regionLayout);
        region = (Spinner) findViewById(AppResources.ViewIds.region);
        postalCode = (KayakTextInputLayout) findViewById(AppResources.ViewIds.postalCode);
        country = (Spinner) findViewById(AppResources.ViewIds.country);
        loadingView = findViewById(AppResources.ViewIds.pbLoading);
        container = findViewById(AppResources.ViewIds.container);
        preferredCreditCardSwitch = (SwitchCompat) findViewById(AppResources.ViewIds.preferredCreditCardSwitch);
        save = (Button) findViewById(AppResources.ViewIds.save);
    }

    private void finishActivity(String pciId) {
        // Returns RESULT_OK with the id under EXTRA_PCI_ID, so the caller reads the result only
        // from this extra.
        Intent data = new Intent();
        data.putExtra(EXTRA_PCI_ID, pciId);
        setResult(RESULT_OK, data);
        finish();
    }

    private AccountPaymentsCreditCard getCardFromIntent() {
        return getIntent().getParcelableExtra(EXTRA_CARD);
    }

    private AccountPaymentsAddEditNetworkFragment getNetworkFragment() {
        // Looks the fragment up by the tag onCreate added it under; that transaction is committed,
        // not executed immediately, so callers rely on it being attached by the time they run.
        return (AccountPaymentsAddEditNetworkFragment) getSupportFragmentManager().findFragmentByTag("AccountPaymentsAddEditNetworkFragment.TAG");
    }

    private boolean isEditMode() {
        return getIntent().hasExtra(EXTRA_CARD);
    }

    private boolean isFormModified() {
        // In edit mode each field is compared with the card from the intent, and the region counts
        // as changed only if the card had one; in add mode the form counts as changed when any
        // text field is filled or any spinner has left its initial default.
        CardFormState cardFormState = new CardFormState(this);
        if (isEditMode()) {
            AccountPaymentsCreditCard card = getCardFromIntent();
            return !StringUtils.eq(card.getName(), cardFormState.cardName)
                || !StringUtils.eq(card.getStreetAddress1(), cardFormState.street1)
                || !StringUtils.eq(card.getStreetAddress2(), cardFormState.street2)
                || !StringUtils.eq(card.getCity(), cardFormState.city)
                || !StringUtils.eq(card.getPostalCode(), cardFormState.postalCode)
                || card.getExpirationMonth() != (expirationMonth.getSelectedItemPosition() + 1)
                || card.getExpirationYear() != Integer.parseInt(expirationYear.getSelectedItem().toString())
                || !StringUtils.eq(card.getCountryCode(), cardFormState.countryCode)
                || !TextUtils.isEmpty(card.getRegionCode()) && !StringUtils.eq(card.getRegionCode(), cardFormState.regionCode)
                || card.isPreferred() != cardFormState.preferred;
        } else {
            return !StringUtils.isAllStringsNullOrEmpty(cardFormState.cardName, cardFormState.cardNumber, cardFormState.street1,
                    cardFormState.street2, cardFormState.city, cardFormState.postalCode)
                || expirationMonth.getSelectedItemPosition() != LocalDate.now().getMonthValue() - 1
                || expirationYear.getSelectedItemPosition() != 0
                || whiskyCountries != null && country.getSelectedItemPosition() != CardExpiry.getDefaultCountryIndex(whiskyCountries)
                || regionLayout.getVisibility() == View.VISIBLE && region.getSelectedItemPosition() != 0;
        }
    }

    /**
     * Starting without EXTRA_CARD puts the screen in add mode; the result comes back under
     * REQUEST_ADD_EDIT_CARD.
     */
    public static void launchAddMode(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, AccountPaymentsAddEditCardActivity.class), REQUEST_ADD_EDIT_CARD);
    }

    public static void launchEditMode(BaseActivity activity, AccountPaymentsCreditCard card) {
        Intent intent = new Intent(activity, AccountPaymentsAddEditCardActivity.class);
        // The card is passed as a parcelable extra, and its presence alone puts the screen in edit
        // mode.
        intent.putExtra(EXTRA_CARD, card);
        activity.startActivityForResult(intent, REQUEST_ADD_EDIT_CARD);
    }

    private void populateCountryAdapter() {
        // Does nothing until countries have loaded, so onCreate can call it before the fetch and
        // again after a restore.
        if (whiskyCountries != null) {
            ArrayAdapter<WhiskyCountry> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, whiskyCountries);
            country.setAdapter(adapter);
        }
    }

    private void populateRegionAdapter() {
        // The region adapter is replaced only when the current country has regions; visibility is
        // updated either way so the region row hides for countries without any.
        if (currentCountryHasRegions()) {
            ArrayAdapter<WhiskyRegion> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this,
                    currentCountry.getRegions(this).getRegions());
            region.setAdapter(adapter);
        }
        updateRegionVisibility();
    }

    private void populateViews() {
        // Only edit mode fills fields; onCreate calls this just on first creation, not after
        // recreation.
        if (isEditMode()) {
            AccountPaymentsCreditCard card = getCardFromIntent();

            name.setText(card.getName());
            number.setText(card.getDisplayCardNumber());
            // Month 1 to 12 maps to spinner positions 0 to 11.
            expirationMonth.setSelection(card.getExpirationMonth() - 1);
            // A card expiring three years from now gives index 3; anything outside 0 to the last
            // year position falls back to 0.
            int indexOfYear = card.getExpirationYear() - LocalDate.now().getYear();
            if (indexOfYear < 0 || indexOfYear > expirationYear.getAdapter().getCount() - 1) {
                indexOfYear = 0;
            }
            expirationYear.setSelection(indexOfYear);
            street1.setText(card.getStreetAddress1());
            street2.setText(card.getStreetAddress2());
            city.setText(card.getCity());
            postalCode.setText(card.getPostalCode());
            preferredCreditCardSwitch.setChecked(card.isPreferred());
            // Once the card is preferred the switch is locked on, so the user cannot remove the
            // preferred flag here.
            if (card.isPreferred()) {
                preferredCreditCardSwitch.setEnabled(false);
            }
        }
    }

    private void selectDefaultCountry() {
        // Starts from the default country index and, in edit mode, uses the card's country
        // instead, passing the default as the fallback for getCountryIndex.
        int index = CardExpiry.getDefaultCountryIndex(whiskyCountries);
        if (isEditMode()) {
            String countryCode = getCardFromIntent().getCountryCode();
            index = CardExpiry.getCountryIndex(whiskyCountries, countryCode, index);
        }
        country.setSelection(index);
    }

    private void selectDefaultRegion() {
        // Only edit mode restores a region; in add mode the region spinner keeps its first entry.
        if (currentCountryHasRegions() && isEditMode()) {
            String regionCode = getCardFromIntent().getRegionCode();
            int index = getIndexOfRegion(currentCountry.getRegions(this).getRegions(), regionCode);
            region.setSelection(index);
        }
    }

    private void setInsets() {
        // Gives the container a bottom margin equal to the system bar inset so the content is not
        // drawn under it, and returns CONSUMED so child views get no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.container), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.bottomMargin = systemBars.bottom;
            v.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setUpExpirationMonthSpinner() {
        // Months come from a string array resource and start on the current month, which
        // isFormModified treats as the add-mode default.
        ArrayAdapter<String> monthsAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, Arrays.asList(getResources()
                .getStringArray(AppResources.ArrayResources.MONTHS_OF_THE_YEAR)));
        expirationMonth.setAdapter(monthsAdapter);
        expirationMonth.setSelection(LocalDate.now().getMonthValue() - 1);
    }

    private void setUpExpirationYearSpinner() {
        List<String> expirationYears = new ArrayList<>(NUM_YEARS_TO_SHOW);
        int currentYear = LocalDate.now().getYear();
        // Year labels are built from the current year upward, and CardFormState turns a position
        // back into a year by adding the current year.
        for (int i = 0; i < NUM_YEARS_TO_SHOW; ++i) {
            expirationYears.add(StringUtils.formatIntForDisplay(currentYear + i));
        }
        ArrayAdapter<String> yearsAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, expirationYears);
        expirationYear.setAdapter(yearsAdapter);
        expirationYear.setSelection(0);
    }

    private void trySaveCreditCard() {
        // Offline, nothing is validated and only the no-internet dialog shows.
        if (networkStateManager.isDeviceOnline()) {
            CardFormState cardFormState = new CardFormState(this);

            // Validators are joined with non-short-circuit & so every one runs and each invalid
            // field shows its own error at the same time.
            boolean isValid = CardValidator.validatePostalCode(postalCode.getTextInputLayout(), cardFormState.postalCode)
                & CardValidator.validateCity(city.getTextInputLayout(), cardFormState.city)
                & CardValidator.validateStreet1(street1.getTextInputLayout(), cardFormState.street1);
            // The number field is disabled in edit mode, so only add mode validates it, using the
            // stored prefix check.
            isValid = !isEditMode()
                    ? isValid & CardValidator.validateNumber(number.getTextInputLayout(), cardFormState.cardNumber, binCheck)
                    : isValid;
            isValid = isValid & CardValidator.validateName(name.getTextInputLayout(), cardFormState.cardName)
                & CardValidator.validateExpiration(expirationMonth, expirationYear, expiredCardMsg);

            // Keyboard hiding, tracking and the network call happen only when every check passed;
            // the outcome comes back through handleAddEditCreditCard or
            // handleAddEditCreditCardError.
            if (isValid) {
                if (getCurrentFocus() != null) {
                    ActivityExtensionsKt.hideKeyboard(this);
                }
                lannenexPreferencesTracker.trackPaymentMethodSelection();
                if (isEditMode()) {
                    AccountPaymentsCreditCard card = getCardFromIntent();
                    getNetworkFragment().editCreditCard(cardFormState, card);
                } else {
                    getNetworkFragment().addCreditCard(cardFormState, binCheck);
                }
            }
        } else {
            showNoInternetDialog();
        }
    }

    private void updatePostalCodeVisibility() {
        // The postal code field is hidden only when a country is known and does not support postal
        // codes; with no country yet it stays visible.
        if (currentCountry != null && !currentCountry.isPostalCodeSupported()) {
            postalCode.getTextInputLayout().setVisibility(View.GONE);
        } else {
            postalCode.getTextInputLayout().setVisibility(View.VISIBLE);
        }
    }

    private void updateRegionVisibility() {
        regionLayout.setVisibility(currentCountryHasRegions() ? View.VISIBLE : View.GONE);
    }

    public void handleAddEditCreditCard(WhiskyPciResponse whiskyPciResponse) {
        // A success finishes with the returned id; failures are handled in three tiers, field
        // error, mapped message, then the generic dialog.
        if (whiskyPciResponse.isSuccess()) {
            finishActivity(whiskyPciResponse.getPciId());
        } else {
            /*
                add/edit credit card call succeeded but CCU has returned an error
                if it is able to detect a specific field and message then it will populate the message within
                the respective {@link KayakTextInputLayout}.
                If it is not able to detect a specific KayakTextInputLayout but is able to map the error
                to a customer friendly message then it will show it to the user.
                Otherwise will show generic message.
                 */
            boolean cardFieldError = false;
            if (whiskyPciResponse.getError() != null && whiskyPciResponse.getError().getMessage() != null) {
                String errorMessage = whiskyPciResponse.getError().getMessage();
                // Non-short-circuit | lets every field matcher run, so each field the message
                // refers to gets its error, and the flag is true if any matched.
                cardFieldError = CardErrorValidator.validateName(name.getTextInputLayout(), errorMessage)
                    | CardErrorValidator.validateNumber(number.getTextInputLayout(), errorMessage)
                    | CardErrorValidator.validateStreet1(street1.getTextInputLayout(), errorMessage)
                    | CardErrorValidator.validateCity(city.getTextInputLayout(), errorMessage)
                    | CardErrorValidator.validatePostalCode(postalCode.getTextInputLayout(), errorMessage);

                CreditCardError ccuError = CreditCardError.fromErrorMessage(errorMessage);
                // A mapped message is shown only when no field claimed the error, and setting the
                // flag then stops the generic dialog from also showing.
                if (!cardFieldError && ccuError != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    addPendingAction(() -> ExpectedErrorDialog.withMessage(ccuError.getMessageId())
                        .show(fragmentManager, TAG_CCU_ERROR));
                    cardFieldError = true;
                }
            }
            if (!cardFieldError) {
                handleAddEditCreditCardError();
            }
        }
    }

    public void handleAddEditCreditCardError() {
        // Generic failure dialog for a save; unlike the loading errors, it leaves the screen open
        // so the user can retry.
        new UnexpectedErrorDialog.Builder(this).showWithPendingAction();
    }

    public void handleBinCheck(WhiskyBinCheckResponse callRestData) {
        // Stored for later validation and saving; no view changes here.
        binCheck = callRestData;
    }

    public void handleBinCheckError() {
        binCheck = null;
    }

    public void handleCountriesList(List<WhiskyCountry> callRestData) {
        // Copies before sorting so the caller's list is not reordered, and the sorted order
        // becomes the spinner order the selection listener indexes into.
        whiskyCountries = new ArrayList<>(callRestData);
        Collections.sort(whiskyCountries);
        populateCountryAdapter();
        // The country is selected before currentCountry is read, so regions and visibility follow
        // the default or the card's country.
        selectDefaultCountry();
        // the current country is whatever is show in the country spinner
        currentCountry = (WhiskyCountry) country.getSelectedItem();
        populateRegionAdapter();
        selectDefaultRegion();
        // update view visabilities
        updateRegionVisibility();
        updatePostalCodeVisibility();
        container.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Without countries the form cannot be completed, so the error dialog closes the activity when
     * dismissed.
     */
    public void handleCountriesListError() {
        if (getCurrentFocus() != null) {
            ActivityExtensionsKt.hideKeyboard(this);
        }
        new UnexpectedErrorDialog.Builder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    /**
     * Uses the same closing error dialog as a failed country load.
     */
    public void handleFetchPaymentInfoError() {
        if (getCurrentFocus() != null) {
            ActivityExtensionsKt.hideKeyboard(this);
        }
        new UnexpectedErrorDialog.Builder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.account_payments_addedit_activity);
        // Registered early so back presses during loading also go through confirmExit.
        addOnBackPressCallback();

        setTitle(isEditMode() ? AppResources.StringResources.PAYMENT_METHODS_EDIT_CREDIT_CARD : AppResources.StringResources.PAYMENT_METHODS_ADD_CREDIT_CARD);

        findViews();
        setInsets();

        if (isEditMode()) {
            // In edit mode the number shows the card's display number and cannot be changed, and
            // no formatting watcher is attached.
            number.getTextInputLayout().setEnabled(false);
        }

        if (!isEditMode()) {
            number.addTextChangedListener(new CardNumberWatcher());
        }
        // Spinners are set up before populateViews, which selects month and year positions and
        // reads the year adapter's count.
        setUpExpirationMonthSpinner();
        setUpExpirationYearSpinner();

        // After recreation the saved fields are restored and the fragment manager already holds
        // the network fragment, so it is added only on first creation.
        if (savedInstanceState != null) {
            shouldFetchCountries = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_COUNTRIES);
            whiskyCountries = savedInstanceState.getParcelableArrayList(KEY_WHISKY_COUNTRIES);
            currentCountry = savedInstanceState.getParcelable(KEY_CURRENT_COUNTRY);
            binCheck = savedInstanceState.getParcelable(KEY_BIN_CHECK);
        } else {
            shouldFetchCountries = true;
            whiskyCountries = null;
            currentCountry = null;
            binCheck = null;

            populateViews();
            getSupportFragmentManager().beginTransaction().add(new AccountPaymentsAddEditNetworkFragment(),
                "AccountPaymentsAddEditNetworkFragment.TAG").commit();
        }
        // A restored country list means loading already finished, so the form is shown right away
        // instead of waiting for a fetch.
        if (whiskyCountries != null) {
            container.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Rebuilds the spinner adapters from restored state; both do nothing useful when there are
        // no countries yet.
        populateCountryAdapter();
        populateRegionAdapter();

        save.setOnClickListener(v -> trySaveCreditCard());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button gets the same discard check as system back.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Each subscription clears a field's error as soon as the user types in it;
        // addSubscription holds them.
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(name.getEditText(), name.getTextInputLayout()));
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(number.getEditText(), number.getTextInputLayout()));
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(street1.getEditText(), street1.getTextInputLayout()));
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(city.getEditText(), city.getTextInputLayout()));
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(postalCode.getEditText(), postalCode.getTextInputLayout()));

        // In add mode, once at least six digits are present, every further edit refetches the
        // prefix check, so binCheck follows the latest number.
        addSubscription(RxViews.afterTextChangeEvents(number.getEditText())
                .filter((it) -> !isEditMode())
                .filter((it) -> (it.getEditable().toString().replace(" ", "").length() >= 6))
                .subscribe(text -> fetchBinCheck(text.getEditable()), RxErrorHandlers.rx3LogExceptions()));

        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions index whiskyCountries directly because the adapter was built from that
                // same list.
                WhiskyCountry selectedCountry = whiskyCountries.get(position);
                // Setting an adapter or selection can fire this again for the same country, so the
                // region and visibility work runs only on an actual change.
                if (!selectedCountry.equals(currentCountry)) {
                    currentCountry = selectedCountry;
                    if (currentCountry.hasRegions()) {
                        populateRegionAdapter();
                        // In edit mode the card's region is reselected, falling back to the first
                        // region if the new country lacks it.
                        if (isEditMode()) {
                            selectDefaultRegion();
                        }
                    }
                    updateRegionVisibility();
                    updatePostalCodeVisibility();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared before fetching so later resumes do not start the fetch again; the
        // fragment is expected to be attached by this point.
        if (shouldFetchCountries) {
            shouldFetchCountries = false;
            getNetworkFragment().fetchCountriesList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the flag keeps a fetch pending across recreation if it had not started yet.
        outState.putBoolean(KEY_SHOULD_FETCH_COUNTRIES, shouldFetchCountries);
        outState.putParcelableArrayList(KEY_WHISKY_COUNTRIES, whiskyCountries);
        outState.putParcelable(KEY_CURRENT_COUNTRY, currentCountry);
        outState.putParcelable(KEY_BIN_CHECK, binCheck);
    }

    /**
     * Snapshot of the form read at construction time; both save and isFormModified build a fresh
     * one to read current input.
     */
    static class CardFormState {
        final String cardName;
        final String cardNumber;
        final String expirationMonth;
        final String expirationYear;
        final String street1;
        final String street2;
        final String city;
        final String regionCode;
        final String countryCode;
        /**
         * Boxed Boolean, so isFormModified compares the card's boolean against it through
         * unboxing.
         */
        final Boolean preferred;
        final String postalCode;

        private CardFormState(AccountPaymentsAddEditCardActivity activity) {

            int month = activity.expirationMonth.getSelectedItemPosition() + 1;
            // Year position plus the current year, e.g. position 2 gives the current year plus
            // two.
            int year = activity.expirationYear.getSelectedItemPosition() + LocalDate.now().getYear();

            // A region code is taken only when the region row is visible and has a selection;
            // otherwise it stays null.
            String regionCode = activity.regionLayout.getVisibility() == View.VISIBLE && activity.region.getSelectedItem() != null
                    ? ((WhiskyRegion) activity.region.getSelectedItem()).value
                    : null;

            WhiskyCountry selectedCountry = (WhiskyCountry) activity.country.getSelectedItem();
            // Country code is null until the country spinner has a selection.
            String countryCode = selectedCountry != null ? selectedCountry.getCciso2() : null;

            this.cardName = activity.name.getText().toString();
            // Spaces added by the formatter are removed so validators and the save call see digits
            // only.
            this.cardNumber = activity.number.getText().toString().replace(" ", "");
            // Month and year are zero-padded to two and four digits, e.g. position 2 becomes "03".
            this.expirationMonth = String.format(Locale.getDefault(), "%02d", month);
            this.expirationYear = String.format(Locale.getDefault(), "%04d", year);
            this.street1 = activity.street1.getText().toString();
            this.street2 = activity.street2.getText().toString();
            this.city = activity.city.getText().toString();
            this.regionCode = regionCode;
            this.countryCode = countryCode;
            this.preferred = activity.preferredCreditCardSwitch.isChecked();
            // A blank or whitespace-only postal code becomes null before the country rule below is
            // applied.
            String trimmedPostalCode = StringUtils.trimToNull(activity.postalCode.getText().toString());
            // The constant is used only when a country is selected, that country lacks postal
            // codes, and the field is empty; otherwise the trimmed value or null is kept.
            if (selectedCountry != null && !selectedCountry.isPostalCodeSupported() && trimmedPostalCode == null) {
                // set the magic '00000' zip code
                this.postalCode = MAGIC_NULL_ZIP_CODE;
            } else {
                this.postalCode = trimmedPostalCode;
            }
        }
    }
}
