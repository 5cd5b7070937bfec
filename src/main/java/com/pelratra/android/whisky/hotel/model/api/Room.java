/*
 * Models one bookable hotel room, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. Its amounts sit in four WhiskyPrice objects: the room total,
 * the average per night, the part due now and the part due at the hotel. The isPrePaid flag
 * decides whether the base amount and applied adjustment fall on the prepaid or the postpaid side,
 * while each extra charge's isPostPay flag places that charge on one side by itself. Most display
 * methods come in user-currency and booking-currency pairs; the overloads that take a count
 * rebuild a total from rounded parts and let WhiskyFormHelper choose between it and the server
 * amount. Most price methods dereference totalPrice, so they need a room that carries prices.
 */
package com.pelratra.android.whisky.hotel.model.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every deserialized field is final; only collapsedExtraCharges is assigned after construction.
 */
public class Room implements Parcelable {

    /**
     * Keys that hasValueAdd looks up in roomValueAdds; each constant's key equals its own name.
     */
    public enum RoomValueAdd {

        FREE_INTERNET("FREE_INTERNET"),
        FREE_CANCELLATION("FREE_CANCELLATION"),
        FREE_BREAKFAST("FREE_BREAKFAST"),
        POST_PAY("POST_PAY");

        private String key;

        RoomValueAdd(String key) {
            this.key = key;
        }

        public String getKeyName() {
            return key;
        }
    }

    /**
     * Placeholder room with every field null, false or zero; methods that read totalPrice would
     * throw NullPointerException on it, while isCreditCardRequired and isBillingAddressRequired
     * return true because it has no policy.
     */
    public static final Room UNSELECTED = new Room();

    /**
     * Message for the UnsupportedOperationException thrown by user-currency methods when no user
     * currency is available.
     */
    private static final String NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS = "no user currency code; use booking currency methods";
    /**
     * Starting value for every running sum below and the bound used by isPositive.
     */
    private static final BigDecimal ZERO_DOLLARS = BigDecimal.ZERO;

    @SerializedName("selected")
    private final boolean isSelected;
    @SerializedName("pictureUrl")
    private final String pictureUrl;
    /**
     * Full price of the stay; its base amount, applied adjustment and user currency drive all the
     * prepaid and postpaid splits below.
     */
    @SerializedName("totalPrice")
    private final WhiskyPrice totalPrice;
    /**
     * Per-night price whose base amount, rounded up and multiplied by the count argument, seeds
     * the calculated totals.
     */
    @SerializedName("avgPerNightPrice")
    private final WhiskyPrice avgPerNightPrice;
    @SerializedName("totalAmountDueAtHotel")
    private final WhiskyPrice totalAmountDueAtHotel;
    @SerializedName("totalAmountDueNow")
    private final WhiskyPrice totalAmountDueNow;
    @SerializedName("roomDescription")
    private final String roomDescription;
    @SerializedName("bedDescription")
    private final String bedDescription;
    @SerializedName("longRoomDescription")
    private final String longRoomDescription;
    /**
     * Decides whether the base amount and applied adjustment are counted as prepaid or as
     * postpaid.
     */
    @SerializedName("prePaid")
    private final boolean isPrePaid;
    @SerializedName("nativeRoomID")
    private final String nativeRoomId;
    /**
     * Keyed by RoomValueAdd key names; getValueAdds exposes only the values and hasValueAdd only
     * the keys.
     */
    @SerializedName("roomValueAdds")
    private final Map<String, String> roomValueAdds;
    /**
     * May be null, and every loop over it checks for null first. A charge flagged isPostPay counts
     * on the due-at-hotel side, any other on the prepaid side.
     */
    @SerializedName("extraCharges")
    private final List<RoomExtraCharge> extraCharges;
    @SerializedName("roomPolicy")
    private final RoomPolicy roomPolicy;
    @SerializedName("numRoomsAvailable")
    private final int numRoomsAvailable;

    // Lazily built list of the room's extra charges, collapsed by description and charge type
    private volatile List<RoomExtraCharge> collapsedExtraCharges;

