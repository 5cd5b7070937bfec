/*
 * Implements a vertical card-entry form that collects a payment card's name, number, expiry, CVV
 * and billing address, and can also show a saved card for editing with its number masked. The
 * flags needsCvv, addressRequired, allowSavingNewCards, isEditingSavedCard and
 * isPostalCodeRequired are set through the public setters, editCard and addCard, and they decide
 * which fields are visible and which ones validate and getInvalidFields check. A change of
 * selected country updates postal code rules and region visibility and is pushed into
 * countrySubject, which is combined with postal code text to feed getCountryZipChanges. Because
 * addCard and editCard read the selected country, setUpCountrySpinner must run before them. View
 * state is kept across recreation by the nested SavedState, while the CVV travels separately in a
 * Bundle through the dialog extra state methods.
 */
package com.pelratra.android.whisky.common.widget.payment;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.user.account.UserAccountManager;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.CardBrand;
import com.pelratra.android.whisky.common.model.region.RegionList;
import com.pelratra.android.whisky.common.model.region.RegionOption;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyCreditCard;
import com.pelratra.android.whisky.common.widget.CheckedEditText;
import com.pelratra.android.whisky.common.widget.CreditCardCheckedEditText;
import com.pelratra.android.whisky.common.widget.CreditCardExpirationCheckedEditText;
import com.pelratra.android.whisky.common.widget.WhiskyEditWidget;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;

import io.c.d.f;
import io.c.d.k;
import io.c.q;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as both an editable widget (validate, getInvalidFields, dialog extra state) and a contact
 * form, and all three constructors share the same init.
 */
public class ManualCardEntryForm extends LinearLayout implements WhiskyEditWidget, WhiskyContactForm {

    /**
     * This is the Bundle key for the CVV. The CVV is written only by onSaveDialogExtraState and is
     * never put into SavedState.
     */
    private static final String KEY_CARD_CVV = "ManualCardEntryForm.KEY_CARD_CVV";

    private CheckedEditText cardName;
    private CreditCardCheckedEditText cardNumber;
    /**
     * This view shows the saved card's display number. It is visible instead of cardNumber while a
     * saved card is being edited.
     */
    private TextView cardNumberMasked;
    private TextView acceptedCardsHint;
    /**
     * This view holds the saved card's PCI id, which editCard sets and clear empties. Its text is
     * also carried in SavedState.
     */
    private TextView pciHidden;
    private CreditCardExpirationCheckedEditText expirationDate;
    private CheckedEditText cvv;
    private View cvvImage;
    private CheckBox saveCard;
    private CheckBox preferredCard;
    private CheckedEditText streetAddress;
    private CheckedEditText streetAddress2;
    private CheckedEditText city;
    private Spinner country;
    private Spinner region;
    private CheckedEditText postalCode;
    private View billingAddressHeader;
    private View noAddressSpacer;

    /**
     * editCard sets this to true and clear sets it to false. While it is true, shouldSaveCard
     * returns true, the address fields are shown and the card number is skipped in
     * getInvalidFields.
     */
    private boolean isEditingSavedCard;
    /**
     * An index of -1 means there is no restored selection, so setUpCountrySpinner uses the default
     * country instead. This is only assigned from a restored SavedState.
     */
    private int selectedCountry = -1;
    /**
     * This is a restored region index, or -1, in which case setUpRegionsAdapter selects the first
     * region.
     */
    private int selectedRegion = -1;
    protected int defaultCountrySelection = 0;
    private boolean needsCvv;
    private boolean addressRequired;
    private boolean allowSavingNewCards;

    /**
     * Receives each selected WhiskyCountry, from setUpCountrySpinner and from
     * CountrySelectionListener. It is one of the two sources combined into countryZipChanges.
     */
    private io.c.k.d_2<WhiskyCountry> countrySubject = io.c.k.b_2.a();

    private q<Pair<String, String>> countryZipChanges;
    /**
     * Holds the subscription made in init that ties the preferred-card checkbox to the save-card
     * checkbox. onDetachedFromWindow disposes it.
     */
    io.c.b.b_2 saveCardDisposable;
    /**
     * Starts as true and is later set from the selected country's postal code support. Both
     * validate and getInvalidFields read it only when an address is required.
     */
    private boolean isPostalCodeRequired = true;

    public ManualCardEntryForm(Context context) {
        super(context);
        init();
    }

