/*
 * Provides the payment section of a form: the user picks one of their saved cards, enters a card
 * by hand, or needs no card at all. initialize or setSavedCreditCards stores the fetched cards and
 * brands. configureSavedCardSelection then filters them to accepted brands, picks a default, fills
 * the manual form's country spinner, and creates or refreshes the SavedCardsAdapter. updateUi
 * decides which of the card list, add-card row, manual form and cardless layout are visible.
 * Whether the manual form is visible is what chooses manual entry over a saved card. The cvv field
 * is shared between the adapter, the manual form and validation, and the nested SavedState carries
 * all fields through a Parcel.
 */
package com.pelratra.android.whisky.common.widget.payment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.j;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.config.DebugSettings;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.user.login.UserAccountManager;
import com.pelratra.android.core.view.ListDividerDecoration;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.CardBrand;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyCreditCard;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPciResponse;
import com.pelratra.android.whisky.common.payments.ManualPaymentMethod;
import com.pelratra.android.whisky.common.payments.NotRequiredPaymentMethod;
import com.pelratra.android.whisky.common.payments.PaymentMethod;
import com.pelratra.android.whisky.common.payments.SavedCardPaymentMethod;
import com.pelratra.android.whisky.common.payments.SavedCardsAdapter;
import com.pelratra.android.whisky.common.widget.BaseWhiskySavedState;
import com.pelratra.android.whisky.common.widget.CheckedEditText;
import com.pelratra.android.whisky.common.widget.WhiskyEditWidget;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;

