/*
 * Shows a flight booking's price breakdown as a vertical list of price lines followed by a total,
 * filled from one of three kinds of server response. Each initialize overload copies the prices
 * and labels it needs into fields and then calls updatePricesAndLabels. That method first fills
 * the per-item lines and then computes and formats the total. The insurance and card-fee setters
 * change a field and redraw the same way. Amounts are shown in the user's currency when a price
 * carries one, and a second total in the booking currency appears when the two currencies differ.
 * SavedState parcels all of the price and label fields so the view can redraw after it is
 * recreated.
 */
package com.pelratra.android.whisky.flight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.settings.DebugSettings;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.CardBrand;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceOrderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceProduct;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.WhiskyPriceLine;
import com.pelratra.android.whisky.flight.model.api.FlightInfo;
import com.pelratra.android.whisky.flight.model.api.FlightOrderInfo;
import com.pelratra.android.whisky.flight.model.api.FlightPriceInfo;
import com.pelratra.android.whisky.flight.model.api.FlightWhiskyFetchResponse;
import com.pelratra.android.whisky.flight.model.api.seatmap.WhiskySeatSelectionResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlightPriceSummary extends LinearLayout {

    /**
     * Named values for the hideAdditionalBaggageFeesLabel argument of the fetch and booking
     * initialize overloads: true makes configureTotalPrice hide the additional baggage fees note,
     * and false shows it.
     */
    public static final boolean HIDE_ADDITIONAL_BAGGAGE_FEES = true;
    public static final boolean SHOW_ADDITIONAL_BAGGAGE_FEES = false;

    /**
     * Used only by the debug-build parcel size logging in SavedState.writeToParcel.
     */
    private static final String TAG = FlightPriceSummary.class.getName();

    private TextView titleLabel;
    private WhiskyPriceLine baseFarePrice;
    private WhiskyPriceLine taxesAndSurchargesPrice;
    private WhiskyPriceLine otherBookingTaxesView;
    private WhiskyPriceLine serviceTotalFeeView;
    private WhiskyPriceLine seatsFeeView;
    private WhiskyPriceLine paymentFeeView;
    private WhiskyPriceLine refundableFeesView;
    private WhiskyPriceLine insuranceFeeView;

    private TextView totalAmountLabel;
    private View totalAmountInBookingCurrencyLayout;
    private TextView currencyChangeMsgLabel;
    private TextView totalAmountInBookingCurrencyLabel;
    private TextView additionalBaggageFeesLabel;

    private String airlineName;
    /**
     * Combined total in booking currency without line items; it drives both currency checks, is
     * the total shown when insurance is not selected, and is what getTotalPrice returns.
     */
    private WhiskyPrice bookingPrice;
    /**
     * Combined total that configureTotalPrice uses in place of bookingPrice while
     * hasInsuranceSelected is true.
     */
    private WhiskyPrice bookingPriceWithLineItems;
    /**
     * Base fare and taxes breakdown that feeds the first two lines and the rebuilt user-currency
     * total; setCreditCardFee treats a null value as "not initialized yet".
     */
    private WhiskyPrice farePrice;
    /**
     * Only its formatPriceExact is used, to format the final user-currency total; none of its own
     * amounts are read.
     */
    private WhiskyPrice userPrice;
    private WhiskyPrice otherBookingTaxes;
    private WhiskyPrice seatsFee;
    private WhiskyPrice serviceTotalFee;
    private String serviceTotalFeeLabel;
    /**
     * Set by the fetch and booking overloads; onRestoreInstanceState redraws only when this is
     * above zero.
     */
    private int numberOfTravelers;
    private boolean hasInsuranceSelected;
    /**
     * Card fee in booking currency, added to the booking-currency totals; only setCreditCardFee
     * sets it.
     */
    private WhiskyPrice paymentFee;
    /**
     * Card fee in user currency, shown as its own line and added to the user-currency total.
     */
    private WhiskyPrice paymentFeeInUserCurrency;
    /**
     * Offered insurance from a fetch response; when both this and travelInsuranceOrderInfo are
     * set, this one supplies the price and the company name.
     */
    private WhiskyTravelInsuranceProduct travelInsurance;
    /**
     * Insurance already attached to a placed order; when present, the booking overload marks
     * insurance as selected.
     */
    private WhiskyTravelInsuranceOrderInfo travelInsuranceOrderInfo;
    private String baseFareLabel;
    private boolean hideAdditionalBaggageFeesLabel;
    private WhiskyPrice refundableFees;
    private String refundableFeesUrl;

    public FlightPriceSummary(Context context) {
        super(context);
        init();
    }

    public FlightPriceSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FlightPriceSummary(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * LinearLayout and the findViewById lookups below resolve inside it; every constructor runs
     * this before any price can be set.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.flight_price_summary, this, true);

        titleLabel = (TextView) findViewById(R.id.whisky_header_title);
        baseFarePrice = (WhiskyPriceLine) findViewById(R.id.whisky_price_base_fare);
        taxesAndSurchargesPrice = (WhiskyPriceLine) findViewById(R.id.whisky_price_taxes);
        otherBookingTaxesView = (WhiskyPriceLine) findViewById(R.id.whisky_price_other_booking);
        serviceTotalFeeView = (WhiskyPriceLine) findViewById(R.id.whisky_price_service_fee);
        seatsFeeView = (WhiskyPriceLine) findViewById(R.id.whisky_price_seats_fee);
        paymentFeeView = (WhiskyPriceLine) findViewById(R.id.whisky_price_payment_fee);
        refundableFeesView = (WhiskyPriceLine) findViewById(R.id.whisky_refundable_fees);
        insuranceFeeView = (WhiskyPriceLine) findViewById(R.id.whisky_price_insurance_fee);

        totalAmountLabel = (TextView) findViewById(R.id.whisky_price_total_amount);
        totalAmountInBookingCurrencyLayout = findViewById(R.id.totalAmountInBookingCurrencyLayout);
        currencyChangeMsgLabel = (TextView) findViewById(R.id.currencyChangeMsg);
        totalAmountInBookingCurrencyLabel = (TextView) findViewById(R.id.total_amount_in_booking_currency);
        additionalBaggageFeesLabel = (TextView) findViewById(R.id.additional_baggage_fees);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Android saves a view's state only when the view has an id; the superclass state is
        // wrapped so onRestoreInstanceState can hand it back unchanged.
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that SavedState did not produce goes straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            travelInsurance = savedState.travelInsurance;
            travelInsuranceOrderInfo = savedState.travelInsuranceOrderInfo;
            airlineName = savedState.airlineName;
            numberOfTravelers = savedState.numberOfTravelers;
            bookingPrice = savedState.bookingPrice;
            bookingPriceWithLineItems = savedState.bookingPriceWithLineItems;
            farePrice = savedState.farePrice;
            userPrice = savedState.userPrice;
            otherBookingTaxes = savedState.otherBookingTaxes;
            seatsFee = savedState.seatsFee;
            serviceTotalFee = savedState.serviceTotalFee;
            serviceTotalFeeLabel = savedState.serviceTotalFeeLabel;
            hasInsuranceSelected = savedState.hasInsuranceSelected;
            paymentFee = savedState.paymentFee;
            paymentFeeInUserCurrency = savedState.paymentFeeInUsersCurrency;
            baseFareLabel = savedState.baseFareLabel;
            hideAdditionalBaggageFeesLabel = savedState.hideAdditionalBaggageFeesLabel;
            refundableFees = savedState.refundableFees;
            refundableFeesUrl = savedState.refundableFeesUrl;
            // Redraws only when a traveler count above zero was saved; a summary that never
            // received one keeps the widget contents it was inflated with.
            if (numberOfTravelers > 0) {
                updatePricesAndLabels();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Fills the fields from a flight fetch response and redraws. Insurance here is the offered
     * product, and hasInsuranceSelected is left as it is, to be changed through
     * setHasInsuranceSelected. The base fare label is built from the response's passenger-type
     * count map, and the card fee fields are not touched.
     */
    public void initialize(FlightWhiskyFetchResponse response, String airlineName, boolean hideAdditionalBaggageFeesLabel) {
        numberOfTravelers = response.getNumberOfTravelers();

        FlightInfo flightInfo = response.getFlightInfo();
        FlightPriceInfo priceInfo = flightInfo.getPriceInfo();

        // Both combined totals are stored so the shown total can switch between them when
        // insurance is toggled, without fetching again.
        this.bookingPrice = priceInfo.getCombinedTotalPrice();
        this.bookingPriceWithLineItems = priceInfo.getCombinedTotalPriceWithLineItems();
        this.farePrice = flightInfo.getFarePrice();
        this.userPrice = flightInfo.getTotalPriceInUserCurrency();
        this.otherBookingTaxes = priceInfo.getOtherBookingTaxes();
        this.serviceTotalFee = priceInfo.getServiceFee();
        this.seatsFee = priceInfo.getTotalSeatsCost();
        this.travelInsurance = response.getTravelInsuranceProduct();
        this.airlineName = airlineName;
        this.serviceTotalFeeLabel = priceInfo.getServiceFeeLabel();
        this.baseFareLabel = createBaseFareLabel(response.getPtcBreakdown());
        this.hideAdditionalBaggageFeesLabel = hideAdditionalBaggageFeesLabel;
        this.refundableFees = priceInfo.getRefundableFees();
        this.refundableFeesUrl = response.getTripInfo().getProviderInfo().getRefundableFeesUrl();

        updatePricesAndLabels();
    }

    /**
     * Fills the fields from a placed order. Unlike the fetch overload, it takes the traveler count
     * and fare price from the order's price info and builds the base fare label by counting the
     * order's travelers. Insurance counts as selected when the order carries insurance info.
     */
    public void initialize(WhiskyBookingResponse response, String airlineName, boolean hideAdditionalBaggageFeesLabel) {
        // The cast requires the placed order's info to be a FlightOrderInfo; any other type throws
        // ClassCastException.
        FlightOrderInfo orderInfo = (FlightOrderInfo) response.getPlacedOrder().getOrderInfo();
        FlightPriceInfo priceInfo = orderInfo.getPriceInfo();

        numberOfTravelers = priceInfo.getNumberOfTravelers();
        this.bookingPrice = priceInfo.getCombinedTotalPrice();
        this.bookingPriceWithLineItems = priceInfo.getCombinedTotalPriceWithLineItems();
        this.farePrice = priceInfo.getFarePrice();
        this.userPrice = response.getPlacedOrder().getTotalPriceInUserCurrency();
        this.otherBookingTaxes = priceInfo.getOtherBookingTaxes();
        this.serviceTotalFee = priceInfo.getServiceFee();
        this.seatsFee = priceInfo.getTotalSeatsCost();
        this.travelInsuranceOrderInfo = response.getPlacedOrder().getTravelInsuranceOrderInfo();
        this.airlineName = airlineName;
        this.serviceTotalFeeLabel = priceInfo.getServiceFeeLabel();
        this.baseFareLabel = createBaseFareLabel(response.getPlacedOrder().getTravelers());
        this.hideAdditionalBaggageFeesLabel = hideAdditionalBaggageFeesLabel;
        this.refundableFees = priceInfo.getRefundableFees();
        this.refundableFeesUrl = response.getPlacedOrder().getProviderInfo().getRefundableFeesUrl();

        // This only ever sets the flag to true; a null order info leaves whatever value the field
        // already held.
        if (travelInsuranceOrderInfo != null) {
            hasInsuranceSelected = true;
        }

        // The card type id selects a CardBrand, which finds its own fee in the order's
        // user-currency fee map. The booking-currency paymentFee is not set here, so the
        // booking-currency totals include no card fee unless setCreditCardFee has run.
        paymentFeeInUserCurrency = CardBrand.fromBrandId(response.getPlacedOrder().getPaymentInfo().getCardType())
                .findCardFeeInMap(priceInfo.getPaymentFeesInUserCurrency());

        updatePricesAndLabels();
    }

    /**
     * Refreshes only the two totals and the seat cost after a seat change. Every other field,
     * including farePrice, must already hold values from an earlier initialize, because the redraw
     * reads them.
     */
    public void initialize(WhiskySeatSelectionResponse response) {
        FlightPriceInfo priceInfo = response.getPriceInfo();

        this.bookingPrice = priceInfo.getCombinedTotalPrice();
        this.bookingPriceWithLineItems = priceInfo.getCombinedTotalPriceWithLineItems();
        this.seatsFee = priceInfo.getTotalSeatsCost();
        updatePricesAndLabels();
    }

    /**
     * Returns the total without line items and without any card fee, regardless of the insurance
     * selection that is shown.
     */
    public WhiskyPrice getTotalPrice() {
        return bookingPrice;
    }

    public WhiskyPrice getSeatsFee() {
        return seatsFee;
    }

    /**
     * Walks PassengerType in declaration order, so the phrases follow that order no matter how the
     * map is ordered, and types missing from the map are skipped. For example, counts of 2 for the
     * first type and 1 for the third give two plural phrases, joined by ", " inside the base fare
     * string.
     */
    private String createBaseFareLabel(Map<String, Integer> ptcBreakdown) {
        List<String> ptcStrings = new ArrayList<>();

        for (PassengerType type : PassengerType.values()) {
            Integer count = ptcBreakdown.get(type.getApiKey());
            if (count != null) {
                ptcStrings.add(createPtcLabel(count, type));
            }
        }

        return getResources().getString(R.string.FLIGHT_WHISKY_BASE_FARE, TextUtils.join(", ", ptcStrings));
    }

    /**
     * The count both selects the plural form and fills the string's number placeholder.
     */
    private String createPtcLabel(int count, PassengerType type) {
        return getResources().getQuantityString(type.getPluralsId(), count, count);
    }

    /**
     * Builds the same label as the map overload, but each type's count is tallied by matching
     * every traveler's getPtcCode against the type's API key. Types with no matching traveler are
     * left out, so three travelers sharing two codes give two phrases.
     */
    private String createBaseFareLabel(List<WhiskyTraveler> travelers) {
        List<String> ptcStrings = new ArrayList<>();

        for (PassengerType type : PassengerType.values()) {
            int count = 0;
            for (WhiskyTraveler traveler : travelers) {
                if (type.getApiKey().equals(traveler.getPtcCode())) {
                    count++;
                }
            }

            if (count > 0) {
                ptcStrings.add(createPtcLabel(count, type));
            }
        }

        return getResources().getString(R.string.FLIGHT_WHISKY_BASE_FARE, TextUtils.join(", ", ptcStrings));
    }

    /**
     * Redraws at once, so an initialize must have run first, because the redraw reads farePrice
     * and bookingPrice.
     */
    public void setHasInsuranceSelected(boolean hasInsuranceSelected) {
        this.hasInsuranceSelected = hasInsuranceSelected;
        updatePricesAndLabels();
    }

    /**
     * The two arguments feed different totals: paymentFee is added to the booking-currency totals,
     * and paymentFeeInUserCurrency is added to the user-currency total and shown as its own line.
     */
    public void setCreditCardFee(WhiskyPrice paymentFee, WhiskyPrice paymentFeeInUserCurrency) {
        this.paymentFee = paymentFee;
        this.paymentFeeInUserCurrency = paymentFeeInUserCurrency;

        // prices can only be shown once the summary has been initialized
        if (farePrice != null) {
            updatePricesAndLabels();
        }
    }

    public void hideTitle() {
        titleLabel.setVisibility(GONE);
    }

    /**
     * Single redraw path shared by every initialize overload, both setters and the state restore:
     * the item lines are filled first, then the total.
     */
    private void updatePricesAndLabels() {
        configureStandardPrices();
        configureTotalPrice();
    }

    private void configureStandardPrices() {
        // True only when the booking total has a user currency and Currencies.showCurrencyCode
        // accepts the pair; the same flag is passed to every price line as its statement-rounding
        // argument.
        final boolean supportsStatementRounding = shouldShowCurrency();
        // Named so the calls below read as allowReductions or !allowReductions; in
        // configureLineItem it decides whether a user-currency amount may be shown.
        final boolean allowReductions = true;

        // With neither user-currency amount present, the base line falls back to the booking
        // currency. In both branches the base amount comes first and the total stands in when the
        // base is null, so a fare with only a user-currency total of 250 shows 250 in the user
        // currency.
        if (farePrice.getBaseAmountInUserCurrency() == null && farePrice.getTotalAmountInUserCurrency() == null) {
            BigDecimal baseAmount = farePrice.getBaseAmount() != null ? farePrice.getBaseAmount() : farePrice.getTotalAmount();
            baseFarePrice.setValue(baseAmount, farePrice.getCurrency(), supportsStatementRounding);
        } else {
            BigDecimal baseAmountInUserCurrency = farePrice.getBaseAmountInUserCurrency() != null
                    ? farePrice.getBaseAmountInUserCurrency()
                    : farePrice.getTotalAmountInUserCurrency();
            baseFarePrice.setValue(baseAmountInUserCurrency, farePrice.getUserCurrency(), supportsStatementRounding);
        }
        baseFarePrice.setTitleLabel(baseFareLabel);

        // Whether the row appears depends on the booking-currency taxes, but the user-currency
        // figure is shown when one exists.
        if (PriceComparisons.isNonZero(farePrice.getTaxesFees())) {
            if (farePrice.getTaxesFeesInUserCurrency() != null) {
                taxesAndSurchargesPrice.setValue(farePrice.getTaxesFeesInUserCurrency(), farePrice.getUserCurrency(), supportsStatementRounding);
            } else {
                taxesAndSurchargesPrice.setValue(farePrice.getTaxesFees(), farePrice.getCurrency(), supportsStatementRounding);
            }
            taxesAndSurchargesPrice.setTitleLabel(getResources().getString(R.string.FLIGHT_WHISKY_OTHER_TAX_SURCHARGES));
            taxesAndSurchargesPrice.setVisibility(VISIBLE);
        } else {
            taxesAndSurchargesPrice.setVisibility(GONE);
        }

        // Each optional fee row appears only with a positive amount. The payment fee passes false,
        // so its row always shows the fee's own total in its own currency.
        configureLineItem(otherBookingTaxesView, otherBookingTaxes, getResources().getString(R.string.FLIGHT_WHISKY_AIRLINE_FEE, airlineName), supportsStatementRounding, allowReductions);
        configureLineItem(serviceTotalFeeView, serviceTotalFee, serviceTotalFeeLabel, supportsStatementRounding, allowReductions);
        configureLineItem(seatsFeeView, this.seatsFee, getResources().getString(R.string.FLIGHT_WHISKY_SEATS_FEE), supportsStatementRounding, allowReductions);
        configureLineItem(paymentFeeView, paymentFeeInUserCurrency, getResources().getString(R.string.FLIGHT_WHISKY_PAYMENT_FEE, airlineName), supportsStatementRounding,
                !allowReductions);
        configureLineItem(insuranceFeeView, getSelectedInsurancePrice(), getResources().getString(R.string.FLIGHT_WHISKY_INSURANCE_FEE_WITH_COMPANY, getInsuranceCompanyName()),
                supportsStatementRounding, allowReductions);
        // This replaces configureLineItem's visibility decision: a selected insurance row becomes
        // visible even when its price is zero and configureLineItem hid it.
        insuranceFeeView.setVisibility(hasInsuranceSelected ? VISIBLE : GONE);

        // Refundable fees are shown without statement rounding, preferring the user-currency
        // amount; when refundableFees is null, this row's visibility is left as it was.
        if (refundableFees != null) {
            refundableFeesView.setVisibility(VISIBLE);
            if (refundableFees.getTotalAmountInUserCurrency() != null) {
                refundableFeesView.setValue(refundableFees.getTotalAmountInUserCurrency(),
                        refundableFees.getUserCurrency(), false);
            } else {
                refundableFeesView.setValue(refundableFees.getTotalAmount(), refundableFees.getCurrency(), false);
            }
            refundableFeesView.setTitleLabel(getResources().getString(R.string.FLIGHT_WHISKY_REFUNDABLE_FEE));
            refundableFeesView.setInfoUrl(refundableFeesUrl);
        }
    }

    /**
     * Uses the offered product first, then the order's insurance; with neither, the company name
     * is empty.
     */
    private String getInsuranceCompanyName() {
        if (travelInsurance != null) {
            return travelInsurance.getCompanyDisplayName();
        }

        if (travelInsuranceOrderInfo != null) {
            return travelInsuranceOrderInfo.getCompanyDisplayName();
        }

        return "";
    }

    private boolean shouldShowCurrency() {
        return bookingPrice.getUserCurrency() != null &&
                Currencies.showCurrencyCode(bookingPrice.getCurrency(), bookingPrice.getUserCurrency());
    }

    /**
     * True when the booking currency differs from the user currency and a user currency exists;
     * this decides whether the secondary booking-currency total appears.
     */
    private boolean shouldShowBookingPrice() {
        return !bookingPrice.getCurrency().equals(bookingPrice.getUserCurrency()) && bookingPrice.getUserCurrency() != null;
    }

    /**
     * Sets the main total and, when the currencies differ, a second total in the booking currency.
     * The user-currency total is either the server's figure or a sum rebuilt from the rounded
     * parts, whichever WhiskyFormHelper picks.
     */
    private void configureTotalPrice() {
        final boolean supportsStatementRounding = shouldShowCurrency();

        // Selecting insurance switches to the total that includes line items, and that choice
        // feeds both the booking-currency and the user-currency figures below.
        WhiskyPrice price = hasInsuranceSelected ? bookingPriceWithLineItems : bookingPrice;
        // The secondary total is the chosen booking-currency total plus the booking-currency card
        // fee, shown with a message that names the booking currency code.
        if (shouldShowBookingPrice()) {
            BigDecimal totalPrice = price.getTotalAmount();
            if (paymentFee != null) {
                totalPrice = totalPrice.add(paymentFee.getTotalAmount());
            }
            totalAmountInBookingCurrencyLabel.setText(price.formatPriceExact(getContext(), totalPrice, supportsStatementRounding));
            currencyChangeMsgLabel.setText(getResources().getString(R.string.WHISKY_CURRENCY_CHANGE, bookingPrice.getCurrency().getCode()));
            totalAmountInBookingCurrencyLayout.setVisibility(VISIBLE);
        } else {
            totalAmountInBookingCurrencyLayout.setVisibility(GONE);
        }

        // Scale is the exact number of fraction digits of the user currency, or of the booking
        // currency when the total has no user currency; for example 2 for a currency shown in
        // cents.
        int scale = (price.getUserCurrency() != null ? price.getUserCurrency() : price.getCurrency())
                .getExactFractionalDigits(getContext());

        // With a server user-currency total, the label shows either that total or a sum rebuilt
        // from its parts; without one, the booking-currency branch below is used.
        BigDecimal userCurrencyTotal = price.getTotalAmountInUserCurrency();
        if (userCurrencyTotal != null) {
            // Each part is rounded up to scale before it is added: with scale 2, a base of 100.004
            // becomes 100.01 and taxes of 20.001 become 20.01, giving 120.02 where the unrounded
            // sum would be 120.005.
            BigDecimal calculatedUserCurrencyTotal = farePrice.getBaseAmountInUserCurrency().setScale(scale, BigDecimal.ROUND_UP);
            if (farePrice.getTaxesFeesInUserCurrency() != null) {
                calculatedUserCurrencyTotal = calculatedUserCurrencyTotal.add(farePrice.getTaxesFeesInUserCurrency().setScale(scale, BigDecimal.ROUND_UP));
            }
            if (seatsFee != null) {
                calculatedUserCurrencyTotal = calculatedUserCurrencyTotal.add(seatsFee.getTotalAmountInUserCurrency().setScale(scale, BigDecimal.ROUND_UP));
            }
            // The user-currency card fee joins both sums, so the two candidates stay comparable.
            if(paymentFeeInUserCurrency != null){
                userCurrencyTotal = userCurrencyTotal.add(paymentFeeInUserCurrency.getTotalAmount());
                calculatedUserCurrencyTotal = calculatedUserCurrencyTotal.add(paymentFeeInUserCurrency.getTotalAmount().setScale(scale, BigDecimal.ROUND_UP));
            }
            // Insurance is added only to the rebuilt sum; when insurance is selected,
            // userCurrencyTotal already comes from bookingPriceWithLineItems.
            WhiskyPrice selectedInsurancePrice = getSelectedInsurancePrice();
            if (selectedInsurancePrice != null) {
                calculatedUserCurrencyTotal = calculatedUserCurrencyTotal.add(selectedInsurancePrice.getTotalAmount().setScale(scale, BigDecimal.ROUND_UP));
            }

            // WhiskyFormHelper decides between the server total and the rebuilt one, and the
            // chosen figure is formatted through userPrice.
            if (WhiskyFormHelper.shouldUseCalculatedTotal(userCurrencyTotal, calculatedUserCurrencyTotal)) {
                userCurrencyTotal = calculatedUserCurrencyTotal;
            }

            totalAmountLabel.setText(userPrice.formatPriceExact(getContext(), userCurrencyTotal, supportsStatementRounding));
        } else {
            // With no user-currency total, the label shows the booking-currency total plus the
            // booking-currency card fee when one was set.
            BigDecimal totalAmount = price.getTotalAmount();
            if(paymentFee != null) {
                totalAmount = totalAmount.add(paymentFee.getTotalAmount());
            }
            totalAmountLabel.setText(price.formatPriceExact(getContext(), totalAmount, supportsStatementRounding));
        }

        // The baggage fees note follows only the flag passed to the fetch or booking overload, not
        // any price.
        additionalBaggageFeesLabel.setVisibility(hideAdditionalBaggageFeesLabel ? GONE : VISIBLE);
    }

    /**
     * Returns null when insurance is not selected; otherwise it returns the offer's user-currency
     * price, or the order's when there is no offer, so one of the two must be present while the
     * flag is true.
     */
    private WhiskyPrice getSelectedInsurancePrice() {
        if (hasInsuranceSelected) {
            return travelInsurance != null
                    ? travelInsurance.getTotalPriceInUserCurrency()
                    : travelInsuranceOrderInfo.getTotalAmountInUserCurrency();
        }
        return null;
    }

    /**
     * Shows or hides one fee row. Positivity is judged on the booking-currency getTotalAmount, not
     * on the user-currency figure.
     */
    private void configureLineItem(WhiskyPriceLine priceView, WhiskyPrice price, String titleLabel, boolean supportsStatementRounding, boolean allowReductions) {
        // only line items with a positive amount are shown
        if (price != null && price.getTotalAmount().compareTo(BigDecimal.ZERO) > 0) {
            // With allowReductions true and a user-currency amount present, that amount and
            // currency are shown; otherwise the booking-currency total is shown. For example, a
            // fee of 5 in booking currency and 4.50 in user currency shows 4.50 only when
            // allowReductions is true.
            if (allowReductions && price.getTotalAmountInUserCurrency() != null) {
                priceView.setValue(price.getTotalAmountInUserCurrency(), price.getUserCurrency(), supportsStatementRounding);
            } else {
                priceView.setValue(price.getTotalAmount(), price.getCurrency(), supportsStatementRounding);
            }
            priceView.setTitleLabel(titleLabel);
            priceView.setVisibility(VISIBLE);
        } else {
            priceView.setVisibility(GONE);
        }
    }

    /**
     * Holds every price and label field of the view across recreation. A Parcel has no field
     * names, so the parcel constructor must read the fields in exactly the order writeToParcel
     * writes them.
     */
    private static class SavedState extends BaseSavedState {

        private WhiskyTravelInsuranceProduct travelInsurance;
        private WhiskyTravelInsuranceOrderInfo travelInsuranceOrderInfo;
        private String airlineName;
        private int numberOfTravelers;
        private WhiskyPrice bookingPrice;
        private WhiskyPrice bookingPriceWithLineItems;
        private WhiskyPrice farePrice;
        private WhiskyPrice userPrice;
        private WhiskyPrice otherBookingTaxes;
        private WhiskyPrice seatsFee;
        private WhiskyPrice serviceTotalFee;
        private String serviceTotalFeeLabel;
        private String baseFareLabel;
        private boolean hideAdditionalBaggageFeesLabel;
        private boolean hasInsuranceSelected;
        private WhiskyPrice paymentFee;
        private WhiskyPrice paymentFeeInUsersCurrency;
        private WhiskyPrice refundableFees;
        private String refundableFeesUrl;

        /**
         * Takes the view's current field values at save time; note that the card fee field here is
         * named paymentFeeInUsersCurrency.
         */
        private SavedState(Parcelable superState, FlightPriceSummary view) {
            super(superState);
            this.travelInsurance = view.travelInsurance;
            this.travelInsuranceOrderInfo = view.travelInsuranceOrderInfo;
            this.airlineName = view.airlineName;
            this.numberOfTravelers = view.numberOfTravelers;
            this.bookingPrice = view.bookingPrice;
            this.bookingPriceWithLineItems = view.bookingPriceWithLineItems;
            this.farePrice = view.farePrice;
            this.userPrice = view.userPrice;
            this.otherBookingTaxes = view.otherBookingTaxes;
            this.serviceTotalFee = view.serviceTotalFee;
            this.seatsFee = view.seatsFee;
            this.serviceTotalFeeLabel = view.serviceTotalFeeLabel;
            this.baseFareLabel = view.baseFareLabel;
            this.hideAdditionalBaggageFeesLabel = view.hideAdditionalBaggageFeesLabel;
            this.hasInsuranceSelected = view.hasInsuranceSelected;
            this.paymentFee = view.paymentFee;
            this.paymentFeeInUsersCurrency = view.paymentFeeInUserCurrency;
            this.refundableFees = view.refundableFees;
            this.refundableFeesUrl = view.refundableFeesUrl;
        }

        /**
         * Reads in the same order as writeToParcel; adding or moving a field needs the same change
         * in both methods, or every later read shifts to the wrong value.
         */
        private SavedState(Parcel in) {
            super(in);

            travelInsurance = ParcelUtils.readParcelable(in, WhiskyTravelInsuranceProduct.CREATOR);
            travelInsuranceOrderInfo = ParcelUtils.readParcelable(in, WhiskyTravelInsuranceOrderInfo.CREATOR);
            airlineName = in.readString();
            numberOfTravelers = ParcelUtils.readInteger(in);
            bookingPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            bookingPriceWithLineItems = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            farePrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            userPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            otherBookingTaxes = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            seatsFee = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            serviceTotalFee = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            serviceTotalFeeLabel = in.readString();
            baseFareLabel = in.readString();
            hideAdditionalBaggageFeesLabel = ParcelUtils.readBoolean(in);
            hasInsuranceSelected = ParcelUtils.readBoolean(in);
            paymentFee = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            paymentFeeInUsersCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            refundableFees = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            refundableFeesUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // In debug builds the parcel size is logged before and after this state's fields are
            // written, so the difference is the number of bytes these fields add.
            DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + out.dataSize());
            }
            ParcelUtils.writeParcelable(out, travelInsurance, flags);
            ParcelUtils.writeParcelable(out, travelInsuranceOrderInfo, flags);
            out.writeString(airlineName);
            ParcelUtils.writeInteger(out, numberOfTravelers);
            ParcelUtils.writeParcelable(out, bookingPrice, flags);
            ParcelUtils.writeParcelable(out, bookingPriceWithLineItems, flags);
            ParcelUtils.writeParcelable(out, farePrice, flags);
            ParcelUtils.writeParcelable(out, userPrice, flags);
            ParcelUtils.writeParcelable(out, otherBookingTaxes, flags);
            ParcelUtils.writeParcelable(out, seatsFee, flags);
            ParcelUtils.writeParcelable(out, serviceTotalFee, flags);
            out.writeString(serviceTotalFeeLabel);
            out.writeString(baseFareLabel);
            ParcelUtils.writeBoolean(out, hideAdditionalBaggageFeesLabel);
            ParcelUtils.writeBoolean(out, hasInsuranceSelected);
            ParcelUtils.writeParcelable(out, paymentFee, flags);
            ParcelUtils.writeParcelable(out, paymentFeeInUsersCurrency, flags);
            ParcelUtils.writeParcelable(out, refundableFees, flags);
            out.writeString(refundableFeesUrl);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData after size: " + out.dataSize());
            }
        }

        /**
         * Parcelable requires this static CREATOR so the framework can rebuild SavedState from a
         * parcel through the reading constructor.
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