    /**
     * Rebuilds a Room through the Parcel constructor.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    /**
     * Sets every field to its null, false or zero default; in this class only UNSELECTED is built
     * with it.
     */
    private Room() {
        this.isSelected = false;
        this.pictureUrl = null;
        this.totalPrice = null;
        this.avgPerNightPrice = null;
        this.totalAmountDueAtHotel = null;
        this.totalAmountDueNow = null;
        this.roomDescription = null;
        this.bedDescription = null;
        this.longRoomDescription = null;
        this.isPrePaid = false;
        this.nativeRoomId = null;
        this.roomValueAdds = null;
        this.extraCharges = null;
        this.roomPolicy = null;
        this.numRoomsAvailable = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. collapsedExtraCharges is not parceled and is rebuilt on
     * demand.
     */
    protected Room(Parcel in) {
        isSelected = ParcelUtils.readBoolean(in);
        pictureUrl = in.readString();
        totalPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
        avgPerNightPrice = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
        totalAmountDueAtHotel = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
        totalAmountDueNow = ParcelUtils.readParcelable(in, WhiskyPrice.CREATOR);
        roomDescription = in.readString();
        bedDescription = in.readString();
        longRoomDescription = in.readString();
        isPrePaid = ParcelUtils.readBoolean(in);
        nativeRoomId = in.readString();
        roomValueAdds = ParcelUtils.createStringHashMap(in);
        extraCharges = in.createTypedArrayList(RoomExtraCharge.CREATOR);
        roomPolicy = in.readParcelable(RoomPolicy.class.getClassLoader());
        numRoomsAvailable = ParcelUtils.readInteger(in);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Lets Currencies decide, from the user and booking currency of totalPrice, whether formatted
     * prices carry the currency code; every display method passes this result on.
     */
    public boolean showCurrencyCode() {
        return Currencies.showCurrencyCode(totalPrice.getUserCurrency(), totalPrice.getCurrency());
    }

    /**
     * @return Price per night
     */
    public WhiskyPrice getAvgPerNightPrice() {
        return avgPerNightPrice;
    }

    //region User currency methods

    public BigDecimal getUserCurrencyGrandTotal() {
        // Whether totalPrice has a user currency picks between the two families of sums, so the
        // result can be a booking-currency amount.
        boolean useUserCurrencyMethods = totalPrice.getUserCurrency() != null;
        BigDecimal grandTotal;
        // Fall back to the booking currency amounts when there is no user currency.
        if (useUserCurrencyMethods) {
            // Example with isPrePaid true, base 100, adjustment 12, one prepaid charge of 5 and
            // one postpaid charge of 8: the prepaid total is 117, the postpaid total is 8 and the
            // grand total is 125.
            grandTotal = getUserCurrencyPrepaidTotalPrice().add(getUserCurrencyPostpaidTotalPrice());
        } else {
            grandTotal = getBookingCurrencyPrepaidTotalPrice().add(getBookingCurrencyPostpaidTotalPrice());
        }
        return grandTotal;
    }

    public BigDecimal getUserCurrencyPrepaidTotalPrice() {
        // Both parts start from zero, so a postpaid room with no prepaid extra charges yields
        // zero.
        return getUserCurrencyPrepaidBasePrice().add(getUserCurrencyPrepaidTaxesFeesAndExtras());
    }

    public BigDecimal getUserCurrencyPrepaidBasePrice() {
        // Stays zero for a postpaid room, so the base is counted exactly once across the prepaid
        // and postpaid methods.
        BigDecimal userCurrencyBaseAmount = ZERO_DOLLARS;
        if (isPrepaidBooking()) {
            userCurrencyBaseAmount = totalPrice.getBaseAmountInUserCurrency();
        }
        return userCurrencyBaseAmount;
    }

    public BigDecimal getUserCurrencyPrepaidTaxesFeesAndExtras() {
        BigDecimal userCurrencyPrepaidTaxesAndFees = ZERO_DOLLARS;
        if (isPrepaidBooking()) {
            // The applied adjustment follows the room's isPrePaid flag, while each extra charge
            // below is placed by its own isPostPay flag.
            userCurrencyPrepaidTaxesAndFees = userCurrencyPrepaidTaxesAndFees.add(totalPrice.getAppliedAdjustmentInUserCurrency());
        }
        // A null charge list adds nothing.
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (!roomExtraCharge.isPostPay()) {
                    userCurrencyPrepaidTaxesAndFees = userCurrencyPrepaidTaxesAndFees
                            .add(roomExtraCharge.getTotalAmountInUserCurrency());
                }
            }
        }
        return userCurrencyPrepaidTaxesAndFees;
    }

