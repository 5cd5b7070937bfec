/*
 * A card that shows a hotel room's price breakdown: rows for the base price, for taxes and fees
 * when present, and for extra charges, then a grand total, a booking-currency total with a
 * currency-change note, and a due-now/due-at-hotel split. initialize stores the room, user
 * currency, formatting flag, room and guest counts and stay dates, then renders through updateUi
 * and updatePriceSummary. Later calls to updatePriceSummary re-render a changed room and reuse the
 * stored dates, so initialize must run first. The stored fields are copied into SavedState on save
 * and read back on restore, where the view re-renders only if it had been initialized.
 */
package com.pelratra.android.whisky.hotel.widget;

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
import com.pelratra.android.core.config.DebugSettings;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.whisky.common.model.api.WhiskyPrice;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;
import com.pelratra.android.whisky.hotel.model.api.HotelWhiskyFetchResponse;
import com.pelratra.android.whisky.hotel.model.api.Room;
import com.pelratra.android.whisky.hotel.model.api.RoomExtraCharge;

import java.math.BigDecimal;
import java.util.List;

import org.koin.java.KoinJavaComponent;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

public class HotelPriceSummary extends CardView {

    /**
     * Used only as the log tag for the parcel-size debug messages in SavedState.
     */
    private static final String TAG = HotelPriceSummary.class.getName();

    private ViewGroup priceSummaryLineItems;
    private TextView priceSummaryTotalPrice;

    private TextView totalAmountInBookingCurrency;
    private TextView currencyChangeMsgView;
    private View totalAmountInBookingCurrencyLayout;

    private TextView totalAmountDueNowInUserCurrency;
    private TextView totalAmountDueLaterInUserCurrency;
    private TextView titleLabel;

    private View totalPriceLayout;
    private View splitPriceLayout;

    /**
     * Last rendered room; getTotalPrice and getPayNowPrice read it, so it is null until initialize
     * or a restore sets it.
     */
    private Room room;
    /**
     * User currency from the fetch response, used only to format extra-charge amounts; it must be
     * non-null once any extra charge is rendered.
     */
    private Currency currencyCode;
    /**
     * Selects formatPriceExactCurrencyCode over formatPriceExact when formatting extra charges.
     */
    private boolean formatPricesWithCurrencyCode;

    /**
     * A value of 1 picks the per-night wording for the base price row; any other value, including
     * 0, picks the per-night-per-room wording.
     */
    private int numRooms;
    private int numGuests;

    /**
     * The stay dates give the night count used by the base price row, the grand total and the
     * split totals.
     */
    private LocalDate startDate;
    private LocalDate endDate;

    /**
     * Set by initialize and restored from SavedState, so a view that was never given data skips
     * rendering with a null room and null dates.
     */
    private boolean isInitialized;

    public HotelPriceSummary(Context context) {
        super(context);
        init();
    }

    public HotelPriceSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotelPriceSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true returns this card, so the
     * lookups below find the layout's children and cache them for each later render.
     */
    private void init() {
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hotel_price_summary, this, true);

        titleLabel = (TextView) rootView.findViewById(R.id.whisky_header_title);

        priceSummaryLineItems = (ViewGroup) rootView.findViewById(R.id.priceSummaryLineItems);
        priceSummaryTotalPrice = (TextView) rootView.findViewById(R.id.priceSummaryTotalPrice);

        totalAmountInBookingCurrency = (TextView) rootView.findViewById(R.id.totalAmountInBookingCurrency);
        currencyChangeMsgView = (TextView) rootView.findViewById(R.id.currencyChangeMsg);
        totalAmountInBookingCurrencyLayout = rootView.findViewById(R.id.totalAmountInBookingCurrencyLayout);