    public ManualCardEntryForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ManualCardEntryForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Disposes the save-card subscription made in init. Setting the field to null lets a later
     * detach skip the dispose call.
     */
    @Override
    public void onDetachedFromWindow() {
        if (saveCardDisposable != null) {
            saveCardDisposable.dispose();
            saveCardDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores the country first so that showOrHideRegionSpinner builds the region adapter for
        // that country before the region index is applied. The restored flags are then replayed
        // through the setters so that field visibility matches them.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            selectedCountry = savedState.selectedCountryIndex;
            selectedRegion = savedState.selectedRegionIndex;
            needsCvv = savedState.needsCvv;
            addressRequired = savedState.addressRequired;
            allowSavingNewCards = savedState.allowSavingNewCards;

            country.setSelection(selectedCountry);
            showOrHideRegionSpinner();
            region.setSelection(selectedRegion);

            isEditingSavedCard = savedState.isEditingSavedCard;
            // setNeedsAddress reads isEditingSavedCard, so that flag is assigned just above before
            // this call.
            setNeedsCvv(needsCvv);
            setNeedsAddress(addressRequired);
            allowSavingNewCards(allowSavingNewCards);
            preferredCard.setChecked(savedState.preferredCard);
            saveCard.setChecked(savedState.saveCard);

            cardName.setText(savedState.cardName);
            // The number widget's own state is restored before its text is set.
            cardNumber.onRestoreInstanceState(savedState.cardNumberState);
            cardNumber.setText(savedState.cardNumber);
            expirationDate.setText(savedState.expirationDate);

            saveCard.setChecked(savedState.saveCard);

            streetAddress.setText(savedState.streetAddress);
            streetAddress2.setText(savedState.streetAddress2);
            city.setText(savedState.city);
            postalCode.setText(savedState.postalCode);
            isPostalCodeRequired = savedState.isPostalCodeRequired;

            pciHidden.setText(savedState.pciHidden);
            // While a saved card is edited, the masked number replaces the editable number field.
            cardNumber.setVisibility(isEditingSavedCard ? GONE : VISIBLE);
            cardNumberMasked.setVisibility(isEditingSavedCard ? VISIBLE : GONE);
            cardNumberMasked.setText(savedState.cardNumberMasked);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveDialogExtraState() {
        Bundle bundle = new Bundle();

        bundle.putString(KEY_CARD_CVV, cvv.getText());

        return bundle;
    }

    @Override
    public void onRestoreDialogExtraState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;

            cvv.setText(savedState.getString(KEY_CARD_CVV));
        }
    }

    /**
     * Two extra states are equal when their CVV strings match. The first Bundle must hold a
     * non-null CVV because equals is called on it.
     */
    public boolean equalsExtraState(Bundle one, Bundle other) {
        return one.getString(KEY_CARD_CVV).equals(other.getString(KEY_CARD_CVV));
    }

