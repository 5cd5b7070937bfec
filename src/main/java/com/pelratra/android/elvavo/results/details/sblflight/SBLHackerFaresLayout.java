/*
 * Shows the parts of a split fare in a card: a header with the badge, the total price and a price
 * note, one row per part with its route codes, and a booking hint at the end. readDetailsResponse
 * reads a details summary into plain fields, and updateUi rebuilds every child view from those
 * fields. initialize resets the card and stores the passenger parameters that the hint text needs.
 * The same fields go through SavedState, so after a restore the card rebuilds the same views
 * without another details response.
 */
package com.pelratra.android.elvavo.results.details.sblflight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.helpers.HackerFareBadges;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.FlightPreferences;
import com.pelratra.android.preferences.currency.Currencies;
import com.pelratra.android.elvavo.model.flight.FlightFaringLegInfo;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.sblflight.FlightDetailsSummary;
import com.pelratra.android.elvavo.params.ptc.PtcParams;
import com.pelratra.android.elvavo.results.details.flight.FlightProviderRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SBLHackerFaresLayout extends CardView {

    /**
     * Holds the five fields that updateUi draws from, so the view can be rebuilt after a restore.
     * It does not hold the child views, which are always recreated.
     */
    private static class SavedState extends BaseSavedState {

        private final PtcParams ptcParams;
        private final List<FlightProvider> providers;
        private final String totalPrice;
        private final Map<String, String> providerAirportsTitles;
        private final String currencyCode;

        private SavedState(Parcelable superState, SBLHackerFaresLayout view) {
            super(superState);

            providerAirportsTitles = view.providerAirportsTitles;
            providers = view.providers;
            ptcParams = view.ptcParams;
            currencyCode = view.currencyCode;
            totalPrice = view.totalPrice;
        }

        private SavedState(Parcel source) {
            super(source);

            // The read order here (titles map, providers, ptcParams, currency code, total price)
            // must match writeToParcel exactly, or the values come back in the wrong fields.
            providerAirportsTitles = ParcelUtils.createStringHashMap(source);
            providers = source.createTypedArrayList(FlightProvider.CREATOR);
            ptcParams = ParcelUtils.readParcelable(source, PtcParams.CREATOR);
            currencyCode = source.readString();
            totalPrice = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // Writes in the same order the Parcel constructor reads; change both together.
            ParcelUtils.writeStringMap(dest, providerAirportsTitles);
            dest.writeTypedList(providers);
            ParcelUtils.writeParcelable(dest, ptcParams, flags);
            dest.writeString(currencyCode);
            dest.writeString(totalPrice);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Route title for each split part, keyed by booking id. If two parts share an id, the later
     * title overwrites the earlier one and both rows show it.
     */
    private Map<String, String> providerAirportsTitles;
    /**
     * When null the card shows no rows at all; when non-null each entry becomes one provider row.
     */
    private List<FlightProvider> providers;
    private String totalPrice;
    private PtcParams ptcParams;
    private LinearLayout providerList;
    private String currencyCode;

    public SBLHackerFaresLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This inner vertical list is the card's only child and every row goes into it. It is
        // given the card's own attrs.
        providerList = new LinearLayout(getContext(), attrs);
        providerList.setOrientation(LinearLayout.VERTICAL);
        addView(providerList);
    }

    // region lifecycle

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {

            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            providerAirportsTitles = savedState.providerAirportsTitles;
            providers = savedState.providers;
            ptcParams = savedState.ptcParams;
            currencyCode = savedState.currencyCode;
            totalPrice = savedState.totalPrice;

            // The child views are not saved, so the list is rebuilt from the restored fields.
            updateUi(providerList);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void initialize(PtcParams ptcParams) {
        this.ptcParams = ptcParams;

        // Clears the rows until a details response arrives. ptcParams is kept because the booking
        // hint reads it.
        providers = null;
        updateUi(providerList);
    }

    public void readDetailsResponse(FlightDetailsSummary<FlightProvider> detailsSummary) {
        // Only a summary made up solely of split fares fills the card; a null summary or any other
        // kind clears it.
        if (detailsSummary != null && detailsSummary.isHackerFaresOnly()) {
            // The first provider stands for the whole combined fare: its total and currency go in
            // the header, and its split providers become the rows.
            FlightProvider hackerFareProvider = detailsSummary.getProviders().get(0);
            totalPrice = Currencies.fromCode(hackerFareProvider.getCurrencyCode()).formatPriceExact(getContext(), hackerFareProvider.getTotalPrice());
            currencyCode = hackerFareProvider.getCurrencyCode();

            providers = hackerFareProvider.getSplitProviders();

            // A new map each time, so titles from an earlier response never leak into this one.
            providerAirportsTitles = new HashMap<>();
            for (FlightProvider provider : providers) {
                String bookingId = provider.getBookingId();
                String subProviderTitle = createProviderAirportsTitle(provider);
                providerAirportsTitles.put(bookingId, subProviderTitle);
            }
        } else {
            providers = null;
        }

        updateUi(providerList);
    }

    /**
     * Builds one code pair per fare leg, taken from the leg's first departure and last arrival,
     * and joins them with ", ". For example, legs A→B→C and C→A give two formatted pairs (A,C) and
     * (C,A) with a comma between them.
     */
    private String createProviderAirportsTitle(FlightProvider provider) {
        StringBuilder builder = new StringBuilder();
        for (FlightFaringLegInfo legInfo : provider.getFaringInfo().getLegInfo()) {
            String departAirportCode = legInfo.getSegmentInfo().get(0).getDepartAirportCode();
            // The last segment's arrival is used so that connections inside a leg do not appear in
            // the title.
            String arriveAirportCode = legInfo.getSegmentInfo().get(legInfo.getSegmentInfo().size() - 1).getArriveAirportCode();
            String string = getContext().getString(R.string.HACKER_FARE_PROVIDER_AIRPORT_CODES, departAirportCode, arriveAirportCode);
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(string);
        }
        return builder.toString();
    }

    // endregion lifecycle

    // region ui

    private void updateUi(ViewGroup providerList) {
        // Rebuilds from scratch so repeated calls never stack duplicate rows.
        providerList.removeAllViews();

        if (providers != null) {
            inflateAndAddHeader(providerList);
            for (FlightProvider provider : providers) {
                String airportsTitle = providerAirportsTitles.get(provider.getBookingId());
                createAndAddProviderRow(providerList, airportsTitle, provider);
                inflateAndAddDivider(providerList);
            }
            // Each row is followed by a divider, so the last divider is removed and then one
            // divider and the hint are added. With two providers the list ends up as header, row,
            // divider, row, divider, hint.
            providerList.removeViewAt(providerList.getChildCount() - 1);

            inflateAndAddDivider(providerList);
            inflateAndAddPriceHint(providerList);
        }
    }

    private void inflateAndAddHeader(ViewGroup root) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.sbl_elvavo_flights_details_providers_hackerfare_header, root, false);

        ((TextView) view.findViewById(R.id.hackerFareBadge))
                .setText(HackerFareBadges.getHackerFareBadge(getContext()));

        ((TextView) view.findViewById(R.id.price))
                .setText(totalPrice);

        ((TextView) view.findViewById(R.id.priceHint))
                .setText(FlightPreferences.getFlightsPriceOption().getSummary(getContext()));

        root.addView(view);
    }

    private void createAndAddProviderRow(ViewGroup root, String airportsTitle, FlightProvider provider) {
        FlightProviderRow row = new FlightProviderRow(getContext());
        row.configure(airportsTitle, provider, false);
        root.addView(row);
    }

    private void inflateAndAddDivider(ViewGroup root) {
        // This inflate call attaches the divider to root itself, unlike the other inflations here,
        // which pass false and call addView.
        inflate(getContext(), R.layout.line_horizontal_with_responsive_margins_wider, root);
    }

    private void inflateAndAddPriceHint(ViewGroup root) {
        TextView hintText = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.sbl_elvavo_details_providers_hackerfares_booking_hint, root, false);

        // The currency code and ptcParams come from the latest response and initialize, so the
        // hint reflects both.
        String priceOptionText = FlightPreferences.getFlightsPriceOption().getLongDescription(getContext(), currencyCode, ptcParams);
        hintText.setText(getContext().getString(R.string.HACKER_FARE_BOOKING_HINT, priceOptionText));

        root.addView(hintText);
    }

    // endregion ui

}