        totalPriceLayout = rootView.findViewById(R.id.whisky_total_price_layout);
        splitPriceLayout = rootView.findViewById(R.id.whisky_split_price_layout);
        totalAmountDueNowInUserCurrency = (TextView) rootView.findViewById(R.id.whisky_price_total_amount_now_usercurrency);
        totalAmountDueLaterInUserCurrency = (TextView) rootView.findViewById(R.id.whisky_price_total_amount_later_usercurrency);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Snapshots the current fields together with the superclass state.
        return new SavedState(superState, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not this class's SavedState goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        isInitialized = savedState.isInitialized;

        room = savedState.room;
        numRooms = savedState.numRooms;
        numGuests = savedState.numGuests;
        startDate = savedState.startDate;
        endDate = savedState.endDate;
        currencyCode = savedState.currencyCode;
        formatPricesWithCurrencyCode = savedState.formatPricesWithCurrencyCode;

        // The restored view has been inflated again with empty rows and texts, so it must be
        // redrawn from the restored room.
        if (isInitialized) {
            updateUi();
        }
    }

    /**
     * Entry point for callers. The user currency and formatting flag come from the fetch response,
     * and the counts and dates come from the arguments.
     */
    public void initialize(HotelWhiskyFetchResponse whiskyFetchResponse, HotelWhiskyArguments arguments, Room room) {
        isInitialized = true;

        this.room = room;
        this.currencyCode = whiskyFetchResponse.getRoomInfo().getUserCurrency();
        this.formatPricesWithCurrencyCode = whiskyFetchResponse.formatPricesWithCurrencyCode();

        numRooms = arguments.getRooms();
        numGuests = arguments.getGuests();
        startDate = arguments.getStartDate();
        endDate = arguments.getEndDate();

        updateUi();
    }

    public void hideTitle() {
        titleLabel.setVisibility(View.GONE);
    }

    private void updateUi() {
        fillInitialPriceSummary(room);
    }

