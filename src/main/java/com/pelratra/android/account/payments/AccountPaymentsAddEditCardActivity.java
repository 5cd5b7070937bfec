/*
 * Collects a credit card's holder name, number, expiry and billing address, checks them locally,
 * and hands them to AccountPaymentsAddEditNetworkFragment to add a new card or edit an existing
 * one. The mode depends on whether an AccountPaymentsCreditCard rides in the launching intent.
 * Edit mode pre-fills the form and locks the number field. The fragment calls back into the public
 * handle methods: the country list fills the country spinner and reveals the form, BIN check
 * results are kept for number validation and the add request, and a successful save returns the
 * PCI id to the caller. Country, region and postal code views are kept in step through
 * currentCountry, which is saved across recreation along with the country list, fetch flag and BIN
 * result.
 */
package com.pelratra.android.account.payments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.account.AccountBaseActivity;
import com.pelratra.android.account.payments.watchers.CardNumberTextWatcher;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.net.NetworkUtils;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextInputHelper;
import com.pelratra.android.dialogs.MessageDialogFragment;
import com.pelratra.android.dialogs.PendingActionDialog;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.WhiskyErrorType;
import com.pelratra.android.whisky.common.model.api.WhiskyBinCheckResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyPciResponse;
import com.pelratra.android.whisky.common.model.regions.RegionOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.b.a.f;

public class AccountPaymentsAddEditCardActivity extends AccountBaseActivity {

