/*
 * Shows the price breakdown of a car rental booking inside a card: base charge, taxes, one-way
 * drop charge, travel insurance, an optional pay-now and pay-at-pickup split, the total, and the
 * total in the booking currency when that currency differs. One of the two initialize methods
 * copies prices from a fetch response or a placed booking into fields. updateUi then redraws each
 * section from those fields alone, and setHasInsuranceSelected changes one flag and redraws.
 * Several displayed figures are recomputed from the daily price, the number of days, the taxes and
 * the insurance, each rounded up to the currency's digits, and a helper decides whether each
 * recomputed figure replaces the amount supplied in the response. The same fields are written to
 * and read back from a SavedState parcel so the card can be redrawn after recreation.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.whisky.car.model.api.CarChoice;
import com.pelratra.android.whisky.car.model.api.CarInfo;
import com.pelratra.android.whisky.car.model.api.CarWhiskyFetchResponse;
import com.pelratra.android.whisky.car.model.api.VehicleInfo;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceOrderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceProduct;
import com.pelratra.android.whisky.common.widget.WhiskyPriceLine;

import java.math.BigDecimal;

public class CarPriceSummary extends CardView {

    /**
     * Log tag, used only by SavedState.writeToParcel to report parcel sizes.
     */
    private static final String TAG = CarPriceSummary.class.getName();

    /**
     * Mirrors every price field of the view so the prices survive recreation. The field list here,
     * both constructors, writeToParcel and onRestoreInstanceState must all name the same fields.
     */
    private static class SavedState extends BaseSavedState {

        private boolean isInitialized;
        private WhiskyTravelInsuranceProduct travelInsurance;
        private WhiskyTravelInsuranceOrderInfo travelInsuranceOrderInfo;
        private boolean hasInsuranceSelected;
        private BigDecimal dropCharge;
        private VehicleInfo vehicleClass;
        private WhiskyPrice dailyPrice;
        private WhiskyPrice totalPrice;
        private WhiskyPrice totalPriceInBookingCurrency;
        private WhiskyPrice totalPriceWithInsurance;
        private WhiskyPrice totalPriceWithInsuranceInBookingCurrency;
        private boolean showCurrencyCode;

        private boolean isPrePay;
        private WhiskyPrice amountPayableNow;
        private WhiskyPrice amountPayableNowInUserCurrency;
        private WhiskyPrice amountPayableNowWithInsuranceInUserCurrency;
        private WhiskyPrice amountDueAtPickup;
        private WhiskyPrice amountDueAtPickupInUserCurrency;
        private Currency bookingCurrency;
        private int numDays;

        /**
         * Snapshot taken by onSaveInstanceState. It assigns the view's references, so the price
         * objects stay shared with the view until the state is parcelled.
         */
        private SavedState(Parcelable superState, CarPriceSummary carPriceSummary) {
            super(superState);
            this.isInitialized = carPriceSummary.isInitialized;
            this.travelInsurance = carPriceSummary.travelInsurance;
            this.travelInsuranceOrderInfo = carPriceSummary.travelInsuranceOrderInfo;
            this.hasInsuranceSelected = carPriceSummary.hasInsuranceSelected;
            this.dropCharge = carPriceSummary.dropCharge;
            this.vehicleClass = carPriceSummary.vehicleClass;
            this.dailyPrice = carPriceSummary.dailyPrice;
            this.totalPrice = carPriceSummary.totalPrice;
            this.totalPriceInBookingCurrency = carPriceSummary.totalPriceInBookingCurrency;
            this.totalPriceWithInsurance = carPriceSummary.totalPriceWithInsurance;
            this.totalPriceWithInsuranceInBookingCurrency = carPriceSummary.totalPriceWithInsuranceInBookingCurrency;
            this.showCurrencyCode = carPriceSummary.showCurrencyCode;

            this.isPrePay = carPriceSummary.isPrePay;
            this.amountPayableNow = carPriceSummary.amountPayableNow;
            this.amountPayableNowInUserCurrency = carPriceSummary.amountPayableNowInUserCurrency;
            this.amountPayableNowWithInsuranceInUserCurrency = carPriceSummary.amountPayableNowWithInsuranceInUserCurrency;

            this.amountDueAtPickup = carPriceSummary.amountDueAtPickup;
            this.amountDueAtPickupInUserCurrency = carPriceSummary.amountDueAtPickupInUserCurrency;
            this.bookingCurrency = carPriceSummary.bookingCurrency;
            this.numDays = carPriceSummary.numDays;
        }

        /**
         * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field
         * in only one of the two shifts every later value and corrupts the restore.
         */
        private SavedState(Parcel in) {
            super(in);
            this.isInitialized = ParcelUtils.readBoolean(in);
            this.travelInsurance = ParcelUtils.readParcelable(in, WhiskyTravelInsuranceProduct.CREATOR);
            this.travelInsuranceOrderInfo = ParcelUtils.readParcelable(in, WhiskyTravelInsuranceOrderInfo.CREATOR);
            this.hasInsuranceSelected = ParcelUtils.readBoolean(in);
            this.dropCharge = ParcelUtils.readBigDecimal(in);
            this.vehicleClass = ParcelUtils.readParcelable(in, VehicleInfo.CREATOR);
            this.dailyPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.totalPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.totalPriceInBookingCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.totalPriceWithInsurance = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.totalPriceWithInsuranceInBookingCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.showCurrencyCode = ParcelUtils.readBoolean(in);

            this.isPrePay = ParcelUtils.readBoolean(in);
            this.amountPayableNow = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.amountPayableNowInUserCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.amountPayableNowWithInsuranceInUserCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);

            this.amountDueAtPickup = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            this.amountDueAtPickupInUserCurrency = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
            // Read with Java serialization rather than ParcelUtils, so this relies on Currency
            // being Serializable. The cast pairs with writeSerializable in writeToParcel.
            this.bookingCurrency = (Currency) in.readSerializable();
            this.numDays = ParcelUtils.readInteger(in);
        }

        /**
         * Writes the superclass state first, then the fields in the order the Parcel constructor
         * reads them. The two debug logs bracket the writes, so the difference between the two
         * sizes is the number of bytes this card adds to the saved state.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            Logger.debug(TAG, "SavedData before size: " + dest.dataSize());
            ParcelUtils.writeBoolean(dest, isInitialized);
            ParcelUtils.writeParcelable(dest, travelInsurance, flags);
            ParcelUtils.writeParcelable(dest, travelInsuranceOrderInfo, flags);
            ParcelUtils.writeBoolean(dest, hasInsuranceSelected);
            ParcelUtils.writeBigDecimal(dest, dropCharge);
            ParcelUtils.writeParcelable(dest, vehicleClass, flags);
            ParcelUtils.writeParcelable(dest, dailyPrice, flags);
            ParcelUtils.writeParcelable(dest, totalPrice, flags);
            ParcelUtils.writeParcelable(dest, totalPriceInBookingCurrency, flags);
            ParcelUtils.writeParcelable(dest, totalPriceWithInsurance, flags);
            ParcelUtils.writeParcelable(dest, totalPriceWithInsuranceInBookingCurrency, flags);
            ParcelUtils.writeBoolean(dest, showCurrencyCode);

            ParcelUtils.writeBoolean(dest, isPrePay);
            ParcelUtils.writeParcelable(dest, amountPayableNow, flags);
            ParcelUtils.writeParcelable(dest, amountPayableNowInUserCurrency, flags);
            ParcelUtils.writeParcelable(dest, amountPayableNowWithInsuranceInUserCurrency, flags);

            ParcelUtils.writeParcelable(dest, amountDueAtPickup, flags);
            ParcelUtils.writeParcelable(dest, amountDueAtPickupInUserCurrency, flags);
            dest.writeSerializable(bookingCurrency);
            ParcelUtils.writeInteger(dest, numDays);
            Logger.debug(TAG, "SavedData after size: " + dest.dataSize());
        }

        /**
         * Used by the framework to rebuild a SavedState from a parcel. newArray only allocates an
         * empty array of the given size.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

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

    /**
     * Set by either initialize method. Until then the price fields are null and updateUi would
     * fail on them.
     */
    private boolean isInitialized;
    private WhiskyTravelInsuranceProduct travelInsurance;
    private WhiskyTravelInsuranceOrderInfo travelInsuranceOrderInfo;
    /**
     * Decides whether the insurance line and insurance amounts count in the figures. For a fetch
     * it is set by setHasInsuranceSelected; for a booking it follows whether the order carries
     * insurance.
     */
    private boolean hasInsuranceSelected;
    /**
     * Amount that configureStandardPrices takes out of the taxes-and-fees figure and shows on its
     * own line. Null hides that line.
     */
    private BigDecimal dropCharge;
    private VehicleInfo vehicleClass;
    private WhiskyPrice dailyPrice;
    /**
     * As filled by initializeValues, the plain names hold the choice's user-currency prices, and
     * the InBookingCurrency variants hold the choice's own totals.
     */
    private WhiskyPrice totalPrice;
    private WhiskyPrice totalPriceInBookingCurrency;
    private WhiskyPrice totalPriceWithInsurance;
    private WhiskyPrice totalPriceWithInsuranceInBookingCurrency;

    /**
     * isPrePay picks the total's label when the price is not split. The payable-now and
     * due-at-pickup amounts feed isSplitPrice and configureSplitView.
     */
    private boolean isPrePay;
    private WhiskyPrice amountPayableNow;
    private WhiskyPrice amountPayableNowInUserCurrency;
    private WhiskyPrice amountDueAtPickup;
    private WhiskyPrice amountDueAtPickupInUserCurrency;
    private WhiskyPrice amountPayableNowWithInsuranceInUserCurrency;
    private Currency bookingCurrency;
    /**
     * Rental length in days; getBaseTotalRoundedIfNeeded multiplies the rounded daily price by it.
     */
    private int numDays;

    private TextView titleLabel;
    private WhiskyPriceLine basePriceView;
    private WhiskyPriceLine taxesAndSurchargesPriceView;
    private WhiskyPriceLine insurancePriceView;
    private WhiskyPriceLine dropoffChargePriceView;
    /**
     * normalPriceView is always shown; splitPriceView appears only when configureSplitView finds
     * split details.
     */
    private ViewGroup normalPriceView;
    private ViewGroup splitPriceView;
    private TextView totalAmountView;

    /**
     * This row is shown only when the user-currency and booking-currency totals have different
     * currencies.
     */
    private View totalAmountInBookingCurrencyLayout;
    private TextView totalAmountInBookingCurrencyView;
    private TextView currencyChangeMsgView;

    private TextView amountDueAtPickupInUserCurrencyView;
    private TextView amountPayableNowInUserCurrencyView;
    private TextView totalAmountLabelView;

    /**
     * Copied from the car choice. It chooses between formatting with or without the currency code
     * in formatPriceIntoView and in the price lines.
     */
    private boolean showCurrencyCode;

    /**
     * Every constructor ends in init, so the child views exist before any initialize call.
     */
    public CarPriceSummary(Context context) {
        super(context);
        init();
    }

    public CarPriceSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarPriceSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout with attachToRoot set to true, so its views become children of this
     * card, then caches them by id. If an id is renamed in the layout, the matching lookup returns
     * null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.car_price_summary, this, true);
        titleLabel = (TextView) findViewById(R.id.whisky_header_title);
        basePriceView = (WhiskyPriceLine) findViewById(R.id.whisky_price_base_fare);
        taxesAndSurchargesPriceView = (WhiskyPriceLine) findViewById(R.id.whisky_price_taxes);
        insurancePriceView = (WhiskyPriceLine) findViewById(R.id.whisky_price_trip_insurance);
        dropoffChargePriceView = (WhiskyPriceLine) findViewById(R.id.whisky_price_dropoff_charge);
        totalAmountView = (TextView) findViewById(R.id.whisky_price_total_amount);
        totalAmountInBookingCurrencyLayout = findViewById(R.id.totalAmountInBookingCurrencyLayout);
        currencyChangeMsgView = (TextView) findViewById(R.id.currencyChangeMsg);
        totalAmountInBookingCurrencyView = (TextView) findViewById(R.id.whisky_price_total_amount_bookingcurrency);
        amountPayableNowInUserCurrencyView = (TextView) findViewById(R.id.whisky_price_total_amount_now_usercurrency);
        amountDueAtPickupInUserCurrencyView = (TextView) findViewById(R.id.whisky_price_total_amount_later_usercurrency);

        totalAmountLabelView = (TextView) findViewById(R.id.whisky_price_total_amount_label);
        normalPriceView = (ViewGroup) findViewById(R.id.car_price_summary_wrapper);
        splitPriceView = (ViewGroup) findViewById(R.id.car_price_split_layout);

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Android saves and restores view state only for views that have an id, so this card needs
        // an id to keep its prices across recreation.
        return new SavedState(super.onSaveInstanceState(), this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not created by this class goes to the superclass unchanged.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            // The superclass gets its own part of the state before this class applies its fields.
            super.onRestoreInstanceState(savedState.getSuperState());
            this.isInitialized = savedState.isInitialized;
            this.travelInsurance = savedState.travelInsurance;
            this.travelInsuranceOrderInfo = savedState.travelInsuranceOrderInfo;
            this.hasInsuranceSelected = savedState.hasInsuranceSelected;
            this.dropCharge = savedState.dropCharge;
            this.vehicleClass = savedState.vehicleClass;
            this.dailyPrice = savedState.dailyPrice;
            this.totalPrice = savedState.totalPrice;
            this.totalPriceInBookingCurrency = savedState.totalPriceInBookingCurrency;
            this.totalPriceWithInsurance = savedState.totalPriceWithInsurance;
            this.totalPriceWithInsuranceInBookingCurrency = savedState.totalPriceWithInsuranceInBookingCurrency;
            this.showCurrencyCode = savedState.showCurrencyCode;

            this.isPrePay = savedState.isPrePay;
            this.amountPayableNow = savedState.amountPayableNow;
            this.amountPayableNowInUserCurrency = savedState.amountPayableNowInUserCurrency;
            this.amountPayableNowWithInsuranceInUserCurrency = savedState.amountPayableNowWithInsuranceInUserCurrency;
            this.amountDueAtPickup = savedState.amountDueAtPickup;
            this.amountDueAtPickupInUserCurrency = savedState.amountDueAtPickupInUserCurrency;
            this.bookingCurrency = savedState.bookingCurrency;
            this.numDays = savedState.numDays;
            // updateUi runs here only when isInitialized is true. Both initialize methods set
            // that flag.
            if (isInitialized) {
                updateUi();
            }

        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Entry point for a price fetch. It keeps the offered insurance product but leaves
     * hasInsuranceSelected as it was (false on a new view), so insurance counts only after
     * setHasInsuranceSelected(true). numDays must be set before updateUi, because the base total
     * is the daily price times the number of days.
     */
    public void initialize(CarWhiskyFetchResponse response) {
        isInitialized = true;
        travelInsurance = response.getTravelInsuranceProduct();
        initializeValues(response.getCarChoice());
        numDays = response.getCarInfo().getNumberOfDays();
        updateUi();
    }

    /**
     * Entry point for a placed booking. Insurance counts as selected exactly when the order
     * carries insurance info. The order info is cast to CarInfo, so this expects a car order, and
     * numDays is again set before updateUi.
     */
    public void initialize(WhiskyBookingResponse response) {
        isInitialized = true;
        travelInsuranceOrderInfo = response.getPlacedOrder().getTravelInsuranceOrderInfo();
        hasInsuranceSelected = travelInsuranceOrderInfo != null;
        initializeValues(((CarInfo) response.getPlacedOrder().getOrderInfo()).getCarChoice());
        numDays = ((CarInfo) response.getPlacedOrder().getOrderInfo()).getNumberOfDays();
        updateUi();
    }

    /**
     * Copies every price from the car choice. updateUi reads dailyPrice, totalPrice and
     * totalPriceInBookingCurrency without null checks, so the choice must supply them.
     */
    private void initializeValues(CarChoice priceSource) {
        dropCharge = priceSource.getDropCharge();
        vehicleClass = priceSource.getVehicleInfo();
        showCurrencyCode = priceSource.showCurrencyCode();
        dailyPrice = priceSource.getTotalPricePerDayInUserCurrency();
        totalPrice = priceSource.getTotalPriceInUserCurrency();
        totalPriceInBookingCurrency = priceSource.getTotalPrice();
        totalPriceWithInsurance = priceSource.getTotalPriceWithInsuranceInUserCurrency();
        totalPriceWithInsuranceInBookingCurrency = priceSource.getTotalPriceWithInsurance();
        isPrePay = priceSource.isPrePay();
        amountPayableNow = priceSource.getAmountPayableNow();
        amountPayableNowInUserCurrency = priceSource.getAmountPayableNowInUserCurrency();
        amountPayableNowWithInsuranceInUserCurrency = priceSource.getAmountPayableNowWithInsuranceInUserCurrency();
        amountDueAtPickup = priceSource.getAmountDueAtPickup();
        amountDueAtPickupInUserCurrency = priceSource.getAmountDueAtPickupInUserCurrency();
        bookingCurrency = priceSource.getBookingCurrency();
    }

    /**
     * Redraws at once, so it may be called only after an initialize method has filled the price
     * fields.
     */
    public void setHasInsuranceSelected(boolean hasInsuranceSelected) {
        this.hasInsuranceSelected = hasInsuranceSelected;
        updateUi();
    }

    public void hideTitle() {
        titleLabel.setVisibility(View.GONE);
    }

    /**
     * Redraws each section from the fields alone, so it gives the same result whether run after
     * initialize, after a restore or after a change in the selection.
     */
    private void updateUi() {
        configureStandardPrices();
        configureInsurancePrice();
        configureSplitView();
        configureTotalPrice();
    }

    private void configureStandardPrices() {
        final BigDecimal calculatedTotal = getBaseTotalRoundedIfNeeded();
        final BigDecimal basePrice = totalPrice.getBaseAmount();
        // The helper decides whether the recomputed base replaces the base amount of totalPrice.
        // For example, a daily base of 33.333 in a two-digit currency over 3 days gives 33.34 × 3
        // = 100.02.
        boolean useCalculated = WhiskyFormHelper.shouldUseCalculatedTotal(basePrice, calculatedTotal);
        basePriceView.setValue(useCalculated ? calculatedTotal : basePrice, totalPrice.getCurrency(), showCurrencyCode);

        // The title embeds the daily base price, formatted without a currency code.
        basePriceView.setTitleLabel(getResources().getString(R.string.CAR_WHISKY_CHARGES_PER_DAY,
                dailyPrice.formatPriceExact(getContext(), dailyPrice.getBaseAmount(), false)));

        final BigDecimal taxesFeesAndSurcharges = totalPrice.getTaxesFees();
        // The taxes line leaves out the drop charge, which gets its own line below. For example,
        // taxes and fees of 40.00 with a drop charge of 15.00 shows 25.00 here and 15.00 on the
        // drop-off line.
        BigDecimal taxesAndSurcharges = dropCharge != null ? taxesFeesAndSurcharges.subtract(dropCharge) : taxesFeesAndSurcharges;
        taxesAndSurchargesPriceView.setValue(taxesAndSurcharges, totalPrice.getCurrency(), showCurrencyCode);
        taxesAndSurchargesPriceView.setTitleLabel(getResources().getString(R.string.CAR_WHISKY_TAX_FEES));

        if (dropCharge != null) {
            dropoffChargePriceView.setValue(dropCharge, totalPrice.getCurrency(), showCurrencyCode);
            dropoffChargePriceView.setTitleLabel(getResources().getString(R.string.CAR_WHISKY_ONE_WAY_CHARGE));
            dropoffChargePriceView.setVisibility(View.VISIBLE);
        } else {
            dropoffChargePriceView.setVisibility(View.GONE);
        }
    }

    private void configureInsurancePrice() {
        // Prefers the offered product (fetch flow), whose line follows hasInsuranceSelected.
        // Otherwise it uses the booked order's insurance, which is always shown. With neither, the
        // line is hidden.
        if (travelInsurance != null) {
            WhiskyPrice insurancePrice = travelInsurance.getTotalPriceInUserCurrency();
            insurancePriceView.setValue(insurancePrice.getTotalAmount(), insurancePrice.getCurrency(), travelInsurance.showCurrencyCode());
            String insuranceProviderName = getResources().getString(R.string.FLIGHT_WHISKY_INSURANCE_FEE_WITH_COMPANY, travelInsurance.getCompanyDisplayName());
            insurancePriceView.setTitleLabel(insuranceProviderName);
            insurancePriceView.setVisibility(hasInsuranceSelected ? View.VISIBLE : View.GONE);
        } else if (travelInsuranceOrderInfo != null) {
            final Currency currency = travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getCurrency();
            // Whether this line shows the currency code is decided from the insurance currency and
            // the booking currency, not from showCurrencyCode.
            insurancePriceView.setValue(travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getTotalAmount(), currency, Currencies.showCurrencyCode(currency, bookingCurrency));
            String insuranceProviderName = getResources().getString(R.string.FLIGHT_WHISKY_INSURANCE_FEE_WITH_COMPANY, travelInsuranceOrderInfo.getCompanyDisplayName());
            insurancePriceView.setTitleLabel(insuranceProviderName);
            insurancePriceView.setVisibility(View.VISIBLE);
        } else {
            insurancePriceView.setVisibility(View.GONE);
        }
    }

    private void configureSplitView() {
        // Split details need both a split price and a due-at-pickup amount in user currency.
        final boolean hasSplitDetails = isSplitPrice() && (amountDueAtPickupInUserCurrency != null);
        if (hasSplitDetails) {

            BigDecimal nowPaymentAmount;
            BigDecimal laterPaymentAmount;
            BigDecimal insuranceAmount = BigDecimal.ZERO;
            // With insurance, the pay-now figure includes the insurance. The fetch flow takes the
            // combined amount from the response. The booking flow adds the order's insurance to
            // the pay-now amount, or uses the insurance alone when there is no pay-now amount.
            if (hasInsuranceSelected) {
                if (travelInsuranceOrderInfo == null) {
                    nowPaymentAmount = amountPayableNowWithInsuranceInUserCurrency.getTotalAmount();
                    laterPaymentAmount = amountDueAtPickupInUserCurrency.getTotalAmount();
                    insuranceAmount = travelInsurance.getTotalPriceInUserCurrency().getTotalAmount();
                } else {
                    if (amountPayableNowInUserCurrency != null) {
                        nowPaymentAmount = amountPayableNowInUserCurrency.getTotalAmount().add(travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getTotalAmount());
                    } else {
                        nowPaymentAmount = travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getTotalAmount();
                    }
                    laterPaymentAmount = amountDueAtPickupInUserCurrency.getTotalAmount();
                    insuranceAmount = travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getTotalAmount();
                }
            } else {
                // Without insurance, both amounts come straight from the response.
                // amountPayableNowInUserCurrency is read without a null check here and again in
                // the recomputation below.
                nowPaymentAmount = amountPayableNowInUserCurrency.getTotalAmount();
                laterPaymentAmount = amountDueAtPickupInUserCurrency.getTotalAmount();
            }

            // Both split figures are formatted in the currency of the due-at-pickup amount.
            final Currency currency = amountDueAtPickupInUserCurrency.getCurrency();

            int exponent = currency.getExactFractionalDigits(getContext());
            BigDecimal calculatedTotal = getCalculatedTotalRoundedIfNeeded();
            BigDecimal calculatedLaterPaymentAmount;

            // The pickup figure is recomputed as the rounded total minus what is paid now. With
            // insurance, only the rounded insurance is taken off: 100.02 base + 20.00 taxes + 9.99
            // insurance = 130.01, minus 9.99 leaves 120.02. Without insurance, a total of 120.02
            // less 50.00 paid now leaves 70.02.
            if (hasInsuranceSelected) {
                calculatedLaterPaymentAmount = calculatedTotal.subtract(insuranceAmount.setScale(exponent, BigDecimal.ROUND_UP));
            } else {
                calculatedLaterPaymentAmount = calculatedTotal.subtract(amountPayableNowInUserCurrency.getTotalAmount().setScale(exponent, BigDecimal.ROUND_UP));
            }
            // Only the pickup amount can be replaced by its calculated value; the pay-now figure
            // is shown as collected above.
            boolean useCalculated = WhiskyFormHelper.shouldUseCalculatedTotal(laterPaymentAmount, calculatedLaterPaymentAmount);
            laterPaymentAmount = useCalculated ? calculatedLaterPaymentAmount : laterPaymentAmount;

            formatPriceIntoView(amountPayableNowInUserCurrencyView, nowPaymentAmount, currency);
            formatPriceIntoView(amountDueAtPickupInUserCurrencyView, laterPaymentAmount, currency);

        }
        // The normal breakdown stays visible in both cases. The split views keep their last texts
        // while hidden.
        normalPriceView.setVisibility(View.VISIBLE);
        splitPriceView.setVisibility(hasSplitDetails ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected insurance always makes the price split. Otherwise it is split only when both
     * amounts exist and differ. BigDecimal.equals also compares scale, so 10.0 and 10.00 count as
     * different and produce a split.
     */
    private boolean isSplitPrice() {
        if (hasInsuranceSelected) {
            return true;
        } else {
            return amountPayableNow != null &&
                    amountDueAtPickup != null &&
                    !amountPayableNow.getTotalAmount().equals(amountDueAtPickup.getTotalAmount());
        }
    }

    private void configureTotalPrice() {
        BigDecimal calculatedTotal = getCalculatedTotalRoundedIfNeeded();
        // This local hides the field and holds the insurance-inclusive total when insurance is
        // selected. The currency below comes from getTotalPrice(), which returns the field, so it
        // is the currency of the total without insurance.
        final WhiskyPrice totalPrice = hasInsuranceSelected ? this.totalPriceWithInsurance : this.totalPrice;

        BigDecimal totalAmount;
        // Prefers the user-currency amount of the chosen total when present.
        if (totalPrice.getTotalAmountInUserCurrency() != null) {
            totalAmount = totalPrice.getTotalAmountInUserCurrency();
        } else {
            totalAmount = totalPrice.getTotalAmount();
        }

        final Currency currency = (getTotalPrice().getUserCurrency() != null) ? getTotalPrice().getUserCurrency() : getTotalPrice().getCurrency();
        // As with the base price, the helper decides whether the total rebuilt by
        // getCalculatedTotalRoundedIfNeeded replaces the response total.
        boolean shouldUseCalculated = WhiskyFormHelper.shouldUseCalculatedTotal(totalAmount, calculatedTotal);
        totalAmount = shouldUseCalculated ? calculatedTotal : totalAmount;
        formatPriceIntoView(totalAmountView, totalAmount, currency);

        // When the user-currency total and the booking-currency total have different currencies,
        // the booking-currency total (with insurance if selected) is shown, with a message naming
        // the booking currency's code.
        final boolean bookingCurrencyIsSameAsUserCurrency = this.totalPrice.getCurrency() == this.totalPriceInBookingCurrency.getCurrency();
        if (!bookingCurrencyIsSameAsUserCurrency) {
            formatPriceIntoView(totalAmountInBookingCurrencyView, hasInsuranceSelected ? totalPriceWithInsuranceInBookingCurrency : totalPriceInBookingCurrency);
            currencyChangeMsgView.setText(getResources().getString(R.string.WHISKY_CURRENCY_CHANGE, this.totalPriceInBookingCurrency.getCurrency().getCode()));
            totalAmountInBookingCurrencyLayout.setVisibility(View.VISIBLE);
        } else {
            totalAmountInBookingCurrencyLayout.setVisibility(View.GONE);
        }

        String title;
        // A split price is labelled as the overall total. Otherwise the label says whether the
        // whole amount is due now (prepay) or at pickup.
        if (isSplitPrice()) {
            title = getResources().getString(R.string.WHISKY_TOTAL);
        } else {
            title = isPrePay ? getResources().getString(R.string.CAR_WHISKY_DUE_NOW) : getResources().getString(R.string.CAR_WHISKY_DUE_PICKUP);
        }
        totalAmountLabelView.setText(title);
    }


    /**
     * Rebuilds the total from parts, each rounded up before adding: the rounded base for all days,
     * the taxes and fees (user-currency value when present), and the insurance when selected. For
     * example, a base of 100.02, taxes of 19.991 giving 20.00 and insurance of 9.985 giving 9.99
     * make 130.01. The base uses the digits of the daily price's currency; the other parts use
     * those of the user currency.
     */
    private BigDecimal getCalculatedTotalRoundedIfNeeded() {
        final Currency currency = totalPrice.getUserCurrency() != null ? totalPrice.getUserCurrency() : totalPrice.getCurrency();
        int exponent = currency.getExactFractionalDigits(getContext());
        BigDecimal total = getBaseTotalRoundedIfNeeded();
        BigDecimal taxesAndFeesWithInsuranceAmount = totalPrice.getTaxesFeesInUserCurrency() != null ?
                totalPrice.getTaxesFeesInUserCurrency() :
                totalPrice.getTaxesFees();
        taxesAndFeesWithInsuranceAmount = taxesAndFeesWithInsuranceAmount.setScale(exponent, BigDecimal.ROUND_UP);
        total = total.add(taxesAndFeesWithInsuranceAmount);
        if (hasInsuranceSelected) {
            BigDecimal insurancePrice;
            // Insurance comes from the booked order when present, otherwise from the offered
            // product. Each prefers its user-currency amount.
            if (travelInsuranceOrderInfo != null) {
                if (travelInsuranceOrderInfo.getTotalAmountInUserCurrency() != null) {
                    insurancePrice = travelInsuranceOrderInfo.getTotalAmountInUserCurrency().getTotalAmount();
                } else {
                    insurancePrice = travelInsuranceOrderInfo.getTotalAmount();
                }
            } else {
                if (travelInsurance.getTotalPriceInUserCurrency() != null) {
                    insurancePrice = travelInsurance.getTotalPriceInUserCurrency().getTotalAmount();
                } else {
                    insurancePrice = travelInsurance.getTotalPrice().getTotalAmount();
                }
            }
            // ROUND_UP rounds away from zero, so any digit beyond the currency's digits raises the
            // last kept digit.
            insurancePrice = insurancePrice.setScale(exponent, BigDecimal.ROUND_UP);
            total = total.add(insurancePrice);
        }
        return total;
    }

    /**
     * Rounds one day's base up to the currency's fraction digits before multiplying by numDays.
     * For example, 33.333 becomes 33.34 and times 3 gives 100.02, whereas rounding the product
     * 99.999 once would give 100.00. A numDays of 0 yields zero.
     */
    private BigDecimal getBaseTotalRoundedIfNeeded() {
        int exponent = dailyPrice.getCurrency().getExactFractionalDigits(getContext());
        BigDecimal total = dailyPrice.getBaseAmount().setScale(exponent, BigDecimal.ROUND_UP);
        total = total.multiply(BigDecimal.valueOf(numDays));
        return total;
    }

    /**
     * Formats the price's total amount with showCurrencyCode. Null hides the view but keeps its
     * space (INVISIBLE), unlike the BigDecimal overload, which removes it (GONE).
     */
    private void formatPriceIntoView(TextView view, WhiskyPrice whiskyPrice) {
        if (whiskyPrice != null) {
            view.setText(whiskyPrice.formatPriceExact(getContext(), whiskyPrice.getTotalAmount(), showCurrencyCode));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Uses the currency's code format when showCurrencyCode is set, otherwise its plain exact
     * format.
     */
    private void formatPriceIntoView(TextView view, BigDecimal value, Currency currency) {
        if (value != null) {

            view.setText(showCurrencyCode ?
                    currency.formatPriceExactCurrencyCode(getContext(), value) :
                    currency.formatPriceExact(getContext(), value));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the user-currency total without insurance. configureTotalPrice reads the display
     * currency from here even when the insurance-inclusive total is shown.
     */
    public WhiskyPrice getTotalPrice() {
        return totalPrice;
    }


}