    public void updatePriceSummary(Room updatedRoom) {
        this.room = updatedRoom;

        // DAYS.between counts the start day and excludes the end day, so check-in on the 3rd and
        // check-out on the 6th gives 3. An end date earlier than the start date gives a negative
        // count.
        int numNights = (int) ChronoUnit.DAYS.between(startDate, endDate);

        // Rows are rebuilt before the totals are set, and fillPriceSummaryLineItems computes its
        // own night count from the same dates.
        fillPriceSummaryLineItems(updatedRoom);

        Currency userCurrencyCode = updatedRoom.getTotalAmount().getUserCurrency();
        Context context = getContext();

        // When the room total has no user currency, the grand total falls back to the booking
        // currency.
        String grandTotal = userCurrencyCode != null ? updatedRoom.getDisplayUserCurrencyGrandTotal(context, numNights) :
                updatedRoom.getDisplayBookingCurrencyGrandTotal(context, numNights);
        priceSummaryTotalPrice.setText(grandTotal);

        // The secondary booking-currency total appears only when a user currency exists and
        // differs from the booking currency. getBookingCurrencyCode must be non-null because
        // equals is called on it.
        boolean shouldDisplayBookingCurrency = (userCurrencyCode != null) && !updatedRoom.getBookingCurrencyCode().equals(userCurrencyCode);
        if (shouldDisplayBookingCurrency) {
            totalAmountInBookingCurrency.setText(updatedRoom.getDisplayBookingCurrencyGrandTotal(context));
            currencyChangeMsgView.setText(getResources().getString(R.string.WHISKY_CURRENCY_CHANGE, updatedRoom.getBookingCurrencyCode().getCode()));
            totalAmountInBookingCurrencyLayout.setVisibility(View.VISIBLE);
        } else {
            totalAmountInBookingCurrencyLayout.setVisibility(View.GONE);
        }

        // A split needs something payable at the hotel: either a positive due-at-hotel total, or
        // positive postpaid taxes, fees and extras together with a positive due-now amount.
        boolean eligibleForSplitPrice = false;
        boolean isPostPay = !updatedRoom.isPrepaidBooking();
        // Must be non-null, because compareTo is called on it in both branches below.
        BigDecimal bookingCurrencyDueAtHotel = updatedRoom.getBookingCurrencyPostpaidTaxesFeesAndExtras();

        boolean hasDueNow = false;
        // A missing due-now amount counts as nothing due now.
        if (updatedRoom.getTotalAmountDueNow() != null) {
            BigDecimal dueNowPrice = updatedRoom.getTotalAmountDueNow().getTotalAmount();
            hasDueNow = dueNowPrice.compareTo(BigDecimal.ZERO) > 0;
        }
        if (updatedRoom.getTotalAmountDueAtHotel() != null) {
            BigDecimal dueAtHotelPrice = updatedRoom.getTotalAmountDueAtHotel().getTotalAmount();
            // Example: a due-at-hotel total of 0, postpaid extras of 15 and a due-now amount of
            // 100 make the room eligible. If the due-now amount were 0, it would not be.
            eligibleForSplitPrice = dueAtHotelPrice.compareTo(BigDecimal.ZERO) > 0 || (bookingCurrencyDueAtHotel.compareTo(BigDecimal.ZERO) > 0 && hasDueNow);
        } else if (bookingCurrencyDueAtHotel.compareTo(BigDecimal.ZERO) > 0 && hasDueNow) {
            eligibleForSplitPrice = true;
        }

        // Postpaid bookings never show the split. For a prepaid room with due-now 100 and
        // due-at-hotel 40, the split is shown.
        boolean shouldDisplaySplitPrice = !isPostPay && hasDueNow && eligibleForSplitPrice;

        if(shouldDisplaySplitPrice) {
            splitPriceLayout.setVisibility(View.VISIBLE);
            String dueNowUserCurrencyTotal = updatedRoom.getDisplayDueNowUserCurrencyGrandTotal(context, numNights);
            // When the room has no user-currency due-now string, the booking-currency string is
            // used instead.
            totalAmountDueNowInUserCurrency.setText(dueNowUserCurrencyTotal == null ? updatedRoom.getDisplayDueNowBookingCurrencyGrandTotal(context, numNights) : dueNowUserCurrencyTotal);

            // The due-later text is set only when a due-at-hotel total exists. Otherwise the text
            // view keeps whatever it held before.
            if (updatedRoom.getTotalAmountDueAtHotel() != null) {
                String dueLaterUserCurrencyTotal = updatedRoom.getDisplayDueLaterUserCurrencyGrandTotal(context, numNights);
                totalAmountDueLaterInUserCurrency.setText(dueLaterUserCurrencyTotal == null ? updatedRoom.getDisplayDueLaterBookingCurrencyGrandTotal(context, numNights) : dueLaterUserCurrencyTotal);
            }

        } else {
            // Without a split, the single total layout is shown and the split layout is hidden.
            totalPriceLayout.setVisibility(View.VISIBLE);
            splitPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container first so that repeated calls replace the rows instead of adding
     * duplicates. The base price row is always added, the taxes row only when the room has taxes
     * and fees, and then one row for each extra charge.
     */
    private void fillPriceSummaryLineItems(Room updatedRoom) {

        priceSummaryLineItems.removeAllViews();

        View basePriceView = inflateBasePriceView(updatedRoom);
        priceSummaryLineItems.addView(basePriceView);

        if (updatedRoom.hasTaxesAndFees()) {
            View taxesAndFeesView = inflateTaxesAndFeesView(updatedRoom);
            priceSummaryLineItems.addView(taxesAndFeesView);
        }

        List<RoomExtraCharge> extraCharges;
        // The feature flag chooses between the collapsed and the full list of extra charges. A
        // null or empty list adds no rows.
        if (FeatureFlags.get().Feature_Whisky_Collapse_Extras()) {
            extraCharges = updatedRoom.getCollapsedExtraCharges();
        } else {
            extraCharges = updatedRoom.getExtraCharges();
        }
        if (extraCharges != null && !extraCharges.isEmpty()) {
            for (RoomExtraCharge roomExtraCharge : extraCharges) {
                final View extraChargeView = inflateExtraChargeView(roomExtraCharge);
                priceSummaryLineItems.addView(extraChargeView);
            }
        }

        // If every line item shows the postpay label, hide all of these labels
        boolean allChildrenPrepay = true;
        // Rows without a postpay view are ignored, so the flag stays true if no row has one.
        // Example: for a postpaid booking whose base and taxes rows show the label but whose one
        // extra charge is prepaid, the flag turns false and every label stays.
        for (int index = 0; index < priceSummaryLineItems.getChildCount(); index++) {
            View child = priceSummaryLineItems.getChildAt(index);
            final View postpay = child.findViewById(R.id.postpay);
            if (postpay != null) {
                allChildrenPrepay = allChildrenPrepay && postpay.getVisibility() == View.VISIBLE;
            }
        }
        if (allChildrenPrepay) {
            for (int index = 0; index < priceSummaryLineItems.getChildCount(); index++) {
                View child = priceSummaryLineItems.getChildAt(index);
                final View postpay = child.findViewById(R.id.postpay);
                if (postpay != null) {
                    postpay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the first row, for example "3 nights at X per night". The night count drives both the
     * plural choice and the number shown, and the price column holds the base price for all
     * nights.
     */
    private View inflateBasePriceView(Room updatedRoom) {
        final Context context = getContext();
        View basePriceView = LayoutInflater.from(context).inflate(R.layout.hotel_whisky_price_line_item, priceSummaryLineItems, false);

        int numNights = (int) ChronoUnit.DAYS.between(startDate, endDate);

        String nightsString = getResources().getQuantityString(R.plurals.tripsNumberOfNights, numNights, numNights);
        String basePriceString = updatedRoom.getDisplayPerNightBasePrice(context);

        String baseRoomPriceDescription = context.getString((numRooms == 1) ? R.string.HOTEL_WHISKY_PRICE_NIGHTS_AT_PRICE_PER_NIGHT
                : R.string.HOTEL_WHISKY_PRICE_NIGHTS_AT_PRICE_PER_NIGHT_PER_ROOM, nightsString, basePriceString);

        TextView description = (TextView) basePriceView.findViewById(R.id.description);
        description.setText(baseRoomPriceDescription);

        TextView postpay = (TextView) basePriceView.findViewById(R.id.postpay);
        // On the base and taxes rows, the postpay label depends on whether the whole booking is
        // prepaid.
        postpay.setVisibility(updatedRoom.isPrepaidBooking() ? View.GONE : View.VISIBLE);

        String price;
        // Follows the same currency fallback as the grand total, so the row and the total use the
        // same currency.
        if (updatedRoom.getTotalAmount().getUserCurrency() != null) {
            price = updatedRoom.getDisplayUserCurrencyBasePrice(context, numNights);
        } else {
            price = updatedRoom.getDisplayBookingCurrencyBasePrice(context, numNights);
        }

        TextView priceView = (TextView) basePriceView.findViewById(R.id.price);
        priceView.setText(price);

        return basePriceView;
    }

    /**
     * Taxes-and-fees row with a fixed description. It shows the adjusted amount, which does not
     * depend on the night count.
     */
    private View inflateTaxesAndFeesView(Room updatedRoom) {
        final Context context = getContext();
        View basePriceView = LayoutInflater.from(context).inflate(R.layout.hotel_whisky_price_line_item, priceSummaryLineItems, false);

        TextView description = (TextView) basePriceView.findViewById(R.id.description);
        description.setText(R.string.HOTEL_WHISKY_TAXES_DESCRIPTION);

        TextView postpay = (TextView) basePriceView.findViewById(R.id.postpay);
        postpay.setVisibility(updatedRoom.isPrepaidBooking() ? View.GONE : View.VISIBLE);

        String price;
        if (updatedRoom.getTotalAmount().getUserCurrency() != null) {
            price = updatedRoom.getDisplayUserCurrencyTaxesAndFeesAdjusted(context);
        } else {
            price = updatedRoom.getDisplayBookingCurrencyTaxesAndFeesAdjusted(context);
        }

        TextView priceView = (TextView) basePriceView.findViewById(R.id.price);
        priceView.setText(price);

        return basePriceView;
    }

    /**
     * One row per extra charge. The postpay label follows the charge itself, not the booking, and
     * the amount is always the charge's user-currency total formatted with the stored
     * currencyCode.
     */
    private View inflateExtraChargeView(RoomExtraCharge extraCharge) {
        final Context context = getContext();
        View basePriceView = LayoutInflater.from(context).inflate(R.layout.hotel_whisky_price_line_item, priceSummaryLineItems, false);

        final TextView extraChargeDescription = (TextView) basePriceView.findViewById(R.id.description);
        extraChargeDescription.setText(extraCharge.getDescription());

        final TextView extraChargePostpay = (TextView) basePriceView.findViewById(R.id.postpay);
        extraChargePostpay.setVisibility(extraCharge.isPostPay() ? View.VISIBLE : View.GONE);

        final BigDecimal totalAmount = extraCharge.getTotalAmountInUserCurrency();
        final String extraChargeValue = formatPricesWithCurrencyCode ?
                currencyCode.formatPriceExactCurrencyCode(context, totalAmount)
                : currencyCode.formatPriceExact(context, totalAmount);

        final TextView price = (TextView) basePriceView.findViewById(R.id.price);
        price.setText(extraChargeValue);

        return basePriceView;
    }

    /**
     * Reached from updateUi on initialize and on restore; it renders exactly as updatePriceSummary
     * does.
     */
    private void fillInitialPriceSummary(Room updatedRoom) {
        updatePriceSummary(updatedRoom);
    }

    /**
     * Fails with a NullPointerException if called before initialize or a restore has set room.
     */
    public WhiskyPrice getTotalPrice() {
        return room.getTotalAmount();
    }

    /**
     * May return null, since updatePriceSummary treats a missing due-now amount as a valid case.
     */
    public WhiskyPrice getPayNowPrice() {
        return room.getTotalAmountDueNow();
    }

    /**
     * Carries every field needed to redraw the view after recreation without calling initialize
     * again.
     */
    private static class SavedState extends BaseSavedState {

        private boolean isInitialized;

        private Room room;
        private Currency currencyCode;
        private boolean formatPricesWithCurrencyCode;

        private int numRooms;
        private int numGuests;

        private LocalDate startDate;
        private LocalDate endDate;

        private SavedState(Parcelable superState, HotelPriceSummary view) {
            super(superState);

            this.isInitialized = view.isInitialized;

            this.room = view.room;
            this.numRooms = view.numRooms;
            this.numGuests = view.numGuests;
            this.startDate = view.startDate;
            this.endDate = view.endDate;
            this.currencyCode = view.currencyCode;
            this.formatPricesWithCurrencyCode = view.formatPricesWithCurrencyCode;
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, or every later value
         * is misread.
         */
        private SavedState(Parcel in) {
            super(in);

            isInitialized = ParcelUtils.readBoolean(in);
            room = ParcelUtils.readParcelable(in, Room.CREATOR);
            numRooms = ParcelUtils.readInteger(in);
            numGuests = ParcelUtils.readInteger(in);
            startDate = ParcelUtils.readLocalDate(in);
            endDate = ParcelUtils.readLocalDate(in);
            currencyCode = (Currency) in.readSerializable();
            formatPricesWithCurrencyCode = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            // In debug builds, the parcel size is logged before and after the writes to show how
            // many bytes this state adds.
            DebugSettings debugSettings = KoinJavaComponent.get(DebugSettings.class);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + out.dataSize());
            }

            ParcelUtils.writeBoolean(out, isInitialized);
            ParcelUtils.writeParcelable(out, room, flags);
            ParcelUtils.writeInteger(out, numRooms);
            ParcelUtils.writeInteger(out, numGuests);
            ParcelUtils.writeLocalDate(out, startDate);
            ParcelUtils.writeLocalDate(out, endDate);
            // The currency is written as Serializable and cast back in the Parcel constructor.
            out.writeSerializable(currencyCode);
            ParcelUtils.writeBoolean(out, formatPricesWithCurrencyCode);

            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData after size: " + out.dataSize());
            }
        }

        /**
         * Parcelable requires this CREATOR to rebuild the state from a parcel.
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
}