import io.c.k.b_2;
import io.c.q;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WhiskyPaymentForm extends LinearLayout implements WhiskyEditWidget, WhiskyFormComponent, WhiskyContactForm {
    /**
     * Bundle key under which onSaveInstanceState stores the SavedState and under which
     * haveFieldsChanged looks it up again.
     */
    private static final String KEY_SAVED_STATE = "WhiskyPaymentForm.KEY_SAVED_STATE";
    /**
     * Key for the manual form's own instance state inside the dialog extra Bundle;
     * onSaveDialogExtraState and haveFieldsChanged must use the same key.
     */
    private static final String KEY_MANUAL_ENTRY_FORM = "WhiskyPaymentWidget.KEY_MANUAL_ENTRY_FORM";
    private static final String KEY_MANUAL_ENTRY_FORM_EXTRAS = "WhiskyPaymentWidget.KEY_MANUAL_ENTRY_FORM_EXTRAS";
    private static final String TAG = WhiskyPaymentForm.class.getName();
    /**
     * One shared instance, returned by getSelectedPaymentMethod whenever paymentRequired is false,
     * so callers may compare against it without a new object each call.
     */
    private static final NotRequiredPaymentMethod creditCardNotRequired = new NotRequiredPaymentMethod();

    private RecyclerView cardsList;
    private SavedCardsAdapter cardsAdapter;
    private ManualCardEntryForm manualCardEntryForm;
    private ViewGroup cardlessLayout;
    private TextView paymentRequirementsText;
    private TextView paymentRequirementsMessage;
    private View addCardLayout;
    /**
     * Every card the user has, unfiltered; the list and the selection index always refer to
     * getAcceptedSavedCards of this list, not to this list directly.
     */
    private List<WhiskyCreditCard> savedCreditCards;
    /**
     * Brand ids the provider accepts; when null or empty, the default card list on
     * WhiskyFetchResponse is used instead.
     */
    private List<String> validCreditCardBrands;
    private boolean providerNeedsCvv;
    private boolean payInsuranceNow;
    private boolean addressRequired;
    private boolean paymentRequired;
    /**
     * True when a card must be chosen or entered; paymentRequired is true whenever this is, but
     * can also be true on its own through other requirements.
     */
    private boolean paymentCardRequired;
    /**
     * Set only by initialize and carried through SavedState; onRestoreInstanceState rebuilds the
     * selection and UI only when it is true.
     */
    private boolean isInitialized;
    private String paymentMessageText;
    private int paymentRequiredResourceId;
    private List<WhiskyCountry> whiskyCountries;
    private WhiskyValidationInfo validationInfo;
    /**
     * Brand id of the manually typed card, set only when updatePaymentBrandDrawable is called with
     * changeDrawable true.
     */
    private String manualCardBrandId;
    /**
     * CVV shared by both inputs: the adapter's CVV changes write it, validate copies it from the
     * active input, and getSelectedPaymentMethod pushes it into a returned saved card.
     */
    private String cvv;

    /**
     * Collects every subscription made through addSubscription so they can all be handled together
     * in onDetachedFromWindow.
     */
    private io.c.b.a_2 compositeDisposable = new io.c.b.a_2();

    /**
     * Receives the brand of a saved card each time the adapter reports a selection; getCardChanges
     * exposes it to listeners.
     */
    private io.c.k.d_2<CardBrand> cardSelectedSubject = b_2.a();
    /**
     * Receives the card built by updateNewCardPciIdAfterSave after a successful save;
     * getCardSavedUpdate hands it out directly.
     */
    private io.c.k.d_2<WhiskyCreditCard> cardUpdatedSubject = b_2.a();

    /**
     * Each constructor only forwards to the LinearLayout super constructor and then runs init, so
     * every field is set the same way whichever constructor the layout inflater uses.
     */
    public WhiskyPaymentForm(Context context) {
        super(context);
        init();
    }

    public WhiskyPaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WhiskyPaymentForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and looks up child views, then sets the requirement
     * defaults: card and payment required, CVV needed, address needed, not paying insurance now.
     * cardsAdapter is not created here, so methods that touch it (updateUi, setCvv,
     * getCreditCardEditClicks) need configureSavedCardSelection or a restore to have run first.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.whisky_payment_widget, this, true);
        setOrientation(VERTICAL);

        cardsList = (RecyclerView) findViewById(R.id.cardsList);

        LinearLayoutManager streamGridLayoutManager = new LinearLayoutManager(cardsList.getContext());
        streamGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardsList.setLayoutManager(streamGridLayoutManager);
        cardsList.addItemDecoration(new ListDividerDecoration(cardsList.getContext(), R.drawable.whisky_card_item_divider));

        addCardLayout = findViewById(R.id.whiskyAddCard);
        // Turns the add-card view into a stream with a 300 ms time argument; each event tracks
        // "add-payment-method", prepares a fresh card on the manual form and switches to manual
        // entry. manualCardEntryForm is assigned a few lines below, which is fine because the
        // handler runs only later.
        addSubscription(com.a.a.b.a_2.a(addCardLayout).f(300L, TimeUnit.MILLISECONDS)
                .a(o -> {
                    Tracker.trackEvent("add-payment-method");
                    manualCardEntryForm.addCard();
                    manualEntrySelected();
                }, ErrorHandlers.logExceptions()));

        manualCardEntryForm = (ManualCardEntryForm) findViewById(R.id.manualCardEntryForm);
        cardlessLayout = (ViewGroup) findViewById(R.id.cardlessLayout);

        paymentRequirementsText = (TextView) findViewById(R.id.paymentRequirementsText);
        paymentRequirementsMessage = (TextView) findViewById(R.id.paymentRequirementsMessage);

        // Defaults used until setPaymentRequirements or a restore changes them; with no saved
        // cards and a card required, updateUi will show only manual entry.
        paymentRequired = true;
        paymentCardRequired = true;
        providerNeedsCvv = true;
        payInsuranceNow = false;
        addressRequired = true;
        paymentRequiredResourceId = R.string.whisky_pay_later_filler;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState, this);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_STATE, savedState);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final SavedState savedState = ((Bundle) state).getParcelable(KEY_SAVED_STATE);
            Parcelable superState = savedState.getSuperState();
            if (superState instanceof Bundle) {
                ((Bundle) superState).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(superState);
            isInitialized = savedState.isInitialized;
            paymentRequired = savedState.paymentRequired;
            paymentCardRequired = savedState.paymentCardRequired;
            payInsuranceNow = savedState.payInsuranceNow;
            providerNeedsCvv = savedState.providerNeedsCvv;
            addressRequired = savedState.addressRequired;
            paymentRequiredResourceId = savedState.paymentRequiredResourceId;
            paymentMessageText = savedState.paymentMessageText;
            manualCardBrandId = savedState.manualCardBrandId;
            savedCreditCards = savedState.savedCreditCards;
            validCreditCardBrands = savedState.validCreditCardBrands;
            whiskyCountries = savedState.whiskyCountries;
            validationInfo = savedState.validationInfo;
            // Null lists are replaced by empty ones because getAcceptedSavedCards and updateUi
            // iterate or size them.
            if (savedCreditCards == null) {
                savedCreditCards = new ArrayList<>();
            }
            if (validCreditCardBrands == null) {
                validCreditCardBrands = new ArrayList<>();
            }

            // The CVV is written to the parcel as null, so after a real parcel round trip this
            // restores null and the user re-enters it.
            cvv = savedState.cvv;
            // The adapter must exist before updateUi runs, since updateUi calls
            // cardsAdapter.setNeedsCvv. The saved index is reapplied here and again in
            // configureSavedCardSelection.
            createCardsAdapterIfNeeded(getAcceptedSavedCards(savedCreditCards), savedState.selectedCardIndex, cvv);

            // Manual entry is restored before updateUi so updateUi sees the manual form visible
            // and keeps the card list and add-card row hidden.
            if (savedState.doingManualEntry) {
                showOnlyManualEntry();
            }

            // configureSavedCardSelection walks whiskyCountries, which initialize supplies, so the
            // selection and UI are rebuilt only for a form that was initialized before saving.
            if (isInitialized) {
                configureSavedCardSelection(savedState.selectedCardIndex);
                updateUi();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs on compositeDisposable, which holds the adapter and add-card subscriptions, before
        // the superclass detach.
        compositeDisposable.a();
        super.onDetachedFromWindow();
    }

    /**
     * The first call builds the adapter and subscribes to its CVV changes, card selections and
     * edit clicks, so those subscriptions are made exactly once per adapter. Later calls reuse it:
     * the CVV is pushed in, and the card list is replaced when cards is non-null, else only the
     * selection moves.
     */
    private void createCardsAdapterIfNeeded(List<SavedCardPaymentMethod> cards, int selectedCardIndex,
                                            String cvv) {
        if (cardsAdapter == null) {
            cardsAdapter = new SavedCardsAdapter(cards, selectedCardIndex, providerNeedsCvv, cvv);
            cardsList.setAdapter(cardsAdapter);
            addSubscription(cardsAdapter.getCvvChanges()
                    .a(newCvv -> this.cvv = newCvv, ErrorHandlers.logExceptions()));
            addSubscription(cardsAdapter.getCardSelections()
                    .a(selectedMethod -> savedCardSelected(), ErrorHandlers.logExceptions()));
            addSubscription(cardsAdapter.getPaymentEditClicks()
                    .a(this::editCard, ErrorHandlers.logExceptions()));

        } else {
            cardsAdapter.setCvv(cvv);
            if (cards != null) {
                cardsAdapter.setCards(cards, selectedCardIndex);
            } else {
                cardsAdapter.setSelectedItemPosition(selectedCardIndex);
            }
        }
    }

    @Override
    public Parcelable onSaveDialogExtraState() {
        Bundle extraState = new Bundle();
        extraState.putParcelable(KEY_MANUAL_ENTRY_FORM, manualCardEntryForm.onSaveInstanceState());
        extraState.putParcelable(KEY_MANUAL_ENTRY_FORM_EXTRAS, manualCardEntryForm.onSaveDialogExtraState());
        return extraState;
    }

    @Override
    public void onRestoreDialogExtraState(Parcelable extraState) {
        if (extraState instanceof Bundle) {
            Bundle extraBundle = (Bundle) extraState;
            manualCardEntryForm.onRestoreInstanceState(extraBundle.getParcelable(KEY_MANUAL_ENTRY_FORM));
            manualCardEntryForm.onRestoreDialogExtraState(extraBundle.getParcelable(KEY_MANUAL_ENTRY_FORM_EXTRAS));
            updateUi();
        }
    }


    @Override
    public boolean haveFieldsChanged(Bundle bundle) {
        SavedState restoredState = bundle.getParcelable(KEY_SAVED_STATE);
        Parcelable newState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(newState, this);
        // A missing saved state skips this check instead of counting as a change.
        if (restoredState != null && !restoredState.equals(savedState)) {
            return true;
        }
        Bundle restoredExtraState = bundle.getParcelable("BaseWhiskyEditDialog.KEY_DIALOG_EXTRAINFO");
        ManualCardEntryForm.SavedState manualRestoredState = restoredExtraState.getParcelable(KEY_MANUAL_ENTRY_FORM);
        ManualCardEntryForm.SavedState manualNewState = (ManualCardEntryForm.SavedState) manualCardEntryForm.onSaveInstanceState();
        if (!manualRestoredState.equals(manualNewState)) {
            return true;
        }
        if (!manualCardEntryForm.equalsExtraState((Bundle) restoredExtraState.getParcelable(KEY_MANUAL_ENTRY_FORM_EXTRAS),
                (Bundle) manualCardEntryForm.onSaveDialogExtraState())) {
            return true;
        }
        return false;
    }

    /**
     * Entry point after a fetch: stores cards, brands, countries and validation rules, then
     * selects a default card (index -1) and refreshes the UI. Those two calls must follow the
     * field assignments because both read them.
     */
    public void initialize(WhiskyFetchResponse whiskyFetchResponse,
                           List<WhiskyCountry> whiskyCountries,
                           boolean providerNeedsCvv,
                           WhiskyValidationInfo validationInfo) {
        isInitialized = true;
        savedCreditCards = whiskyFetchResponse.getSavedCreditCards();
        validCreditCardBrands = whiskyFetchResponse.getValidCreditCardBrands();
        this.providerNeedsCvv = providerNeedsCvv;
        this.whiskyCountries = whiskyCountries;
        this.validationInfo = validationInfo;
        configureSavedCardSelection(-1);
        updateUi();
    }

    public void allowSavingNewCards() {
        manualCardEntryForm.allowSavingNewCards(true);
    }

    /**
     * Passing -1 makes configureSavedCardSelection choose the default card instead of keeping an
     * index.
     */
    public void setSavedCreditCards(List<WhiskyCreditCard> savedCreditCards) {
        setSavedCreditCards(savedCreditCards, -1);
    }

    /**
     * For a signed-in user with at least one accepted card, the card list is shown and the manual
     * form hidden before the selection is rebuilt. Signed-out users keep whatever visibility they
     * had.
     */
    public void setSavedCreditCards(List<WhiskyCreditCard> savedCreditCards, int selectedIndex) {
        this.savedCreditCards = savedCreditCards;

        User user = org.koin.d.a_2.a(UserAccountManager.class).getCurrentUser();
        if (user != null && user.isSignedIn()) {
            showSavedCardsifAny();
        }

        configureSavedCardSelection(selectedIndex);
        updateUi();
    }

    public void setNeedsCvv(boolean needsCvv) {
        this.providerNeedsCvv = needsCvv;
        updateUi();
    }

    /**
     * Returns null both when no manual card is active and when the save succeeded; only a failed
     * response yields its error. On success the saved-card list is rebuilt around the new or
     * edited card, selected, and passed to cardUpdatedSubject.
     */
    public WhiskyPciResponse.PciErrorMessage updateNewCardPciIdAfterSave(WhiskyPciResponse pciResponse) {
        if (!isManualCard()) {
            return null;
        }
        if (pciResponse.isSuccess()) {
            List<WhiskyCreditCard> cards = new ArrayList<>();
            PaymentMethod selectedPaymentMethod = getSelectedPaymentMethod();
            int selectedCardPositiion = 0;
            WhiskyCreditCard newCard = null;
            // Editing: each saved card is copied, and the one whose PCI id matches the response is
            // merged with the manual form's values, keeping the list order. The new selection is
            // that card's position among accepted cards, or -1 (default choice) when its brand is
            // not accepted.
            if (manualCardEntryForm.isEditedCard()) {
                for (WhiskyCreditCard originalCard : savedCreditCards) {
                    if (StringUtils.eq(pciResponse.getPciId(), originalCard.getCreditCardPciId())) {
                        ManualPaymentMethod manualPaymentMethod = (ManualPaymentMethod) selectedPaymentMethod;
                        newCard = new WhiskyCreditCard(originalCard, manualPaymentMethod);
                        cards.add(newCard);
                    } else {
                        WhiskyCreditCard pushCard = new WhiskyCreditCard(originalCard, originalCard.isPreferred());
                        cards.add(pushCard);
                    }
                }
                selectedCardPositiion = -1;
                List<SavedCardPaymentMethod> acceptedSavedCards = getAcceptedSavedCards(cards);
                for (int i = 0; i < acceptedSavedCards.size(); i++) {
                    WhiskyCreditCard card = acceptedSavedCards.get(i).getWhiskyCard();
                    if (StringUtils.eq(pciResponse.getPciId(), card.getCreditCardPciId())) {
                        selectedCardPositiion = i;
                        break;
                    }
                }
            } else {
                newCard = new WhiskyCreditCard(selectedPaymentMethod, pciResponse.getPciId());
                cards.add(newCard);
                for (WhiskyCreditCard savedCard : savedCreditCards) {
                    if (!StringUtils.eq(savedCard.getCreditCardPciId(), pciResponse.getPciId())) {
                        cards.add(savedCard);
                    }
                }
            }
            setSavedCreditCards(cards, selectedCardPositiion);
            // Carries the entered CVV over to the saved-card row, since the form switches from
            // manual entry to the card list.
            setCvv(selectedPaymentMethod.getCreditCardCvv());
            cardUpdatedSubject.onNext(newCard);
        } else {
            return pciResponse.getError();
        }

        return null;
    }

    /**
     * Rebuilds every card with the preferred flag set only where the PCI id matches, so at most
     * the matching cards become preferred and all others are cleared. The -1 selection then lands
     * on the preferred unexpired card.
     */
    public void updatePreferredCard(String preferredPciId) {
        List<WhiskyCreditCard> cards = new ArrayList<>();
        for (WhiskyCreditCard originalCard : savedCreditCards) {
            cards.add(new WhiskyCreditCard(originalCard, StringUtils.eq(preferredPciId, originalCard.getCreditCardPciId())));
        }
        setSavedCreditCards(cards);
    }

    /**
     * selectedCardIndex indexes the accepted-brand list. Example with accepted cards [A preferred
     * but expired, B, C preferred]: the loop passes A and B and stops after C with i = 3, so index
     * 2 is chosen. With [A expired, B valid] and no preferred card, index 1. With all expired,
     * index 0. With no cards it stays -1.
     */
    private void configureSavedCardSelection(int selectedCardIndex) {
        List<SavedCardPaymentMethod> acceptedSavedCards = getAcceptedSavedCards(savedCreditCards);
        if (selectedCardIndex == -1) {
            // select the preferred unexpired card, else the first unexpired card, else the first card
            boolean selectPreferred = true;
            int i = 0;
            while (selectPreferred && i < acceptedSavedCards.size()) {
                SavedCardPaymentMethod scard = acceptedSavedCards.get(i++);
                selectPreferred = !(scard.isPreferred() && !scard.isExpired());
            }
            if (!selectPreferred) {
                selectedCardIndex = i - 1;
            } else if (!acceptedSavedCards.isEmpty()) {
                selectedCardIndex = 0;
                for (int j = 0; j < acceptedSavedCards.size(); j++) {
                    SavedCardPaymentMethod scard = acceptedSavedCards.get(j);
                    if (!scard.isExpired()) {
                        selectedCardIndex = j;
                        break;
                    }
                }
            }
        }
        // An index past the end, for example 5 with three accepted cards, falls back to -1 (no
        // selection) rather than failing in the get below.
        if (selectedCardIndex >= 0 && selectedCardIndex > acceptedSavedCards.size() - 1) {
            selectedCardIndex = -1;
        }
        // The country spinner starts at the helper's default and moves to the country whose code
        // matches the selected card's billing country, so the address fields open on the card's
        // country.
        int countryIndex = WhiskyFormHelper.getDefaultCountryIndex(whiskyCountries);
        if (selectedCardIndex > -1) {
            PaymentMethod paymentMethod = acceptedSavedCards.get(selectedCardIndex);
            for (int i = 0; i < whiskyCountries.size(); i++) {
                if (StringUtils.eq(paymentMethod.getBillingCountryCode(), whiskyCountries.get(i).getCciso2())) {
                    countryIndex = i;
                    break;
                }
            }
        }
        manualCardEntryForm.setUpCountrySpinner(whiskyCountries, countryIndex);
        manualCardEntryForm.setAcceptedPaymentMethods(!CollectionUtils.isEmpty(validCreditCardBrands) ? validCreditCardBrands : WhiskyFetchResponse.ALLIANZ_VALID_CARDS);
        createCardsAdapterIfNeeded(
                acceptedSavedCards,
                selectedCardIndex,
                cvv);
        // Refreshes the list even when the adapter was just created or setCards already ran.
        cardsAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only cards whose type maps to an accepted brand, in their original order, so positions
     * in the result differ from positions in the input when cards are dropped. The input must not
     * be null.
     */
    private List<SavedCardPaymentMethod> getAcceptedSavedCards(List<WhiskyCreditCard> in) {
        List<SavedCardPaymentMethod> out = new ArrayList<>();
        for (WhiskyCreditCard card : in) {
            if (isCreditCardBrandAccepted(CardBrand.fromBrandId(card.getCreditCardType()))) {
                out.add(new SavedCardPaymentMethod(card));
            }
        }
        return out;
    }

    /**
     * Stores the flags without touching the views; call determineIfPaymentRequired or updateUi
     * afterwards to show the change. For example, card false and other true gives paymentRequired
     * true but no card needed, so validation skips the card checks.
     */
    public void setPaymentRequirements(boolean paymentCardRequired, boolean otherPaymentRequirements, boolean payInsuranceNow, boolean addressRequired) {
        this.paymentRequired = paymentCardRequired || otherPaymentRequirements;
        this.paymentCardRequired = paymentCardRequired;
        this.payInsuranceNow = payInsuranceNow;
        this.addressRequired = addressRequired;
    }

    public void determineIfPaymentRequired(boolean paymentCardRequired, boolean otherPaymentRequirements, boolean payInsuranceNow, boolean addressRequired) {
        setPaymentRequirements(paymentCardRequired, otherPaymentRequirements, payInsuranceNow, addressRequired);
        updateUi();
    }

    /**
     * Sets the label at once and stores both values so updateUi can reapply them; a null message
     * leaves the previously shown message text unchanged.
     */
    public void setPaymentRequirementsText(int resourceId, String paymentMessageText) {
        this.paymentRequiredResourceId = resourceId;
        this.paymentMessageText = paymentMessageText;

        paymentRequirementsText.setText(resourceId);
        if (this.paymentMessageText != null) {
            paymentRequirementsMessage.setText(StringUtils.fromHtml(this.paymentMessageText));
        }
    }

    public boolean isCreditCardRequired() {
        return paymentCardRequired;
    }

    /**
     * Only a changing drawable records the brand id, so getManualCardBrandId returns the last
     * brand for which that happened.
     */
    public void updatePaymentBrandDrawable(CardBrand brand, boolean changeDrawable) {
        if (changeDrawable) {
            manualCardBrandId = brand.getBrandId();
        }
        manualCardEntryForm.updateBrandDrawable(brand, changeDrawable);
    }

    public void showBrandLoadingIndicator() {
        manualCardEntryForm.showLoadingIndicator();
    }

    public void hideBrandLoadingIndicator(boolean detected) {
        manualCardEntryForm.hideLoadingIndicator(detected);
    }

    public String getManualCardNumber() {
        // Spaces are removed, so "4111 1111 1111" yields a 12-digit string.
        return manualCardEntryForm.getCardNumber().replaceAll(" ", "");
    }

    public CheckedEditText getManualCardNumberView() {
        return manualCardEntryForm.getManualCardNumberView();
    }

    public String getManualCardBrandId() {
        return manualCardBrandId;
    }

    /**
     * Loads the card into the manual form and shows only that form, which makes
     * getSelectedPaymentMethod return a manual method from now on.
     */
    public void editCard(WhiskyCreditCard savedCard) {
        manualCardEntryForm.editCard(savedCard);
        showOnlyManualEntry();
    }

    /**
     * True only for manual entry with at least 12 digits, and either no brand known yet or the
     * number field focused. For example, 12 digits with a known brand and the field unfocused
     * returns false.
     */
    public boolean needToGetCardType(CardBrand cardBrand) {
        return getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.MANUALLY_ENTERED &&
                (cardBrand == null || isCardNumberFocused()) &&
                getManualCardNumber().length() >= 12;
    }

    /**
     * With no saved cards and a card required, only the manual form shows. Otherwise the cardless
     * layout shows when no card is needed, and the list shows only when a card is needed, accepted
     * cards exist and the manual form is hidden. The CVV, address and validation settings are then
     * pushed to both inputs, so cardsAdapter must already exist.
     */
    private void updateUi() {
        if ((savedCreditCards == null || savedCreditCards.isEmpty()) && paymentCardRequired) {
            showOnlyManualEntry();
        } else {
            cardlessLayout.setVisibility(paymentCardRequired ? GONE : VISIBLE);
            boolean manualEntryShowing = manualCardEntryForm.getVisibility() == VISIBLE;
            cardsList.setVisibility(paymentCardRequired &&
                    !getAcceptedSavedCards(savedCreditCards).isEmpty() &&
                    !manualEntryShowing ? VISIBLE : GONE);
            addCardLayout.setVisibility(paymentCardRequired && !manualEntryShowing ? VISIBLE : GONE);
        }
        boolean needsCvv = isCvvRequired();
        cardsAdapter.setNeedsCvv(needsCvv);
        manualCardEntryForm.setNeedsCvv(needsCvv);
        manualCardEntryForm.setNeedsAddress(addressRequired);
        manualCardEntryForm.setValidationInfo(validationInfo);

        paymentRequirementsText.setText(paymentRequiredResourceId);
        // The requirement label is hidden when insurance is paid now. The message is shown only
        // when payment is required and a text was set, and this method never hides it again.
        paymentRequirementsText.setVisibility(payInsuranceNow ? GONE : VISIBLE);
        if (paymentRequired && paymentMessageText != null) {
            paymentRequirementsMessage.setText(StringUtils.fromHtml(this.paymentMessageText));
            paymentRequirementsMessage.setVisibility(VISIBLE);
        }
    }

    /**
     * Gives back the shown requirement label only when no card is required; otherwise null.
     */
    public String getNoPaymentRequiredText() {
        String text = paymentRequirementsText.getText().toString();
        if (!paymentCardRequired && text != null) {
            return text;
        }
        return null;
    }

    /**
     * A CVV is asked for only when the provider needs one and a card is required at all.
     */
    public boolean isCvvRequired() {
        return providerNeedsCvv && paymentCardRequired;
    }

    @Override
    public void validate(boolean requester) throws WhiskyValidationException {
        if (paymentCardRequired) {
            PaymentMethod paymentMethod = getSelectedPaymentMethod();
            if (paymentMethod == null) {
                throw new WhiskyValidationException(cardsList, "No payment method selected");
            }
            switch (paymentMethod.getPaymentType()) {
                case SAVED_CARD:
                    if (paymentCardRequired && !cardsAdapter.validate()) {
                        throw new WhiskyValidationException(cardsList, "Invalid saved card CVV");
                    }
                    cvv = cardsAdapter.getCvv();
                    break;
                case MANUALLY_ENTERED:
                    if (paymentCardRequired) {
                        manualCardEntryForm.validate(requester);
                        cvv = manualCardEntryForm.getCvv();
                    }
                    break;
                default:
                    throw new IllegalStateException("Should not have payment type of " + paymentMethod.getPaymentType());
            }
        }
    }

    @Override
    public String getInvalidFields() {
        PaymentMethod paymentMethod = getSelectedPaymentMethod();
        if (paymentMethod == null) {
            Logger.debug(TAG, "No payment method selected");
            return null;
        }
        switch (paymentMethod.getPaymentType()) {
            case SAVED_CARD:
                return getSavedCardInvalidFields();
            case MANUALLY_ENTERED:
                return paymentCardRequired ? manualCardEntryForm.getInvalidFields() : null;
            default:
                return null;
        }
    }

    /**
     * When the adapter rejects the saved card, the result lists "CVV" as invalid if cvv is empty,
     * else as valid, formatted by the helper; otherwise null.
     */
    private String getSavedCardInvalidFields() {
        if (paymentCardRequired && !cardsAdapter.validate()) {
            List<String> validFields = new ArrayList<>();
            List<String> invalidFields = new ArrayList<>();
            if (StringUtils.isEmpty(cvv)) {
                invalidFields.add("CVV");
            } else {
                validFields.add("CVV");
            }
            return WhiskyFormHelper.invalidFieldListToString(invalidFields, validFields);
        }
        return null;
    }

    /**
     * With payment not required, returns the shared not-required method. When the manual form is
     * anything but GONE, returns a new manual method wrapping the form on every call. Otherwise
     * returns the adapter's selection with the current cvv pushed into it when it is a saved card.
     * That selection may be null.
     */
    public PaymentMethod getSelectedPaymentMethod() {
        if (paymentRequired) {
            if (manualCardEntryForm.getVisibility() == GONE) {
                PaymentMethod method = cardsAdapter.getSelectedPaymentMethod();
                if (method != null && method.getPaymentType() == PaymentMethod.PaymentType.SAVED_CARD) {
                    ((SavedCardPaymentMethod) method).setCvv(cvv);
                }
                return method;
            } else {
                return new ManualPaymentMethod("Manual", 0, manualCardEntryForm);
            }
        } else {
            return creditCardNotRequired;
        }
    }

    /**
     * Changes nothing when no saved card has an accepted brand, so a user without usable cards
     * stays on manual entry.
     */
    public void showSavedCardsifAny() {
        if (!getAcceptedSavedCards(savedCreditCards).isEmpty()) {
            manualCardEntryForm.setVisibility(GONE);
            cardsList.setVisibility(VISIBLE);
            addCardLayout.setVisibility(VISIBLE);
        }
    }

    private void showOnlyManualEntry() {
        manualCardEntryForm.setVisibility(VISIBLE);
        cardsList.setVisibility(GONE);
        addCardLayout.setVisibility(GONE);
    }

    /**
     * A manual card is saved when the form's option says so, a selected saved card counts as
     * saved, and the not-required method gives false.
     */
    public boolean shouldSaveCard() {
        if (getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.MANUALLY_ENTERED) {
            return manualCardEntryForm.shouldSaveCard();
        }
        return isSavedCard();
    }

    public boolean isSavedCard() {
        return getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.SAVED_CARD;
    }

    public boolean isManualCard() {
        return getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.MANUALLY_ENTERED;
    }

    /**
     * Only manual entry can set a new preferred card; a saved-card selection always gives false.
     */
    public boolean shouldSavePreferred() {
        return getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.MANUALLY_ENTERED && manualCardEntryForm.shouldSavePreferred();
    }

    public boolean isEditedCard() {
        return getSelectedPaymentMethod().getPaymentType() == PaymentMethod.PaymentType.MANUALLY_ENTERED && manualCardEntryForm.isEditedCard();
    }

    /**
     * Keeps the field and the adapter's CVV in step; needs cardsAdapter to exist.
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
        cardsAdapter.setCvv(cvv);
    }

    public boolean isCardNumberFocused() {
        return manualCardEntryForm.isCardNumberFocused();
    }

    /**
     * Checks the brand against the provider's list when one was given, else against the default
     * card list on WhiskyFetchResponse.
     */
    public boolean isCreditCardBrandAccepted(CardBrand cardBrand) {
        return !CollectionUtils.isEmpty(validCreditCardBrands) ?
                WhiskyFormHelper.isCardAccepted(validCreditCardBrands, cardBrand) :
                WhiskyFormHelper.isCardAccepted(WhiskyFetchResponse.ALLIANZ_VALID_CARDS, cardBrand);
    }

    public void setCityRegion(String city, String region) {
        manualCardEntryForm.setCityRegion(city, region);
    }

    public q<j<String, String>> getCountryZipChanges() {
        return manualCardEntryForm.getCountryZipChanges();
    }

    public q<CardBrand> getCardChanges() {
        return cardSelectedSubject.p();
    }

    public io.c.q<Boolean> getCreditCardNumberFocusChanges() {
        return manualCardEntryForm.getCreditCardNumberFocusChanges();
    }

    /**
     * Exposes the adapter's edit clicks, so this may be called only after the adapter exists. The
     * form already handles these clicks itself through editCard.
     */
    public q<WhiskyCreditCard> getCreditCardEditClicks() {
        return cardsAdapter.getPaymentEditClicks();
    }

    /**
     * Emits the card produced by each successful updateNewCardPciIdAfterSave call.
     */
    public q<WhiskyCreditCard> getCardSavedUpdate() {
        return cardUpdatedSubject;
    }

    public void setDefaultTravelerName(String travelerName) {
        manualCardEntryForm.setDefaultTravelerName(travelerName);
    }

    /**
     * Reads from the current selection, so with manual entry it comes from a freshly built manual
     * method.
     */
    public String getPreferredPciID() {
        return getSelectedPaymentMethod().getCreditCardPciId();
    }

    /**
     * Called for each adapter selection; maps the selected method's card type to a brand and
     * passes it to cardSelectedSubject for getCardChanges listeners.
     */
    private void savedCardSelected() {
        CardBrand cardBrand = CardBrand.fromBrandId(getSelectedPaymentMethod().getCreditCardType());
        cardSelectedSubject.onNext(cardBrand);
    }

    /**
     * Switches to manual entry and focuses the name field; the field must exist inside the manual
     * form's layout, since the lookup result is used without a check.
     */
    private void manualEntrySelected() {
        showOnlyManualEntry();
        CheckedEditText cardNameEditText = (CheckedEditText) manualCardEntryForm.findViewById(R.id.manualCardName);
        cardNameEditText.getEditText().requestFocus();
    }

    /**
     * Every subscription made by this form goes through here so the detach step can reach them
     * all.
     */
    protected void addSubscription(io.c.b.b_2 sub) {
        compositeDisposable.a(sub);
    }

    /**
     * Snapshot of the form's fields for instance state. The Parcel constructor reads values in
     * exactly the order writeToParcel writes them, so adding or moving a field requires changing
     * both together.
     */
    public static class SavedState extends BaseWhiskySavedState {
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

        private final boolean isInitialized;
        private final List<WhiskyCreditCard> savedCreditCards;
        private final List<String> validCreditCardBrands;
        private final List<WhiskyCountry> whiskyCountries;
        private final WhiskyValidationInfo validationInfo;
        private final boolean paymentRequired;
        private final boolean paymentCardRequired;
        private final boolean payInsuranceNow;
        private final boolean providerNeedsCvv;
        private final boolean addressRequired;
        private final int paymentRequiredResourceId;
        private final String paymentMessageText;
        private final String manualCardBrandId;
        private final int selectedCardIndex;
        private final String cvv;
        private final boolean doingManualEntry;

        /**
         * Copies the live form's fields. The selected index is -1 when no adapter exists yet, and
         * manual entry is recorded from the manual form's visibility.
         */
        protected SavedState(Parcelable parcel, WhiskyPaymentForm paymentForm) {
            super(parcel);
            this.isInitialized = paymentForm.isInitialized;
            this.savedCreditCards = paymentForm.savedCreditCards;
            this.validCreditCardBrands = paymentForm.validCreditCardBrands;
            this.whiskyCountries = paymentForm.whiskyCountries;
            this.validationInfo = paymentForm.validationInfo;
            this.paymentRequired = paymentForm.paymentRequired;
            this.paymentCardRequired = paymentForm.paymentCardRequired;
            this.payInsuranceNow = paymentForm.payInsuranceNow;
            this.providerNeedsCvv = paymentForm.providerNeedsCvv;
            this.addressRequired = paymentForm.addressRequired;
            this.paymentRequiredResourceId = paymentForm.paymentRequiredResourceId;
            this.paymentMessageText = paymentForm.paymentMessageText;
            this.manualCardBrandId = paymentForm.manualCardBrandId;
            this.selectedCardIndex = paymentForm.cardsAdapter == null ? -1 : paymentForm.cardsAdapter.getSelectedItemPosition();
            this.cvv = paymentForm.cvv;
            this.doingManualEntry = paymentForm.manualCardEntryForm.getVisibility() == VISIBLE;
        }

        /**
         * Mirrors writeToParcel field by field. cvv reads back as whatever was written in its
         * place.
         */
        protected SavedState(Parcel source) {
            super(source);
            this.isInitialized = ParcelUtils.readBoolean(source);
            this.savedCreditCards = source.createTypedArrayList(WhiskyCreditCard.CREATOR);
            this.validCreditCardBrands = source.createStringArrayList();
            this.whiskyCountries = source.createTypedArrayList(WhiskyCountry.CREATOR);
            this.validationInfo = ParcelUtils.readParcelable(source, WhiskyValidationInfo.CREATOR);
            this.paymentRequired = ParcelUtils.readBoolean(source);
            this.paymentCardRequired = ParcelUtils.readBoolean(source);
            this.payInsuranceNow = ParcelUtils.readBoolean(source);
            this.providerNeedsCvv = ParcelUtils.readBoolean(source);
            this.addressRequired = ParcelUtils.readBoolean(source);
            this.paymentRequiredResourceId = ParcelUtils.readInteger(source);
            this.paymentMessageText = source.readString();
            this.manualCardBrandId = source.readString();
            this.selectedCardIndex = ParcelUtils.readInteger(source);
            this.cvv = source.readString();
            this.doingManualEntry = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData before size: " + dest.dataSize());
            }
            ParcelUtils.writeBoolean(dest, this.isInitialized);
            dest.writeTypedList(this.savedCreditCards);
            dest.writeStringList(this.validCreditCardBrands);
            dest.writeTypedList(whiskyCountries);
            ParcelUtils.writeParcelable(dest, validationInfo, flags);
            ParcelUtils.writeBoolean(dest, this.paymentRequired);
            ParcelUtils.writeBoolean(dest, this.paymentCardRequired);
            ParcelUtils.writeBoolean(dest, this.payInsuranceNow);
            ParcelUtils.writeBoolean(dest, this.providerNeedsCvv);
            ParcelUtils.writeBoolean(dest, this.addressRequired);
            ParcelUtils.writeInteger(dest, this.paymentRequiredResourceId);
            dest.writeString(this.paymentMessageText);
            dest.writeString(this.manualCardBrandId);
            ParcelUtils.writeInteger(dest, this.selectedCardIndex);
            // The CVV stays out of the parcel, which the system may write to disk; it reads back
            // as null.
            dest.writeString(null);
            ParcelUtils.writeBoolean(dest, this.doingManualEntry);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData after size: " + dest.dataSize());
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null) {
                return false;
            }
            SavedState other = (SavedState) o;
            return selectedCardIndex == other.selectedCardIndex &&
                    StringUtils.eq(cvv, other.cvv) &&
                    doingManualEntry == other.doingManualEntry;
        }

        @Override
        public int hashCode() {
            int hash = whiskyCountries.hashCode();
            hash = HashUtils.updateHash(hash, savedCreditCards);
            hash = HashUtils.updateHash(hash, validCreditCardBrands);
            hash = HashUtils.updateHash(hash, paymentRequired);
            hash = HashUtils.updateHash(hash, paymentCardRequired);
            hash = HashUtils.updateHash(hash, payInsuranceNow);
            hash = HashUtils.updateHash(hash, providerNeedsCvv);
            hash = HashUtils.updateHash(hash, addressRequired);
            hash = HashUtils.updateHash(hash, paymentRequiredResourceId);
            hash = HashUtils.updateHash(hash, paymentMessageText);
            hash = HashUtils.updateHash(hash, manualCardBrandId);
            hash = HashUtils.updateHash(hash, selectedCardIndex);
            hash = HashUtils.updateHash(hash, cvv);
            hash = HashUtils.updateHash(hash, doingManualEntry);
            return hash;
        }
    }

    /**
     * Gives the nested SavedState the outer class's log tag for its debug size messages.
     */
    static String getLogTag() {
        return TAG;
    }
}