    /**
     * Inflates the layout into this view (attach is true) so findViewById can locate each child.
     * It then sets the keyboard navigation, the name filter, the save-card defaults and the two
     * reactive pipelines. The LayoutTransition animates the many visibility changes that the
     * setters make.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.manual_card_entry_widget, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutTransition(new LayoutTransition());

        cardName = (CheckedEditText) findViewById(R.id.manualCardName);
        cardNumber = (CreditCardCheckedEditText) findViewById(R.id.manualCardNumber);
        cardNumberMasked = (TextView) findViewById(R.id.manualCardNumberMasked);
        pciHidden = (TextView) findViewById(R.id.pciHidden);
        expirationDate = (CreditCardExpirationCheckedEditText) findViewById(R.id.manualExpirationDate);
        cvv = (CheckedEditText) findViewById(R.id.manualCvv);
        cvvImage = findViewById(R.id.cvvImage);
        saveCard = (CheckBox) findViewById(R.id.manualSaveCardCheckbox);
        streetAddress = (CheckedEditText) findViewById(R.id.manualStreetAddress);
        streetAddress2 = (CheckedEditText) findViewById(R.id.manualStreetAddress2);
        city = (CheckedEditText) findViewById(R.id.manualCity);
        country = (Spinner) findViewById(R.id.manualCountry);
        region = (Spinner) findViewById(R.id.manualRegion);
        postalCode = (CheckedEditText) findViewById(R.id.manualPostalCode);
        acceptedCardsHint = (TextView) findViewById(R.id.acceptedCardsHint);
        billingAddressHeader = findViewById(R.id.billingAddressHeader);
        noAddressSpacer = findViewById(R.id.noAddressSpacer);

        preferredCard = (CheckBox) findViewById(R.id.whiskyPreferredCardCheckbox);

        cardName.setInputFilter(new NameInputFilter());
        cvv.getEditText().setTypeface(Typeface.DEFAULT);

        // When the keyboard Next action is pressed on the expiry field, focus goes to the CVV only
        // if the CVV is visible. Returning false in any other case leaves the action to the
        // default handling.
        expirationDate.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT && cvv.getVisibility() == VISIBLE) {
                cvv.requestFocus();
                return true;
            }
            return false;
        });

        // The keyboard Next action on the card number always moves focus to the expiry field.
        cardNumber.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expirationDate.requestFocus();
                return true;
            }
            return false;
        });

        // Checks and enables the save-card checkbox only for a signed-in user.
        setUpSaveCardCheckboxes();

        // The predicate passes postal code text only when it is non-empty. The combining lambda
        // turns each country and zip into a Pair of the country's cciso2 and the zip. This is
        // built before setUpCountrySpinner pushes the first country into countrySubject.
        countryZipChanges = q.a(
            countrySubject,
            postalCode.getTextChanges().a((k<String>) item -> !StringUtils.isEmpty(item)),
            (whiskyCountry, zip) -> Pair.create(whiskyCountry.getCciso2(), zip)
        ).b(io.c.a.b.a_2.a()).i().c(1000, TimeUnit.MILLISECONDS).p();

        // Each emission sets the preferred-card checkbox to visible only while the save-card
        // checkbox is checked. Errors are passed to ErrorHandlers.logExceptions.
        saveCardDisposable = com.a.a.b.a_2.a(saveCard)
                .c(300, TimeUnit.MILLISECONDS)
                .a(io.c.a.b.a_2.a())
                .a((f<Object>) v -> preferredCard.setVisibility(saveCard.isChecked() ? VISIBLE : GONE), ErrorHandlers.logExceptions());
    }


    public q<Pair<String, String>> getCountryZipChanges() {
        return countryZipChanges;
    }

    /**
     * A null city leaves the city field unchanged. The region is matched when the given code
     * equals a RegionOption value, and the first match is selected. If nothing matches, or the
     * code is null, the current region stays as it is.
     */
    public void setCityRegion(String newCity, String cciso2) {
        if (newCity != null) {
            city.setText(newCity);
        }
        if (cciso2 != null) {
            for (int pos = 0; pos < region.getCount(); pos++) {
                // Every item in the region adapter must be a RegionOption, because of the cast
                // here.
                if (cciso2.equals(((RegionOption) region.getItemAtPosition(pos)).value)) {
                    region.setSelection(pos, true);
                    return;
                }
            }
        }
    }

    public q<Boolean> getCreditCardNumberFocusChanges() {
        return cardNumber.getFocusChanges();
    }

    /**
     * Besides updating the card number icon, this sets the CVV's required length from the brand id
     * and stores that id as the name field's tag. cardBrand must not be null.
     */
    public void updateBrandDrawable(CardBrand cardBrand, boolean isUserEntry) {
        cardNumber.updateBrandDrawable(cardBrand, isUserEntry);
        WhiskyFormHelper.setRequiredCvvLenFromCardId(cvv, cardBrand.getBrandId());

        cardName.setTag(cardBrand.getBrandId());
    }

    public boolean isCardNumberFocused() {
        return cardNumber.getEditText().isFocused();
    }

    public String getCardNumber() {
        return cardNumber.getText();
    }

    public void showLoadingIndicator() {
        cardNumber.showLoadingIndicator();
    }

    public void hideLoadingIndicator(boolean successfulCardLookup) {
        cardNumber.hideLoadingIndicator(successfulCardLookup);
    }

    public CheckedEditText getManualCardNumberView() {
        return cardNumber;
    }

    public CheckedEditText getcardNameView() {
        return cardName;
    }