    /**
     * Starts the form with no card extra, so isEditMode is false; the result comes back to the
     * caller under REQUEST_ADD_EDIT_CARD.
     */
    public static void launchAddMode(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, AccountPaymentsAddEditCardActivity.class), REQUEST_ADD_EDIT_CARD);
    }

    /**
     * The card placed under EXTRA_CARD is what isEditMode checks for and what getCardFromIntent
     * reads back for pre-filling, change detection and the edit request.
     */
    public static void launchEditMode(BaseActivity activity, AccountPaymentsCreditCard cardToEdit) {
        Intent intent = new Intent(activity, AccountPaymentsAddEditCardActivity.class);
        intent.putExtra(EXTRA_CARD, cardToEdit);
        activity.startActivityForResult(intent, REQUEST_ADD_EDIT_CARD);
    }

    /**
     * Length of the expiry year list: the base year from f.a().d() plus the next ten.
     */
    private static final int NUM_YEARS_TO_SHOW = 11;
    private static final String EXTRA_CARD = "AccountPaymentsAddEditCardActivity.EXTRA_CARD";
    private static final String TAG_CCU_ERROR = "AccountPaymentsAddEditCardActivity.TAG_CCU_ERROR";

    /**
     * Request code callers can match in onActivityResult; on success the data intent carries the
     * PCI id under EXTRA_PCI_ID.
     */
    public static final int REQUEST_ADD_EDIT_CARD = 24723;
    public static final String EXTRA_PCI_ID = "AccountPaymentsAddEditCardActivity.EXTRA_PCI_ID";

    private static final String KEY_SHOULD_FETCH_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_SHOULD_FETCH_COUNTRIES";
    private static final String KEY_WHISKY_COUNTRIES = "AccountPaymentsAddEditCardActivity.KEY_WHISKY_COUNTRIES";
    private static final String KEY_CURRENT_COUNTRY = "AccountPaymentsAddEditCardActivity.KEY_CURRENT_COUNTRY";
    private static final String KEY_BIN_CHECK = "AccountPaymentsAddEditCardActivity.KEY_BIN_CHECK";

    private TextInputLayout nameWrapper;
    private EditText name;
    private TextInputLayout numberWrapper;
    private EditText number;
    private Spinner expirationMonth;
    private Spinner expirationYear;
    private TextView expiredCardMsg;
    private TextInputLayout street1Wrapper;
    private EditText street1;
    private EditText street2;
    private TextInputLayout cityWrapper;
    private EditText city;
    private View regionLayout;
    private Spinner region;
    private TextInputLayout postalCodeWrapper;
    private EditText postalCode;
    private Button save;
    private Spinner country;
    private View container;
    private View loadingView;

    /**
     * Sorted by handleCountriesList and null until the list arrives, which several checks use to
     * tell that the form is still loading. Positions in the country spinner map straight to
     * indexes in this list.
     */
    private ArrayList<WhiskyCountry> whiskyCountries;
    /**
     * Country whose region and postal code settings the form currently reflects; each new spinner
     * selection is compared with it, so reporting the same country again does nothing.
     */
    private WhiskyCountry currentCountry;
    /**
     * True until onResumeFragments requests the country list once; it is saved so a recreated
     * activity neither repeats nor skips that request.
     */
    private boolean shouldFetchCountries;
    /**
     * Latest BIN check result for the number typed in add mode, or null when none arrived or the
     * lookup failed; used by number validation and by the add request.
     */
    private WhiskyBinCheckResponse binCheck;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through the same unsaved-changes check as the back key.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Asks before leaving only when isFormModified reports a change; the dialog is queued through
     * addPendingAction, and only its Discard button finishes, while Cancel leaves the form as it
     * is.
     */
    private void confirmExit() {
        if (isFormModified()) {
            if (getCurrentFocus() != null) {
                hideKeyboard(getCurrentFocus());
            }
            AccountPaymentsAddEditCardActivity activity = this;
            addPendingAction(() -> new AlertDialog.Builder(activity)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD, (dialogInterface, which) -> finish())
                    .setNegativeButton(R.string.CANCEL, null)
                    .show());
        }
        else {
            finish();
        }
    }

    /**
     * Edit mode compares every editable field with the card from the intent, and add mode compares
     * with the state the form starts in.
     */
    private boolean isFormModified() {
        CardFormData formData = new CardFormData(this);
        if (isEditMode()) {
            AccountPaymentsCreditCard cardToEdit = getCardFromIntent();
            // The stored month is one-based while spinner positions are zero-based, hence the plus
            // one. A region only counts as changed when the stored card had one, so picking a
            // region for a card saved without one does not trigger the prompt.
            return !StringUtils.eq(cardToEdit.getName(), formData.name)
                    || !StringUtils.eq(cardToEdit.getStreetAddress1(), formData.streetAddress1)
                    || !StringUtils.eq(cardToEdit.getStreetAddress2(), formData.streetAddress2)
                    || !StringUtils.eq(cardToEdit.getCity(), formData.city)
                    || !StringUtils.eq(cardToEdit.getPostalCode(), formData.postalCode)
                    || cardToEdit.getExpirationMonth() != expirationMonth.getSelectedItemPosition() + 1
                    || cardToEdit.getExpirationYear() != Integer.parseInt(expirationYear.getSelectedItem().toString())
                    || !StringUtils.eq(cardToEdit.getCountryCode(), formData.countryCode)
                    || (!TextUtils.isEmpty(cardToEdit.getRegionCode()) && !StringUtils.eq(cardToEdit.getRegionCode(), formData.regionCode));
        }
        else {
            // Add mode counts as modified when any text field holds text or a spinner has moved
            // from its start: month at f.a().e() minus one, year at index zero, the default
            // country once the list is loaded, and the first region while the region row is
            // visible.
            return !StringUtils.isAllStringsNullOrEmpty(formData.name, formData.cardNumber, formData.streetAddress1, formData.streetAddress2, formData.city, formData.postalCode)
                    || expirationMonth.getSelectedItemPosition() != f.a().e() - 1
                    || expirationYear.getSelectedItemPosition() != 0
                    || (whiskyCountries != null && country.getSelectedItemPosition() != WhiskyFormHelper.getDefaultCountryIndex(whiskyCountries))
                    || (regionLayout.getVisibility() == View.VISIBLE && region.getSelectedItemPosition() != 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the loaded list lets a recreated activity show the form at once instead of
        // fetching countries again.
        outState.putBoolean(KEY_SHOULD_FETCH_COUNTRIES, shouldFetchCountries);
        outState.putParcelableArrayList(KEY_WHISKY_COUNTRIES, whiskyCountries);
        outState.putParcelable(KEY_CURRENT_COUNTRY, currentCountry);
        outState.putParcelable(KEY_BIN_CHECK, binCheck);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_payments_addedit_activity);
        setTitle(isEditMode() ? R.string.PAYMENT_METHODS_EDIT_CREDIT_CARD : R.string.PAYMENT_METHODS_ADD_CREDIT_CARD);

        findViews();
        // Edit mode shows the stored display number read-only, so only add mode gets the
        // CardNumberTextWatcher and, in onPostCreate, the BIN lookup.
        if (isEditMode()) {
            number.setEnabled(false);
        }
        if (!isEditMode()) {
            number.addTextChangedListener(new CardNumberTextWatcher());
        }
        // Both expiry spinners need adapters before populateViews sets the card's positions and
        // before CardFormData reads them.
        setUpExpirationMonthSpinner();
        setUpExpirationYearSpinner();

        // On recreation the fields come back from saved state and the widgets keep their own view
        // state, so populateViews and adding the network fragment happen only on a fresh start.
        if (savedInstanceState != null) {
            shouldFetchCountries = savedInstanceState.getBoolean(KEY_SHOULD_FETCH_COUNTRIES);
            whiskyCountries = savedInstanceState.getParcelableArrayList(KEY_WHISKY_COUNTRIES);
            currentCountry = savedInstanceState.getParcelable(KEY_CURRENT_COUNTRY);
            binCheck = savedInstanceState.getParcelable(KEY_BIN_CHECK);
        }
        else {
            shouldFetchCountries = true;
            whiskyCountries = null;
            currentCountry = null;
            binCheck = null;
            populateViews();
            // The fragment is added under the tag that getNetworkFragment looks up; every network
            // call and callback goes through it.
            getSupportFragmentManager().a().a(new AccountPaymentsAddEditNetworkFragment(), "AccountPaymentsAddEditNetworkFragment.TAG").c();
        }

        // With a restored country list the form is shown at once; otherwise the loading view stays
        // until handleCountriesList.
        if (whiskyCountries != null) {
            container.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Both adapters skip work when their data is absent, so on a fresh start these calls
        // change nothing until the country list arrives.
        populateCountryAdapter();
        populateRegionAdapter();
        save.setOnClickListener(view -> trySaveCreditCard());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Each required text field drops its error once the user types again; the subscriptions
        // are handed to addSubscription.
        addSubscription(TextInputHelper.setUpClearErrorOnTextEntry(name, nameWrapper));

        addSubscription(TextInputHelper.setUpClearErrorOnTextEntry(number, numberWrapper));

        addSubscription(TextInputHelper.setUpClearErrorOnTextEntry(street1, street1Wrapper));

        addSubscription(TextInputHelper.setUpClearErrorOnTextEntry(city, cityWrapper));

        addSubscription(TextInputHelper.setUpClearErrorOnTextEntry(postalCode, postalCodeWrapper));

        // fetch the BIN check once the first six digits of a new card number are entered
        addSubscription(com.a.a.c.e.c(number)
                .a((io.c.d.k<com.a.a.c.f>) event -> !isEditMode())
                .a((io.c.d.k<com.a.a.c.f>) event -> event.b().toString().replace(" ", "").length() >= 6)
                .a((io.c.d.f<com.a.a.c.f>) event -> fetchBinCheck(event.b()), ErrorHandlers.logExceptions()));

        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Using the position as an index holds because populateCountryAdapter builds the
                // adapter from this same list.
                WhiskyCountry selectedCountry = whiskyCountries.get(position);
                // handleCountriesList stores the selected country before this listener reports it,
                // so that report returns here and does not clear a postal code that populateViews
                // filled in for edit mode.
                if (selectedCountry.equals(currentCountry)) {
                    return;
                }
                currentCountry = selectedCountry;
                // When the new country has no regions, the old region adapter is left in place;
                // updateRegionVisibility hides the row, and CardFormData ignores a hidden region.
                if (currentCountry.hasRegions()) {
                    populateRegionAdapter();
                    // In edit mode the card's stored region is picked again if it is in the new
                    // list; otherwise getIndexOfRegion falls back to the first entry.
                    if (isEditMode()) {
                        selectDefaultRegion();
                    }
                }
                updateRegionVisibility();
                // A postal code typed for one country is cleared, together with its error,
                // whenever the country changes.
                clearPostalCode();
                updatePostalCodeVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (shouldFetchCountries) {
            // The flag is cleared before the request, so a later resume does not fetch again.
            shouldFetchCountries = false;
            getNetworkFragment().fetchCountriesList();
        }
    }

    private void findViews() {
        nameWrapper = (TextInputLayout) findViewById(R.id.nameWrapper);
        name = (EditText) findViewById(R.id.name);
        numberWrapper = (TextInputLayout) findViewById(R.id.numberWrapper);
        number = (EditText) findViewById(R.id.number);
        expirationMonth = (Spinner) findViewById(R.id.expirationMonth);
        expirationYear = (Spinner) findViewById(R.id.expirationYear);
        expiredCardMsg = (TextView) findViewById(R.id.invalidExpirationDateError);
        street1Wrapper = (TextInputLayout) findViewById(R.id.street1Wrapper);
        street1 = (EditText) findViewById(R.id.street1);
        street2 = (EditText) findViewById(R.id.street2);
        cityWrapper = (TextInputLayout) findViewById(R.id.cityWrapper);
        city = (EditText) findViewById(R.id.city);
        regionLayout = findViewById(R.id.regionLayout);
        region = (Spinner) findViewById(R.id.region);
        postalCodeWrapper = (TextInputLayout) findViewById(R.id.postalCodeWrapper);
        postalCode = (EditText) findViewById(R.id.postalCode);
        country = (Spinner) findViewById(R.id.country);
        loadingView = findViewById(R.id.pbLoading);
        container = findViewById(R.id.container);
        save = (Button) findViewById(R.id.save);
    }

    /**
     * Month names come from a resource array in calendar order, so position 0 is the first month;
     * the starting selection is f.a().e() minus one.
     */
    private void setUpExpirationMonthSpinner() {
        ArrayAdapter<String> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(
                this, Arrays.asList(getResources().getStringArray(R.array.MONTHS_OF_THE_YEAR)));
        expirationMonth.setAdapter(adapter);
        expirationMonth.setSelection(f.a().e() - 1);
    }

    /**
     * With f.a().d() giving Y, the list holds Y through Y + 10 and starts at Y. CardFormData and
     * populateViews convert between positions and years by adding or subtracting that same base.
     */
    private void setUpExpirationYearSpinner() {
        List<String> years = new ArrayList<>(NUM_YEARS_TO_SHOW);
        int currentYear = f.a().d();

        for (int i = 0; i < NUM_YEARS_TO_SHOW; i++) {
            years.add(StringUtils.formatIntForDisplay(currentYear + i));
        }

        ArrayAdapter<String> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, years);

        expirationYear.setAdapter(adapter);
        expirationYear.setSelection(0);
    }

    private void populateCountryAdapter() {
        if (whiskyCountries != null) {
            ArrayAdapter<WhiskyCountry> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, whiskyCountries);
            country.setAdapter(adapter);
        }
    }

    /**
     * Starts from WhiskyFormHelper's default index. In edit mode the card's country code is looked
     * up, with that default passed as the fallback when the code is not in the list.
     */
    private void selectDefaultCountry() {
        int selectedCountryIndex = WhiskyFormHelper.getDefaultCountryIndex(whiskyCountries);
        if (isEditMode()) {
            String countryCode = getCardFromIntent().getCountryCode();
            selectedCountryIndex = WhiskyFormHelper.getCountryIndex(whiskyCountries, countryCode, selectedCountryIndex);
        }
        country.setSelection(selectedCountryIndex);
    }

    /**
     * Fills the region spinner only when currentCountry is set and has regions.
     */
    private void populateRegionAdapter() {
        if (currentCountryHasRegions()) {
            ArrayAdapter<RegionOption> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this, currentCountry.getRegions(this).getRegions());
            region.setAdapter(adapter);
        }
    }

    private void selectDefaultRegion() {
        if (currentCountryHasRegions() && isEditMode()) {
            String regionCode = getCardFromIntent().getRegionCode();
            int selectedRegionIndex = getIndexOfRegion(currentCountry.getRegions(this).getRegions(), regionCode);
            region.setSelection(selectedRegionIndex);
        }
    }

    /**
     * Linear search by region value; an unknown code yields 0, the first region, rather than an
     * error.
     */
    private static int getIndexOfRegion(List<RegionOption> regions, String regionCode) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).value.equals(regionCode)) {
                return i;
            }
        }
        return 0;
    }

    private void updateRegionVisibility() {
        regionLayout.setVisibility(currentCountryHasRegions() ? View.VISIBLE : View.GONE);
    }

    private boolean currentCountryHasRegions() {
        return currentCountry != null && currentCountry.hasRegions();
    }

    private void clearPostalCode() {
        postalCode.setText(null);
        postalCodeWrapper.setError(null);
        postalCodeWrapper.setErrorEnabled(false);
    }

    private void updatePostalCodeVisibility() {
        // The postal field is hidden only when a country is known and does not support postal
        // codes; before the list loads it stays visible.
        if (currentCountry != null && !currentCountry.isPostalCodeSupported()) {
            postalCodeWrapper.setVisibility(View.GONE);
        }
        else {
            postalCodeWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only edit mode pre-fills, and only on a fresh start. The year index is the card's year minus
     * the base year, and outside 0 to 10 it falls back to 0. A card expiring at base + 12
     * therefore shows the first year, and isFormModified will then report a change.
     */
    private void populateViews() {

        if (isEditMode()) {
            AccountPaymentsCreditCard cardToEdit = getCardFromIntent();
            name.setText(cardToEdit.getName());
            number.setText(cardToEdit.getDisplayCardNumber());
            expirationMonth.setSelection(cardToEdit.getExpirationMonth() - 1);
            int index = cardToEdit.getExpirationYear() - f.a().d();
            int yearCount = expirationYear.getAdapter().getCount();
            if (index < 0 || index > yearCount - 1) {
                index = 0;
            }
            expirationYear.setSelection(index);
            street1.setText(cardToEdit.getStreetAddress1());
            street2.setText(cardToEdit.getStreetAddress2());
            city.setText(cardToEdit.getCity());
            postalCode.setText(cardToEdit.getPostalCode());
        }
    }

    /**
     * "1234 5678 9" becomes "123456789", so the fragment gets prefix "123456" and length 9. The
     * filter in onPostCreate lets only inputs with at least six characters after removing spaces
     * reach here, so the substring stays in range.
     */
    private void fetchBinCheck(Editable editable) {
        String cardPageNumber = editable.toString().replace(" ", "").substring(0, 6);
        int length = editable.toString().replace(" ", "").length();
        getNetworkFragment().fetchBinCheck(cardPageNumber, length);
    }

    /**
     * When offline, only a dialog appears. The validators are combined with &= rather than &&, so
     * each one runs and every failing field shows its error at the same time; the request is sent
     * only when all of them pass.
     */
    private void trySaveCreditCard() {
        if (NetworkUtils.deviceIsOnline(this)) {
            CardFormData formData = new CardFormData(this);
            boolean isValid = true;

            isValid &= CardFormValidator.validatePostalCode(postalCodeWrapper, formData.postalCode);
            isValid &= CardFormValidator.validateCity(cityWrapper, formData.city);
            isValid &= CardFormValidator.validateStreet1(street1Wrapper, formData.streetAddress1);
            if (!isEditMode()) {
                // The card number is checked only in add mode, against a BIN result that may still
                // be null.
                isValid &= CardFormValidator.validateNumber(numberWrapper, formData.cardNumber, binCheck);
            }
            isValid &= CardFormValidator.validateName(nameWrapper, formData.name);
            isValid &= CardFormValidator.validateExpiration(expirationMonth, expirationYear, expiredCardMsg);

            if (!isValid) {
                return;
            }

            if (getCurrentFocus() != null) {
                hideKeyboard(getCurrentFocus());
            }

            // An edit sends the form together with the original card; an add sends the form
            // together with the current BIN result.
            if (isEditMode()) {
                AccountPaymentsCreditCard cardToEdit = getCardFromIntent();
                getNetworkFragment().editCreditCard(formData, cardToEdit);
            }
            else {
                getNetworkFragment().addCreditCard(formData, binCheck);
            }
        }
        else {
            showNoInternetDialog();
        }
    }

    /**
     * Copies and sorts the list, fills the spinner and picks the default or the card's country. It
     * sets currentCountry from that selection so the listener's next report is ignored, then sets
     * up regions and the postal field for it before revealing the form.
     */
    public void handleCountriesList(List<WhiskyCountry> countries) {
        whiskyCountries = new ArrayList<>(countries);
        Collections.sort(whiskyCountries);
        populateCountryAdapter();
        selectDefaultCountry();
        currentCountry = (WhiskyCountry) country.getSelectedItem();
        populateRegionAdapter();
        selectDefaultRegion();
        updateRegionVisibility();
        updatePostalCodeVisibility();

        container.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The form cannot be used without countries, so the error dialog closes the activity.
     */
    public void handleCountriesListError() {
        if (getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus());
        }
        new PendingActionDialog.Builder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    /**
     * Keeps the latest reported result, replacing any earlier one.
     */
    public void handleBinCheck(WhiskyBinCheckResponse binCheck) {
        this.binCheck = binCheck;
    }

    public void handleBinCheckError() {
        // Drops an earlier result so that validation and the add request do not use one from a
        // previous prefix.
        binCheck = null;
    }

    /**
     * Success returns the PCI id to the caller. On failure the server message is matched against
     * each field with |=, so every matching field shows its error. If none match, a known
     * WhiskyErrorType gets its own message dialog, and anything left falls back to the generic
     * error dialog.
     */
    public void handleAddEditCreditCard(WhiskyPciResponse response) {
        if (response.isSuccess()) {
            finishActivity(response.getPciId());
        }
        else {
            boolean handledErrors = false;
            if (response.getError() != null && response.getError().getMessage() != null) {
                String message = response.getError().getMessage();
                handledErrors |= ServerErrorValidator.validateName(nameWrapper, message);
                handledErrors |= ServerErrorValidator.validateNumber(numberWrapper, message);
                handledErrors |= ServerErrorValidator.validateStreet1(street1Wrapper, message);
                handledErrors |= ServerErrorValidator.validateCity(cityWrapper, message);
                handledErrors |= ServerErrorValidator.validatePostalCode(postalCodeWrapper, message);

                WhiskyErrorType errorType = WhiskyErrorType.fromErrorMessage(message);
                if (handledErrors || errorType == null) {
                    // do nothing
                }
                else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    addPendingAction(() -> MessageDialogFragment.withMessage(errorType.getMessageId()).show(fragmentManager, TAG_CCU_ERROR));
                    handledErrors = true;
                }
            }
            if (!handledErrors) {
                handleAddEditCreditCardError();
            }
        }
    }

    /**
     * Unlike the load errors, this dialog does not finish the activity, so the entered data stays
     * and the user can retry.
     */
    public void handleAddEditCreditCardError() {
        new PendingActionDialog.Builder(this)
                .showWithPendingAction();
    }

    private boolean isEditMode() {
        return getIntent().hasExtra(EXTRA_CARD);
    }

    private AccountPaymentsCreditCard getCardFromIntent() {
        return getIntent().getParcelableExtra(EXTRA_CARD);
    }

    /**
     * Looks up the fragment added in onCreate by its tag; the callers use the result without a
     * null check.
     */
    private AccountPaymentsAddEditNetworkFragment getNetworkFragment() {
        return (AccountPaymentsAddEditNetworkFragment) getSupportFragmentManager()
                .a("AccountPaymentsAddEditNetworkFragment.TAG");
    }

    /**
     * Sets RESULT_OK with the PCI id under EXTRA_PCI_ID before finishing, which is what callers of
     * the launch methods receive.
     */
    private void finishActivity(String pciId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PCI_ID, pciId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handled like a failed country load: the dialog closes the activity.
     */
    public void handleFetchPaymentInfoError() {
        if (getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus());
        }
        new PendingActionDialog.Builder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    /**
     * Snapshot of the form as the strings sent in requests and compared by isFormModified; built
     * fresh on each call from the activity's current widgets.
     */
    static class CardFormData {

        final String name;
        final String cardNumber;
        final String expirationMonth;
        final String expirationYear;

        final String streetAddress1;
        final String streetAddress2;
        final String city;
        final String regionCode;
        final String countryCode;

        final String postalCode;

        private CardFormData(AccountPaymentsAddEditCardActivity activity) {
            // Month and year come from spinner positions. Month position 4 gives 5, formatted as
            // "05". Year position 2 gives the base plus 2, padded to four digits.
            int monthOfYear = activity.expirationMonth.getSelectedItemPosition() + 1;
            int yearOfEra = activity.expirationYear.getSelectedItemPosition() + f.a().d();
            // The region is read only when its row is visible and an item is selected; otherwise
            // it is null.
            String regionCode = (activity.regionLayout.getVisibility() == View.VISIBLE && activity.region.getSelectedItem() != null)
                    ? ((RegionOption) activity.region.getSelectedItem()).value
                    : null;

            WhiskyCountry selectedCountry = (WhiskyCountry) activity.country.getSelectedItem();
            // Null until the country list has loaded and a country is selected.
            String countryCode = selectedCountry != null ? selectedCountry.getCciso2() : null;

            this.name = activity.name.getText().toString();
            // Spaces are stripped, so a grouped "1234 5678" is stored as "12345678".
            this.cardNumber = activity.number.getText().toString().replace(" ", "");
            this.expirationMonth = String.format(Locale.getDefault(), "%02d", monthOfYear);
            this.expirationYear = String.format(Locale.getDefault(), "%04d", yearOfEra);
            this.streetAddress1 = activity.street1.getText().toString();
            this.streetAddress2 = activity.street2.getText().toString();
            this.city = activity.city.getText().toString();
            this.regionCode = regionCode;
            this.countryCode = countryCode;

            // trimToNull turns a blank or whitespace-only entry into null.
            String sanitizedPostalCode = StringUtils.trimToNull(activity.postalCode.getText().toString());
            // countries without postal codes still need a placeholder value
            if (selectedCountry != null && !selectedCountry.isPostalCodeSupported() && sanitizedPostalCode == null) {
                this.postalCode = "00000";
            }
            else {
                // For countries that support postal codes, a blank entry stays null, and
                // validatePostalCode receives that null.
                this.postalCode = sanitizedPostalCode;
            }
        }

    }

}