    public BigDecimal getUserCurrencyPostpaidTotalPrice() {
        // Zero-based like the prepaid total, so a prepaid room with no postpaid charges yields
        // zero.
        return getUserCurrencyPostpaidBasePrice().add(getUserCurrencyPostpaidTaxesFeesAndExtras());
    }

    public BigDecimal getUserCurrencyPostpaidBasePrice() {
        BigDecimal userCurrencyBaseAmount = ZERO_DOLLARS;
        if (!isPrepaidBooking()) {
            userCurrencyBaseAmount = totalPrice.getBaseAmountInUserCurrency();
        }
        return userCurrencyBaseAmount;
    }

    /**
     * Mirror of the prepaid version: the adjustment only for a postpaid room, plus every charge
     * flagged isPostPay.
     */
    public BigDecimal getUserCurrencyPostpaidTaxesFeesAndExtras() {
        BigDecimal userCurrencyPostPaidTaxesAndFees = ZERO_DOLLARS;
        if (!isPrepaidBooking()) {
            userCurrencyPostPaidTaxesAndFees = userCurrencyPostPaidTaxesAndFees.add(totalPrice.getAppliedAdjustmentInUserCurrency());
        }
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    userCurrencyPostPaidTaxesAndFees = userCurrencyPostPaidTaxesAndFees
                            .add(roomExtraCharge.getTotalAmountInUserCurrency());
                }
            }
        }
        return userCurrencyPostPaidTaxesAndFees;
    }

    //endregion

    //region Booking currency methods

    public BigDecimal getBookingCurrencyGrandTotal() {
        // Equals base plus adjustment plus every extra charge, because each part lands in exactly
        // one of the two sides.
        return getBookingCurrencyPrepaidTotalPrice().add(getBookingCurrencyPostpaidTotalPrice());
    }

    //Returns the prepaid base price plus the prepaid taxes, fees and extras.
    public BigDecimal getBookingCurrencyPrepaidTotalPrice() {
        return getBookingCurrencyPrepaidBasePrice().add(getBookingCurrencyPrepaidTaxesFeesAndExtras());
    }

    //Returns the base amount if and only if the booking is prepaid. 0 otherwise.
    public BigDecimal getBookingCurrencyPrepaidBasePrice() {
        BigDecimal prepaidBaseAmount = ZERO_DOLLARS;
        if (isPrepaidBooking()) {
            prepaidBaseAmount = totalPrice.getBaseAmount();
        }
        return prepaidBaseAmount;
    }

    //Returns the applied adjustment if the booking is prepaid, plus all extra charges not paid at the hotel.
    public BigDecimal getBookingCurrencyPrepaidTaxesFeesAndExtras() {
        BigDecimal bookingCurrencyPrepaidTaxesAndFees = ZERO_DOLLARS;
        if (isPrepaidBooking()) {
            bookingCurrencyPrepaidTaxesAndFees = bookingCurrencyPrepaidTaxesAndFees.add(totalPrice.getAppliedAdjustment());
        }
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (!roomExtraCharge.isPostPay()) {
                    bookingCurrencyPrepaidTaxesAndFees = bookingCurrencyPrepaidTaxesAndFees.add(roomExtraCharge.getTotalAmount());
                }
            }
        }
        return bookingCurrencyPrepaidTaxesAndFees;
    }

    //Returns the postpaid base price plus the postpaid taxes, fees and extras.
    public BigDecimal getBookingCurrencyPostpaidTotalPrice() {
        return getBookingCurrencyPostpaidBasePrice().add(getBookingCurrencyPostpaidTaxesFeesAndExtras());
    }

    //Returns the base amount if and only if the booking is NOT prepaid. 0 otherwise.
    public BigDecimal getBookingCurrencyPostpaidBasePrice() {
        BigDecimal postPaidBaseAmount = ZERO_DOLLARS;
        if (!isPrepaidBooking()) {
            postPaidBaseAmount = totalPrice.getBaseAmount();
        }
        return postPaidBaseAmount;
    }

    //Returns the applied adjustment if the booking is NOT prepaid, plus all extra charges paid at the hotel.
    public BigDecimal getBookingCurrencyPostpaidTaxesFeesAndExtras() {
        BigDecimal bookingCurrencyPostpaidTaxesAndFees = ZERO_DOLLARS;
        if (!isPrepaidBooking()) {
            bookingCurrencyPostpaidTaxesAndFees = bookingCurrencyPostpaidTaxesAndFees.add(totalPrice.getAppliedAdjustment());
        }
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    bookingCurrencyPostpaidTaxesAndFees = bookingCurrencyPostpaidTaxesAndFees.add(roomExtraCharge
                            .getTotalAmount());
                }
            }
        }
        return bookingCurrencyPostpaidTaxesAndFees;
    }

    //endregion

    public boolean hasTaxesAndFees() {
        // False when taxesFees is null, zero or negative.
        return isPositive(totalPrice.getTaxesFees());
    }

    /**
     * Null-safe; compareTo ignores scale, so 0.00 counts as not positive.
     */
    private static boolean isPositive(BigDecimal bigDecimal) {
        return bigDecimal != null && bigDecimal.compareTo(ZERO_DOLLARS) > 0;
    }

    // ---- Taxes and Fees Adjusted

    public boolean isPrepaidBooking() {
        return isPrePaid;
    }

    /**
     * Formats the user-currency applied adjustment with the exact formatter; only a null
     * totalPrice is rejected here, before showCurrencyCode dereferences it.
     */
    public String getDisplayUserCurrencyTaxesAndFeesAdjusted(Context context) {
        if (totalPrice == null) {
            throw new UnsupportedOperationException(NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS);
        }

        return totalPrice.formatPriceInUserCurrencyExact(context, totalPrice.getAppliedAdjustmentInUserCurrency(), showCurrencyCode());
    }

        // BASE AMOUNT
    public String getDisplayUserCurrencyBasePrice(Context context) {
        // Rejects rooms whose total price has no user currency, before any amount is read.
        if (totalPrice.getUserCurrency() == null) {
            throw new UnsupportedOperationException(NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS);
        }
        return totalPrice.getBaseAmountInUserCurrencyDisplay(context, showCurrencyCode());
    }

    public String getDisplayUserCurrencyBasePrice(Context context, int userCount) {
        if (totalPrice.getUserCurrency() == null) {
            throw new UnsupportedOperationException(NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS);
        }

        // Rebuilds the base from the rounded per-night price so the shown total matches per-night
        // times the count; the fraction digits come from the user currency for the given context.
        BigDecimal calculatedRoomTotal = calculateRoomBaseTotalInUserCurrencyRoundedIfNeeded(
                totalPrice.getUserCurrency().getExactFractionalDigits(context), userCount);
        BigDecimal actualBase = totalPrice.getBaseAmountInUserCurrency();

        // WhiskyFormHelper.shouldUseCalculatedTotal weighs the server base against the rebuilt
        // one; the rebuilt value goes through the exact formatter, the server value through its
        // own display method.
        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualBase, calculatedRoomTotal)) {
            return totalPrice.formatPriceInUserCurrencyExact(context, calculatedRoomTotal, showCurrencyCode());
        } else {
            return totalPrice.getBaseAmountInUserCurrencyDisplay(context, showCurrencyCode());
        }
    }

    /**
     * Rounds the per-night base up, away from zero, to the currency's fraction digits before
     * multiplying. Example with 2 digits: 33.331 becomes 33.34, and a count of 3 gives 100.02.
     */
    private BigDecimal calculateRoomBaseTotalInUserCurrencyRoundedIfNeeded(int numberFracDigits, int userCount) {
        return avgPerNightPrice.getBaseAmountInUserCurrency()
                .setScale(numberFracDigits, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(userCount));
    }

    /**
     * Booking-currency twin of the method above, using getBaseAmount instead of the user-currency
     * amount.
     */
    private BigDecimal calculateRoomBaseTotalRoundedIfNeeded(int numberFracDigits, int userCount) {
        return avgPerNightPrice.getBaseAmount()
                .setScale(numberFracDigits, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(userCount));
    }

    // GRAND TOTAL
    public String getDisplayUserCurrencyGrandTotal(Context context) {
        // Shows the server total as is, with no recalculation.
        return totalPrice.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode());
    }

    public String getDisplayUserCurrencyGrandTotal(Context context, int userCount) {
        // Throws UnsupportedOperationException when there is no user currency, since
        // calculateUserCurrencyGrandTotal checks that first.
        BigDecimal calculatedGrandTotal = calculateUserCurrencyGrandTotal(context, userCount);
        BigDecimal actualTotal = totalPrice.getTotalAmountInUserCurrency();

        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualTotal, calculatedGrandTotal)) {
            return totalPrice.formatPriceInUserCurrencyExact(context, calculatedGrandTotal, showCurrencyCode());
        } else {
            return totalPrice.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode());
        }
    }

    /**
     * Adds rounded parts: the rebuilt base, every extra charge whatever its isPostPay flag, and
     * the applied adjustment when present, each rounded up to the currency's fraction digits.
     * Example with 2 digits, per-night 33.331, count 3, one charge of 4.001 and adjustment 1.5:
     * 100.02 plus 4.01 plus 1.50 gives 105.53.
     */
    private BigDecimal calculateUserCurrencyGrandTotal(Context context, int userCount) {
        if (totalPrice.getUserCurrency() == null) {
            throw new UnsupportedOperationException(NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS);
        }

        BigDecimal calculatedGrandTotal;
        int numberFracDigits = totalPrice.getUserCurrency().getExactFractionalDigits(context);

        calculatedGrandTotal = calculateRoomBaseTotalInUserCurrencyRoundedIfNeeded(numberFracDigits, userCount);
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                calculatedGrandTotal = calculatedGrandTotal
		                .add(roomExtraCharge.getTotalAmountInUserCurrency().setScale(numberFracDigits, BigDecimal.ROUND_UP));
            }
        }

        // A null adjustment is skipped.
        if (totalPrice.getAppliedAdjustmentInUserCurrency() != null) {
            calculatedGrandTotal = calculatedGrandTotal
                    .add(totalPrice.getAppliedAdjustmentInUserCurrency().setScale(numberFracDigits, BigDecimal.ROUND_UP));
        }

        return calculatedGrandTotal;
    }

    // AVG PER NIGHT
    private String getDisplayUserCurrencyPerNightBasePrice(Context context) {
        // Reached through getDisplayPerNightBasePrice.
        if (avgPerNightPrice.getUserCurrency() == null) {
            throw new UnsupportedOperationException(NO_USER_CURRENCY_CODE_USE_BOOKING_CURRENCY_METHODS);
        }
        final String localizedPrice = avgPerNightPrice.getBaseAmountInUserCurrencyDisplay(context, showCurrencyCode());
        // Falls back to the booking-currency display when the user-currency display comes back
        // null.
        return localizedPrice == null ? avgPerNightPrice.getBaseAmountDisplay(context, showCurrencyCode()) : localizedPrice;
    }

    // ---- Taxes and Fees Adjusted

    public String getDisplayBookingCurrencyTaxesAndFeesAdjusted(Context context) {
        // Booking-currency display methods need no user currency and do not throw for its absence.
        return totalPrice.getAppliedAdjustmentDisplay(context, showCurrencyCode());
    }

    // BASE AMOUNT
    public String getDisplayBookingCurrencyBasePrice(Context context) {
        return totalPrice.getBaseAmountDisplay(context, showCurrencyCode());
    }

    public String getDisplayBookingCurrencyBasePrice(Context context, int userCount) {

        // Same rebuild as the user-currency overload, with fraction digits taken from the booking
        // currency.
        BigDecimal calculatedRoomTotal = calculateRoomBaseTotalRoundedIfNeeded(
                totalPrice.getCurrency().getExactFractionalDigits(context), userCount);
        BigDecimal actualBase = totalPrice.getBaseAmount();

        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualBase, calculatedRoomTotal)) {
            return totalPrice.formatPriceExact(context, calculatedRoomTotal, showCurrencyCode());
        } else {
            return totalPrice.getBaseAmountDisplay(context, showCurrencyCode());
        }
    }

    // GRAND TOTAL
    public String getDisplayBookingCurrencyGrandTotal(Context context) {
        return totalPrice.getTotalAmountDisplay(context, showCurrencyCode());
    }

    public String getDisplayBookingCurrencyGrandTotal(Context context, int userCount) {
        BigDecimal calculatedGrandTotal = calculateBookingCurrencyGrandTotal(context, userCount);
        BigDecimal actualTotal = totalPrice.getTotalAmount();

        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualTotal, calculatedGrandTotal)) {
            return totalPrice.formatPriceExact(context, calculatedGrandTotal, showCurrencyCode());
        } else {
            return totalPrice.getTotalAmountDisplay(context, showCurrencyCode());
        }
    }

    /**
     * Booking-currency twin of calculateUserCurrencyGrandTotal, with the same parts and rounding;
     * it skips the currency guard.
     */
    private BigDecimal calculateBookingCurrencyGrandTotal(Context context, int userCount) {
        BigDecimal calculatedGrandTotal;
        int numberFracDigits = totalPrice.getCurrency().getExactFractionalDigits(context);

        calculatedGrandTotal = calculateRoomBaseTotalRoundedIfNeeded(numberFracDigits, userCount);
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                calculatedGrandTotal = calculatedGrandTotal
                        .add(roomExtraCharge.getTotalAmount().setScale(numberFracDigits, BigDecimal.ROUND_UP));
            }
        }

        if (totalPrice.getAppliedAdjustment() != null) {
            calculatedGrandTotal = calculatedGrandTotal
                    .add(totalPrice.getAppliedAdjustment().setScale(numberFracDigits, BigDecimal.ROUND_UP));
        }

        return calculatedGrandTotal;
    }

    // AVG PER NIGHT
    private String getDisplayBookingCurrencyPerNightBasePrice(Context context) {
        return avgPerNightPrice.getBaseAmountDisplay(context, showCurrencyCode());
    }

    public String getDisplayPerNightBasePrice(Context context) {
        // Chooses the per-night display by whether totalPrice, not avgPerNightPrice, has a user
        // currency.
        return getTotalAmount().getUserCurrency() != null ? getDisplayUserCurrencyPerNightBasePrice(context)
                : getDisplayBookingCurrencyPerNightBasePrice(context);
    }

    // ---- Due At Hotel / Now

    public WhiskyPrice getTotalAmountDueAtHotel() {
        return totalAmountDueAtHotel;
    }

    public WhiskyPrice getTotalAmountDueNow() {
        return totalAmountDueNow;
    }

    public WhiskyPrice getTotalAmount() {
        return totalPrice;
    }

    // BOOKING CURRENCY
    public String getDisplayDueNowBookingCurrencyGrandTotal(Context context) {
        return totalAmountDueNow.getTotalAmountDisplay(context, showCurrencyCode());
    }

    // USER CURRENCY
    public String getDisplayDueNowUserCurrencyGrandTotal(Context context) {
        // Returns null instead of throwing when the due-now price has no user currency.
        return totalAmountDueNow.getUserCurrency() != null
                ? totalAmountDueNow.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode()) : null;
    }

    // ROUNDED
    public String getDisplayDueNowUserCurrencyGrandTotal(Context context, int userCount) {
        // Null when the due-now price lacks a user currency; the fraction digits below then come
        // from totalPrice's user currency.
        if (totalAmountDueNow.getUserCurrency() == null) {
            return null;
        }

        int numberFracDigits = totalPrice.getUserCurrency().getExactFractionalDigits(context);
        // Starts from the rebuilt grand total, which includes every extra charge, then removes the
        // postpaid ones so only amounts due now remain. Example: a grand total of 105.53 with one
        // postpaid charge of 4.01 leaves 101.52.
        BigDecimal calculatedGrandTotal = calculateUserCurrencyGrandTotal(context, userCount);

        // subtract all postpaid extra charges
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    calculatedGrandTotal = calculatedGrandTotal
                            .subtract(roomExtraCharge.getTotalAmountInUserCurrency().setScale(numberFracDigits, BigDecimal.ROUND_UP));
                }
            }
        }

        BigDecimal actualDueNow = totalAmountDueNow.getTotalAmountInUserCurrency();

        // The due-now server amount is the reference for WhiskyFormHelper, and the due-now price
        // object formats whichever value wins.
        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualDueNow, calculatedGrandTotal)) {
            return totalAmountDueNow.formatPriceInUserCurrencyExact(context, calculatedGrandTotal, showCurrencyCode());
        } else {
            return totalAmountDueNow.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode());
        }
    }

    //ROUNDED
    public String getDisplayDueNowBookingCurrencyGrandTotal(Context context, int userCount) {
        // Booking-currency twin of the method above; it has no null return because no user
        // currency is needed.
        int numberFracDigits = totalPrice.getCurrency().getExactFractionalDigits(context);
        BigDecimal calculatedValue = calculateBookingCurrencyGrandTotal(context, userCount);

        // subtract all postpaid extra charges
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    calculatedValue = calculatedValue
                            .subtract(roomExtraCharge.getTotalAmount().setScale(numberFracDigits, BigDecimal.ROUND_UP));
                }
            }
        }

        BigDecimal actualDueNow = totalAmountDueNow.getTotalAmount();

        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualDueNow, calculatedValue)) {
            return totalAmountDueNow.formatPriceExact(context, calculatedValue, showCurrencyCode());
        } else {
            return totalAmountDueNow.getTotalAmountDisplay(context, showCurrencyCode());
        }
    }

    // DUE AT HOTEL, BOOKING CURRENCY
    public String getDisplayDueLaterBookingCurrencyGrandTotal(Context context) {
        return totalAmountDueAtHotel.getTotalAmountDisplay(context, showCurrencyCode());
    }

    // DUE AT HOTEL, USER CURRENCY
    public String getDisplayDueLaterUserCurrencyGrandTotal(Context context) {
        return totalAmountDueAtHotel.getUserCurrency() != null
                ? totalAmountDueAtHotel.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode()) : null;
    }

    // DUE AT HOTEL, USER CURRENCY rounded
    public String getDisplayDueLaterUserCurrencyGrandTotal(Context context, int userCount) {
        // Null when the due-at-hotel price lacks a user currency.
        if (totalAmountDueAtHotel.getUserCurrency() == null) {
            return null;
        }

        int numberFracDigits = totalPrice.getUserCurrency().getExactFractionalDigits(context);
        // Starts at zero and adds only postpaid extra charges, each rounded up; base and
        // adjustment are not part of this rebuilt amount. Example with 2 digits: postpaid charges
        // 4.001 and 2.5 give 4.01 plus 2.50, which is 6.51.
        BigDecimal calculatedGrandTotalFromElements = BigDecimal.ZERO;

        // include all postpaid extra charges
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    calculatedGrandTotalFromElements = calculatedGrandTotalFromElements
                            .add(roomExtraCharge.getTotalAmountInUserCurrency().setScale(numberFracDigits, BigDecimal.ROUND_UP));
                }
            }
        }

        BigDecimal actualDueAtHotel = totalAmountDueAtHotel.getTotalAmountInUserCurrency();

        // The server due-at-hotel amount is weighed against this charge-only sum before choosing
        // which to show.
        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualDueAtHotel, calculatedGrandTotalFromElements)) {
            return totalAmountDueAtHotel.formatPriceInUserCurrencyExact(context, calculatedGrandTotalFromElements, showCurrencyCode());
        } else {
            return totalAmountDueAtHotel.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode());
        }
    }

    // DUE AT HOTEL, BOOKING CURRENCY
    public String getDisplayDueLaterBookingCurrencyGrandTotal(Context context, int userCount) {
        // Same as the user-currency version but with booking-currency amounts and fraction digits,
        // and no null return.
        int numberFracDigits = totalPrice.getCurrency().getExactFractionalDigits(context);
        BigDecimal calculatedGrandTotalFromElements = BigDecimal.ZERO;

        // include all postpaid extra charges
        if (getExtraCharges() != null) {
            for (RoomExtraCharge roomExtraCharge : getExtraCharges()) {
                if (roomExtraCharge.isPostPay()) {
                    calculatedGrandTotalFromElements = calculatedGrandTotalFromElements
                            .add(roomExtraCharge.getTotalAmount().setScale(numberFracDigits, BigDecimal.ROUND_UP));
                }
            }
        }

        BigDecimal actualDueAtHotel = totalAmountDueAtHotel.getTotalAmount();

        if (WhiskyFormHelper.shouldUseCalculatedTotal(actualDueAtHotel, calculatedGrandTotalFromElements)) {
            return totalAmountDueAtHotel.formatPriceExact(context, calculatedGrandTotalFromElements, showCurrencyCode());
        } else {
            return totalAmountDueAtHotel.getTotalAmountDisplay(context, showCurrencyCode());
        }
    }

    /**
     * Formats the user-currency postpaid taxes, fees and extras; when the due-at-hotel price is
     * missing or has no user currency, that same amount is formatted by totalPrice's exact
     * booking-currency formatter.
     */
    public String getDisplayDueLaterUserCurrencyFees(Context context) {
        return totalAmountDueAtHotel != null && totalAmountDueAtHotel.getUserCurrency() != null ? totalAmountDueAtHotel
                .formatPriceInUserCurrencyExact(context, getUserCurrencyPostpaidTaxesFeesAndExtras(), showCurrencyCode()) : totalPrice
                .formatPriceExact(context, getUserCurrencyPostpaidTaxesFeesAndExtras(), showCurrencyCode());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor; nullable prices go through
        // ParcelUtils.writeParcelable and the value-add map through writeStringMap, each paired
        // with its matching reader.
        ParcelUtils.writeBoolean(dest, isSelected);
        dest.writeString(pictureUrl);
        ParcelUtils.writeParcelable(dest, totalPrice, flags);
        ParcelUtils.writeParcelable(dest, avgPerNightPrice, flags);
        ParcelUtils.writeParcelable(dest, totalAmountDueAtHotel, flags);
        ParcelUtils.writeParcelable(dest, totalAmountDueNow, flags);
        dest.writeString(roomDescription);
        dest.writeString(bedDescription);
        dest.writeString(longRoomDescription);
        ParcelUtils.writeBoolean(dest, isPrePaid);
        dest.writeString(nativeRoomId);
        ParcelUtils.writeStringMap(dest, roomValueAdds);
        dest.writeTypedList(extraCharges);
        dest.writeParcelable(roomPolicy, flags);
        ParcelUtils.writeInteger(dest, numRoomsAvailable);
    }

    public boolean isCreditCardRequired() {
        // Defaults to true when the room has no policy.
        return getRoomPolicy() == null || getRoomPolicy().isCreditCardRequired();
    }


    public boolean isBillingAddressRequired() {
        // Defaults to true when the room has no policy.
        return getRoomPolicy() == null || getRoomPolicy().isBillingAddressRequired();
    }

    public boolean isRoomUpdateCallRequired() {
        // Defaults to false without a policy, the opposite default of the two checks above.
        return getRoomPolicy() != null && getRoomPolicy().isRoomUpdateCallRequired();
    }

    public Currency getBookingCurrencyCode() {
        return totalPrice.getCurrency();
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public String getBedDescription() {
        return bedDescription;
    }

    public String getLongRoomDescription() {
        return longRoomDescription;
    }

    public String getNativeRoomId() {
        return nativeRoomId;
    }

    public Collection<String> getValueAdds() {
        // Null when the map is null; otherwise the map's values view.
        return roomValueAdds == null ? null : roomValueAdds.values();
    }

    public boolean hasValueAdd(RoomValueAdd roomValueAdd) {
        // Matches on key only; the stored value is ignored.
        return roomValueAdds != null && roomValueAdds.containsKey(roomValueAdd.getKeyName());
    }

    public List<RoomExtraCharge> getExtraCharges() {
        return extraCharges;
    }

    public List<RoomExtraCharge> getCollapsedExtraCharges() {
        // Built on the first call with non-null extraCharges and then cached; with null
        // extraCharges it returns null on every call, and an empty list yields and caches an empty
        // list.
        if (collapsedExtraCharges == null && extraCharges != null) {
            // LinkedHashMap keeps the order in which each key first appears.
            Map<String, RoomExtraCharge> chargeMap = new LinkedHashMap<>();
            for (RoomExtraCharge charge : extraCharges) {
                // Key is description followed by charge type as one string, so charges with the
                // same pair merge; a null description or type becomes the text null in the key.
                String key = charge.getDescription() + charge.getChargeType();
                // A repeat replaces the stored entry with a RoomExtraCharge built from the stored
                // one and the new one, so three matching charges fold pairwise into one entry.
                if (chargeMap.containsKey(key)) {
                    RoomExtraCharge combinedTax = chargeMap.get(key);
                    chargeMap.put(key, new RoomExtraCharge(combinedTax, charge));
                } else {
                    chargeMap.put(key, charge);
                }
            }
            collapsedExtraCharges = new ArrayList<>(chargeMap.values());
        }
        return collapsedExtraCharges;
    }

    public RoomPolicy getRoomPolicy() {
        return roomPolicy;
    }

    public int getNumRoomsAvailable() {
        return numRoomsAvailable;
    }
}