    /**
     * The country list must contain the default index. A restored index takes precedence: with
     * selectedCountry 4 and a default of 0, country 4 is selected, and with -1 the default is
     * used.
     */
    public void setUpCountrySpinner(List<WhiskyCountry> countries, int defaultCountry) {
        defaultCountrySelection = defaultCountry;

        ArrayAdapter<WhiskyCountry> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), countries);
        country.setAdapter(adapter);

        country.setSelection(selectedCountry > -1 ? selectedCountry : defaultCountry);

        // The selected country is read back from the spinner so postal code rules and the stream
        // match whatever ended up selected.
        WhiskyCountry whiskyCountry = (WhiskyCountry) this.country.getSelectedItem();
        updatePostalCodeValidation(whiskyCountry);

        // This first country is pushed explicitly, because the selection listener is only attached
        // on the next lines.
        countrySubject.onNext(whiskyCountry);

        CountrySelectionListener listener = new CountrySelectionListener();
        country.setOnItemSelectedListener(listener);

        showOrHideRegionSpinner();
    }

    public void setAcceptedPaymentMethods(List<String> acceptedPayments) {
        acceptedCardsHint.setText(getContext().getResources().getString(R.string.WHISKY_PAYMENT_ACCEPTED_PREFIX,
                buildAcceptedCardNames(acceptedPayments)));
    }

    /**
     * Joins each brand's UI name with ", ". For example, two brand ids give "NameA, NameB", and an
     * empty list gives an empty string.
     */
    private String buildAcceptedCardNames(List<String> acceptedPayments) {
        StringBuilder acceptedCardNamesBuilder = new StringBuilder();
        for (String acceptedPayment : acceptedPayments) {
            CardBrand cardBrand = CardBrand.fromBrandId(acceptedPayment);
            if (acceptedCardNamesBuilder.length() > 0) {
                acceptedCardNamesBuilder.append(", ");
            }
            acceptedCardNamesBuilder.append(cardBrand.getUiString());
        }
        return acceptedCardNamesBuilder.toString();
    }

    /**
     * Both the checked state and allowSavingNewCards are true only when a current user exists and
     * is signed in.
     */
    private void setUpSaveCardCheckboxes() {
        User user = org.koin.d.a_2.a(UserAccountManager.class).getCurrentUser();
        final boolean checked = user != null && user.isSignedIn();
        saveCard.setChecked(checked);
        allowSavingNewCards(checked);
    }

    /**
     * Stores the flag and then recomputes the visibility and checked state of the save-card and
     * preferred-card checkboxes.
     */
    public void allowSavingNewCards(boolean allowSavingNewCards) {
        this.allowSavingNewCards = allowSavingNewCards;
        updateSaveCardUI();
    }

    private void updateSaveCardUI() {
        // You should only be visible if we are allowing new cards to be saved and a billing address is required.
        boolean hasAddress = allowSavingNewCards && addressRequired;
        saveCard.setVisibility(hasAddress ? VISIBLE : GONE);
        // Unchecking both boxes while they are hidden keeps shouldSaveCard and shouldSavePreferred
        // from reporting choices the user cannot see.
        if (!hasAddress) {
            saveCard.setChecked(false);
            preferredCard.setChecked(false);
        }
        preferredCard.setVisibility(hasAddress && saveCard.isChecked() ? VISIBLE : GONE);
    }

    /**
     * Shows the region spinner only when a country is selected, that country has regions, and
     * either an address is required or saving is allowed. The adapter is rebuilt on every call
     * that shows it.
     */
    private void showOrHideRegionSpinner() {
        WhiskyCountry selectedCountry = (WhiskyCountry) country.getSelectedItem();

        if (selectedCountry != null && selectedCountry.hasRegions() && (addressRequired || allowSavingNewCards)) {
            setUpRegionsAdapter(selectedCountry.getRegions(getContext()));
            region.setVisibility(VISIBLE);
        } else {
            region.setVisibility(GONE);
        }
    }

    private void setUpRegionsAdapter(RegionList regionList) {
        List<RegionOption> whiskyRegions = regionList.getRegions();
        ArrayAdapter<RegionOption> regionAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), whiskyRegions);
        region.setAdapter(regionAdapter);

        // A restored index wins; otherwise the first region is selected.
        region.setSelection(selectedRegion > -1 ? selectedRegion : 0);
    }

    /**
     * Numeric countries get a number keyboard; all others get text input with the postal-address
     * variation.
     */
    private void updatePostalCodeInputType(boolean isNumericPostalCode) {
        final int postalCodeInputType = isNumericPostalCode ? InputType.TYPE_CLASS_NUMBER :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
        postalCode.setInputType(postalCodeInputType);
    }

    /**
     * Because && binds tighter than ||, this is isEditingSavedCard || (checked &&
     * addressRequired). A checked box with no address required gives false unless a saved card is
     * being edited.
     */
    public boolean shouldSaveCard() {
        return isEditingSavedCard || saveCard.isChecked() && addressRequired;
    }

    @Override
    public void validate(boolean failsafe) throws WhiskyValidationException {
        WhiskyValidationException firstException = null;

        try {
            cardName.check(failsafe);
        } catch (WhiskyValidationException e) {
            firstException = e;
            failsafe = false;
        }

        // A hidden number field, as when editing a saved card, is not checked.
        if (cardNumber.getVisibility() == VISIBLE) {

            if (cardNumber.hasFocus() && !cardNumber.isValid()) {
                cardNumber.clearFocus();
            }

            try {
                cardNumber.check(failsafe);
            } catch (WhiskyValidationException e) {
                failsafe = false;
                if (firstException == null) {
                    firstException = e;
                }
            }
        }

        try {
            expirationDate.check(failsafe);
        } catch (WhiskyValidationException e) {
            failsafe = false;
            if (firstException == null) {
                firstException = e;
            }
        }

        if (needsCvv) {
            try {
                cvv.check(failsafe);
            } catch (WhiskyValidationException e) {
                failsafe = false;
                if (firstException == null) {
                    firstException = e;
                }
            }
        }

        // The street, city and postal code are checked only while an address is required. The
        // postal code also needs isPostalCodeRequired.
        if (addressRequired) {
            try {
                streetAddress.check(failsafe);
            } catch (WhiskyValidationException e) {
                failsafe = false;
                if (firstException == null) {
                    firstException = e;
                }
            }

            try {
                city.check(failsafe);
            } catch (WhiskyValidationException e) {
                failsafe = false;
                if (firstException == null) {
                    firstException = e;
                }
            }

            if (isPostalCodeRequired) {
                try {
                    postalCode.check(failsafe);
                } catch (WhiskyValidationException e) {
                    if (firstException == null) {
                        firstException = e;
                    }
                }
            }
        }

        if (firstException != null) {
            throw firstException;
        }
    }

    @Override
    public String getInvalidFields() {
        List<String> invalidFieldTags = new ArrayList<>();
        List<String> invalidFieldValues = new ArrayList<>();

        if (!cardName.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("CCName", cardName.getText(), invalidFieldValues, invalidFieldTags);
        }

        if (!cardNumber.isValidNoChangeFieldValidationDisplay() && !isEditingSavedCard) {
            WhiskyFormHelper.addInvalidFieldToList("CCNum", cardNumber.getText(), invalidFieldValues, invalidFieldTags);
        }

        if (!expirationDate.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("CCExp", expirationDate.getText(), invalidFieldValues, invalidFieldTags);
        }

        if (needsCvv) {
            if (!cvv.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("CVV", cvv.getText(), invalidFieldValues, invalidFieldTags);
            }
        }

        if (addressRequired) {
            if (!streetAddress.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("Addr", streetAddress.getText(), invalidFieldValues, invalidFieldTags);
            }
            if (!city.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("City", city.getText(), invalidFieldValues, invalidFieldTags);
            }
            if (isPostalCodeRequired && !postalCode.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("Zip", postalCode.getText(), invalidFieldValues, invalidFieldTags);
            }
        }

        return WhiskyFormHelper.invalidFieldListToString(invalidFieldValues, invalidFieldTags);
    }

    /**
     * Formats as two-digit month and two-digit year. For example, month 5 and a four-digit year
     * ending in 07 give "05/07", because year % 100 keeps only the last two digits.
     */
    public void setExpirationDate(int month, int year) {
        String value = String.format(Locale.getDefault(), "%02d/%02d", month, year % 100);
        expirationDate.setText(value);
    }

    public void setNeedsCvv(boolean needsCvv) {
        this.needsCvv = needsCvv;
        this.cvv.setVisibility(needsCvv ? VISIBLE : GONE);
        this.cvvImage.setVisibility(needsCvv ? VISIBLE : GONE);
    }

    /**
     * Address fields appear when an address is required or a saved card is being edited. The
     * postal code also needs isPostalCodeRequired. The spacer is only ever made visible here, and
     * only when there is no address.
     */
    public void setNeedsAddress(boolean addressRequired) {
        this.addressRequired = addressRequired;

        boolean hasAddress = addressRequired || isEditingSavedCard;
        this.billingAddressHeader.setVisibility(hasAddress ? VISIBLE : GONE);
        if (noAddressSpacer != null && !hasAddress) {
            this.noAddressSpacer.setVisibility(VISIBLE);
        }
        // Hiding the save-card box also unchecks it, so a hidden box cannot request saving.
        if (this.saveCard.getVisibility() == VISIBLE && !hasAddress) {
            this.saveCard.setVisibility(GONE);
            this.saveCard.setChecked(false);
        }

        this.streetAddress.setVisibility(hasAddress ? VISIBLE : GONE);
        this.streetAddress2.setVisibility(hasAddress ? VISIBLE : GONE);
        this.city.setVisibility(hasAddress ? VISIBLE : GONE);
        this.region.setVisibility(hasAddress ? VISIBLE : GONE);
        this.postalCode.setVisibility(hasAddress && isPostalCodeRequired ? VISIBLE : GONE);

        updateSaveCardUI();
    }

    /**
     * With validation info, the street, city and name regexes are applied unless the
     * simplified-validation feature flag is on. With null, those three fields are instead marked
     * as not optional.
     */
    public void setValidationInfo(WhiskyValidationInfo whiskyValidationInfo) {
        if (whiskyValidationInfo != null) {

            if (!FeatureFlags.get().Feature_Whisky_Simplified_Validation()) {
                streetAddress.setValidationRegex(whiskyValidationInfo.getStreetRegex());
                city.setValidationRegex(whiskyValidationInfo.getCityRegex());
                cardName.setValidationRegex(whiskyValidationInfo.getCardOwnerNameRegex());
            }

        } else {

            streetAddress.setIsOptional(false);
            city.setIsOptional(false);
            cardName.setIsOptional(false);
        }
    }

    /**
     * Fills in the traveler name only when the name field is empty, so anything already typed is
     * kept.
     */
    public void setDefaultTravelerName(String traveler) {
        if (StringUtils.isEmpty(cardName.getText())) {
            cardName.setText(traveler);
        }
    }

    // Card-level Setup

    public void clear(boolean defaultPreferredCardSetting) {
        cardName.clear();
        cardNumber.clear();
        acceptedCardsHint.setVisibility(VISIBLE);
        cardNumber.setVisibility(VISIBLE);
        cardNumberMasked.setVisibility(GONE);
        isEditingSavedCard = false;
        cvv.clear();
        saveCard.setChecked(allowSavingNewCards);
        preferredCard.setChecked(defaultPreferredCardSetting);
        pciHidden.setText("");

        streetAddress.clear();
        streetAddress2.clear();
        city.clear();
        postalCode.clear();
    }

    public boolean shouldSavePreferred() {
        return preferredCard.isChecked();
    }

    /**
     * Resets the form first, then matches the region by value against the billing state and the
     * country by cciso2 against the billing country code. For each, the first match is selected,
     * and no match leaves the previous selection. The number is then masked, and the form switches
     * to saved-card mode with addresses required.
     */
    public void editCard(WhiskyCreditCard whiskyCreditCard) {
        clear(whiskyCreditCard.isPreferred());

        SpinnerAdapter regionAdapter = region.getAdapter();
        if (regionAdapter != null) {
            for (int pos = 0; pos < regionAdapter.getCount(); pos++) {
                if (StringUtils.eq(((RegionOption) regionAdapter.getItem(pos)).value, whiskyCreditCard.getBillingState())) {
                    region.setSelection(pos);
                    break;
                }
            }
        }

        SpinnerAdapter countryAdapter = country.getAdapter();
        if (countryAdapter != null) {
            for (int pos = 0; pos < countryAdapter.getCount(); pos++) {
                if (StringUtils.eq(((WhiskyCountry) countryAdapter.getItem(pos)).getCciso2(), whiskyCreditCard.getBillingCountryCode())) {
                    country.setSelection(pos);
                    break;
                }
            }
        }

        updatePostalCodeValidation((WhiskyCountry) country.getSelectedItem()); // The selection should have changed, so we have to call this manually

        cardName.setText(whiskyCreditCard.getNameOnCard());

        streetAddress.setText(whiskyCreditCard.getBillingAddress1());
        streetAddress.setVisibility(VISIBLE);
        streetAddress2.setText(whiskyCreditCard.getBillingAddress2());
        streetAddress2.setVisibility(VISIBLE);
        city.setText(whiskyCreditCard.getBillingCity());
        // A stored billing postal code of "00000" is shown as an empty field.
        postalCode.setText(StringUtils.eq("00000", whiskyCreditCard.getBillingPostalCode()) ? "" : whiskyCreditCard.getBillingPostalCode());

        acceptedCardsHint.setVisibility(GONE);

        cardNumber.setVisibility(GONE);
        cardNumberMasked.setVisibility(VISIBLE);
        cardNumberMasked.setText(whiskyCreditCard.getDisplayFriendlyCardNumber());
        pciHidden.setText(whiskyCreditCard.getCreditCardPciId());

        isEditingSavedCard = true;

        // For an expired card, the expiry field is left untouched. Integer.valueOf throws
        // NumberFormatException if the stored month or year is not numeric.
        if (!whiskyCreditCard.isExpired()) {
            setExpirationDate(Integer.valueOf(whiskyCreditCard.getCreditCardExpirationMonth()), Integer.valueOf(whiskyCreditCard.getCreditCardExpirationYear()));
        }

        // Saving is enabled before setNeedsAddress so that updateSaveCardUI keeps the save-card
        // box visible.
        allowSavingNewCards = true;

        setNeedsAddress(true);

        cvv.setRequiredLength(WhiskyFormHelper.getRequiredCvvLenFromCardId(whiskyCreditCard.getCreditCardType()));
    }

    /**
     * Relies on the masked number view being visible only in saved-card mode.
     */
    public boolean isEditedCard() {
        return cardNumberMasked.getVisibility() == VISIBLE;
    }

    public String getCvv() {
        return cvv.getText();
    }

    /**
     * Saving is allowed only when an address is required and a signed-in user exists. That same
     * value is passed to clear as the default for the preferred-card checkbox. This needs a
     * country to be selected already.
     */
    public void addCard() {
        User user = org.koin.d.a_2.a(UserAccountManager.class).getCurrentUser();
        allowSavingNewCards = addressRequired && user != null && user.isSignedIn();

        clear(allowSavingNewCards);
        updatePostalCodeValidation((WhiskyCountry) country.getSelectedItem());
        setNeedsAddress(addressRequired);
    }

    // Private Methods

    private void updatePostalCodeValidation(WhiskyCountry whiskyCountry) {
        if (!whiskyCountry.isPostalCodeSupported() || (!addressRequired && !allowSavingNewCards)) {

            postalCode.setValidationRegex(null);
            postalCode.setVisibility(GONE);
            postalCode.setIsOptional(true);

        } else {

            if (!FeatureFlags.get().Feature_Whisky_Simplified_Validation()) {
                postalCode.setValidationRegex(whiskyCountry.getPostalCodeValidationRegex());
            }
            updatePostalCodeInputType(whiskyCountry.isNumericPostalCode());

            postalCode.setVisibility(VISIBLE);
            postalCode.setIsOptional(false);

        }

        // This flag depends only on country support, not on the address flags. setNeedsAddress and
        // validate combine it with addressRequired.
        isPostalCodeRequired = whiskyCountry.isPostalCodeSupported();

        showOrHideRegionSpinner();
    }

    // Nested Classes

    private class NameInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isLetter(c) && c != '-' && c != ' ') { // allow spaces
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Each new country updates the region spinner and postal code rules and is pushed into
     * countrySubject, mirroring the initial push in setUpCountrySpinner.
     */
    private class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            showOrHideRegionSpinner();

            WhiskyCountry whiskyCountry = (WhiskyCountry) country.getSelectedItem();
            updatePostalCodeValidation(whiskyCountry);
            countrySubject.onNext(whiskyCountry);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            throw new UnsupportedOperationException("onNothingSelected() not supported");
        }
    }

    /**
     * Parcelable snapshot of the form. It excludes the CVV, which is saved through the dialog
     * extra state instead.
     */
    static class SavedState extends BaseSavedState {

        private final int selectedRegionIndex;
        private final int selectedCountryIndex;
        private final boolean needsCvv;
        private final boolean addressRequired;
        private final boolean allowSavingNewCards;
        private final boolean preferredCard;
        private final String cardName;
        private final String cardNumber;
        private final Parcelable cardNumberState;
        private final String expirationDate;
        private final boolean saveCard;
        private final String streetAddress;
        private final String streetAddress2;
        private final String city;
        private final String postalCode;
        private final boolean isPostalCodeRequired;
        private final String pciHidden;
        private final boolean isEditingSavedCard;
        private final String cardNumberMasked;

        private SavedState(Parcelable superState, ManualCardEntryForm widget) {
            super(superState);

            // The region index is recorded as -1 when the region spinner has no adapter or is
            // hidden, so a restore then falls back to the first region.
            selectedRegionIndex = widget.region.getAdapter() != null && widget.region.getVisibility() == View.VISIBLE ? widget.region.getSelectedItemPosition() : -1;
            selectedCountryIndex = widget.country.getAdapter() != null ? widget.country.getSelectedItemPosition() : -1;
            needsCvv = widget.needsCvv;
            addressRequired = widget.addressRequired;
            allowSavingNewCards = widget.allowSavingNewCards;
            preferredCard = widget.preferredCard.isChecked();
            cardName = widget.cardName.getText();
            cardNumber = widget.cardNumber.getText();
            cardNumberState = widget.cardNumber.onSaveInstanceState();
            expirationDate = widget.expirationDate.getText();
            saveCard = widget.saveCard.isChecked();
            streetAddress = widget.streetAddress.getText();
            streetAddress2 = widget.streetAddress2.getText();
            city = widget.city.getText();
            postalCode = widget.postalCode.getText();
            isPostalCodeRequired = widget.isPostalCodeRequired;
            pciHidden = widget.pciHidden.getText().toString();
            isEditingSavedCard = widget.isEditingSavedCard;
            cardNumberMasked = widget.cardNumberMasked.getText().toString();
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. Any field added to one
         * method must be added at the same position in the other.
         */
        private SavedState(Parcel in) {
            super(in);

            selectedRegionIndex = ParcelUtils.readInteger(in);
            selectedCountryIndex = ParcelUtils.readInteger(in);
            needsCvv = ParcelUtils.readBoolean(in);
            addressRequired = ParcelUtils.readBoolean(in);
            allowSavingNewCards = ParcelUtils.readBoolean(in);
            preferredCard = ParcelUtils.readBoolean(in);
            cardName = in.readString();
            cardNumber = in.readString();
            // The class's own loader is used to recreate the number widget's nested state.
            cardNumberState = in.readParcelable(getClass().getClassLoader());
            expirationDate = in.readString();
            saveCard = ParcelUtils.readBoolean(in);
            streetAddress = in.readString();
            streetAddress2 = in.readString();
            city = in.readString();
            postalCode = in.readString();
            isPostalCodeRequired = ParcelUtils.readBoolean(in);
            pciHidden = in.readString();
            isEditingSavedCard = ParcelUtils.readBoolean(in);
            cardNumberMasked = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            ParcelUtils.writeInteger(dest, selectedRegionIndex);
            ParcelUtils.writeInteger(dest, selectedCountryIndex);
            ParcelUtils.writeBoolean(dest, needsCvv);
            ParcelUtils.writeBoolean(dest, addressRequired);
            ParcelUtils.writeBoolean(dest, allowSavingNewCards);
            ParcelUtils.writeBoolean(dest, preferredCard);
            dest.writeString(cardName);
            dest.writeString(cardNumber);
            dest.writeParcelable(cardNumberState, flags);
            dest.writeString(expirationDate);
            ParcelUtils.writeBoolean(dest, saveCard);
            dest.writeString(streetAddress);
            dest.writeString(streetAddress2);
            dest.writeString(city);
            dest.writeString(postalCode);
            ParcelUtils.writeBoolean(dest, isPostalCodeRequired);
            dest.writeString(pciHidden);
            ParcelUtils.writeBoolean(dest, isEditingSavedCard);
            dest.writeString(cardNumberMasked);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SavedState savedState = (SavedState) o;
            return !(!ObjectUtils.eq(selectedRegionIndex, savedState.selectedRegionIndex) || !ObjectUtils.eq(selectedCountryIndex, savedState.selectedCountryIndex) || !ObjectUtils.eq(needsCvv, savedState.needsCvv)
                    || !ObjectUtils.eq(addressRequired, savedState.addressRequired) || !ObjectUtils.eq(allowSavingNewCards, savedState.allowSavingNewCards) || !ObjectUtils.eq(preferredCard, savedState.preferredCard)
                    || !ObjectUtils.eq(saveCard, savedState.saveCard) || !ObjectUtils.eq(cardName, savedState.cardName) || !ObjectUtils.eq(cardNumber, savedState.cardNumber)
                    || !ObjectUtils.eq(expirationDate, savedState.expirationDate) || !ObjectUtils.eq(streetAddress, savedState.streetAddress) || !ObjectUtils.eq(streetAddress2, savedState.streetAddress2)
                    || !ObjectUtils.eq(city, savedState.city) || !ObjectUtils.eq(postalCode, savedState.postalCode) || !ObjectUtils.eq(isPostalCodeRequired, savedState.isPostalCodeRequired)
                    || !ObjectUtils.eq(pciHidden, savedState.pciHidden) || !ObjectUtils.eq(isEditingSavedCard, savedState.isEditingSavedCard) || !ObjectUtils.eq(cardNumberMasked, savedState.cardNumberMasked));

        }

        @Override
        public int hashCode() {
            int result = HashUtils.updateHash(selectedRegionIndex, selectedCountryIndex);
            result = HashUtils.updateHash(result, needsCvv);
            result = HashUtils.updateHash(result, addressRequired);
            result = HashUtils.updateHash(result, allowSavingNewCards);
            result = HashUtils.updateHash(result, preferredCard);
            result = HashUtils.updateHash(result, cardName);
            result = HashUtils.updateHash(result, cardNumber);
            result = HashUtils.updateHash(result, expirationDate);
            result = HashUtils.updateHash(result, saveCard);
            result = HashUtils.updateHash(result, streetAddress);
            result = HashUtils.updateHash(result, streetAddress2);
            result = HashUtils.updateHash(result, city);
            result = HashUtils.updateHash(result, postalCode);
            result = HashUtils.updateHash(result, isPostalCodeRequired);
            result = HashUtils.updateHash(result, pciHidden);
            result = HashUtils.updateHash(result, isEditingSavedCard);
            result = HashUtils.updateHash(result, cardNumberMasked);
            return result;
        }

        /**
         * Recreates a SavedState through the Parcel constructor during restore.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
