/*
 * Shows the flight-details provider list and switches among three states: hidden, an error view,
 * or a filled list. In the filled state it passes the response, the selected provider-display
 * index and a bags-included extra to the embedded recycler view. When the cheapest option is a
 * private rate, it shows an unlock prompt to signed-out users or a dismissible badge to signed-in
 * users; the badge text gives the gap between the cheapest badged and non-badged providers.
 * Navigation clicks from the list move the selected index and tell the host activity whether to
 * expand or collapse. The selected index and the badge-dismissed flag survive instance-state save
 * and restore.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.R;
import com.pelratra.android.appbase.Priceable;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.StreamingProvider;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.results.details.common.ProviderListListener;
import com.pelratra.android.elvavo.results.details.flight.dialogs.FlightDealsDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import locator.ServiceLocator;
import kotlin.Unit;

public class FlightProvidersListLayout extends LinearLayout implements ProviderListListener {

    /**
     * DEFAULT hides the whole layout, ERROR shows only the error view, and SUCCESS fills and shows
     * the list. The field stays null until initialize, showError or
     * updateStateAndUIFromFlightDetails sets it.
     */
    private enum DisplayState {
        DEFAULT,
        ERROR,
        SUCCESS
    }

    /**
     * Keeps only the selected display index and the badge-dismissed flag across recreation; the
     * response, request and providers are not parceled.
     */
    private static class SavedState extends BaseSavedState {
        private final int providerDisplaysIndex;
        private final boolean unlockedPriceDealsBadgeClosed;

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

        private SavedState(Parcelable superState, FlightProvidersListLayout layout) {
            super(superState);
            providerDisplaysIndex = layout.providerDisplaysIndex;
            unlockedPriceDealsBadgeClosed = layout.unlockedPriceDealsBadgeClosed;
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: the int first, then the
         * boolean.
         */
        private SavedState(Parcel in) {
            super(in);

            providerDisplaysIndex = in.readInt();
            unlockedPriceDealsBadgeClosed = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(providerDisplaysIndex);
            ParcelUtils.writeBoolean(out, unlockedPriceDealsBadgeClosed);
        }
    }

    private DisplayState displayState;
    private List<List<ProviderDisplayDataItem>> providerDisplays;
    /**
     * Position in providerDisplays of the display currently selected; fillProviders hands it to
     * the list, and navigation clicks compare against it.
     */
    private int providerDisplaysIndex = 0;
    private List<FlightProvider> providers;

    private boolean hasBagsIncluded;
    /**
     * Set only by the badge's close button and restored from saved state; initialize does not
     * clear it, so a dismissed badge stays hidden on later redraws.
     */
    private boolean unlockedPriceDealsBadgeClosed;

    private StreamingFlightSearchRequest request;
    private FlightDetailsResponse response;

    private final PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
    private final CurrencyRepository currencyRepository = ServiceLocator.get(CurrencyRepository.class);

    private final CoreFlightsProviderListRecyclerView providersV2;
    private final View errorLayout;
    private final View unlockPrivateDealsLayout;
    private final View unlockedPriceDealsLayout;
    private final TextView unlockedPriceDealsText;
    private final LoginController loginController = ServiceLocator.get(LoginController.class);

    public FlightProvidersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The findViewById lookups below depend on the ids in this inflated layout, so they must
        // run after it.
        inflate(context, R.layout.elvavo_flights_details_providerslayout_carousel_revamp, this);

        errorLayout = findViewById(R.id.errorLayout);
        providersV2 = findViewById(R.id.providersV2);
        unlockPrivateDealsLayout = findViewById(R.id.unlockPrivateDealsLayout);
        unlockedPriceDealsLayout = findViewById(R.id.unlockedPriceDealsLayout);
        unlockedPriceDealsText = findViewById(R.id.unlockedPriceDealsText);

        // Records the dismissal as well as hiding the view, so a later fillProviders does not show
        // the badge again.
        findViewById(R.id.ivCloseUnlockedPriceDeals).setOnClickListener((v) -> {
            unlockedPriceDealsBadgeClosed = true;
            unlockedPriceDealsLayout.setVisibility(GONE);
        });

        // List clicks come back to the ProviderListListener methods of this class.
        providersV2.setListClickListener(this);
    }

    /**
     * Requires a stored response, and providers whenever the badge ends up visible, so
     * updateStateAndUIFromFlightDetails must have run first.
     */
    private void fillProviders() {

        Map<String, String> extras = new HashMap<>(2);
        // The bags-included flag travels as the presence of the key; the value itself is empty.
        if (hasBagsIncluded) {
            extras.put("FlightsProviderListDisplayAdapter.EXTRA_PAYLOAD_BAGS_INCLUDED", "");
        }

        providersV2.setResponse(response, providerDisplaysIndex, request, extras);
        providersV2.setVisibility(VISIBLE);

        boolean userSignedIn = loginController.isUserSignedIn();
        // The badge needs all three conditions. A signed-out user with a private cheapest rate
        // gets the unlock prompt on the next line instead, so at most one of the two banners is
        // visible.
        boolean showUnlockedPriceDealsBadge =
                response.isCheapestOptionPrivateRate()
                        && userSignedIn
                        && !unlockedPriceDealsBadgeClosed;

        unlockPrivateDealsLayout.setVisibility(response.isCheapestOptionPrivateRate() && !userSignedIn ? VISIBLE : GONE);
        unlockedPriceDealsLayout.setVisibility(showUnlockedPriceDealsBadge ? VISIBLE : GONE);

        // split providers into badged and non-badged, each sorted by ascending price
        if (unlockedPriceDealsLayout.getVisibility() == VISIBLE) {
            List<FlightProvider> badgedProviders = new ArrayList<>();
            List<FlightProvider> nonBadgedProviders = new ArrayList<>();
            final Comparator<Priceable> ascComparator = (p1, p2) -> PriceComparisons.compareCheapest(p1.getTotalPrice(), p2.getTotalPrice());
            for (FlightProvider provider : providers) {
                // A provider whose badge list is null counts as non-badged, the same as one whose
                // list is empty.
                if (provider.getProviderPriceBadges() == null || provider.getProviderPriceBadges().isEmpty()) {
                    nonBadgedProviders.add(provider);
                } else {
                    badgedProviders.add(provider);
                }
            }

            Collections.sort(badgedProviders, ascComparator);
            Collections.sort(nonBadgedProviders, ascComparator);

            String unlockedPriceDealsBody = getContext().getString(R.string.FLIGHT_RESULTS_SAVE_MORE_WITH_OUR_DEALS);
            // The savings text needs at least one provider in each group. Example: cheapest
            // non-badged total 250 and cheapest badged total 210 give a difference of 40,
            // formatted rounded in the selected currency. Otherwise the generic deals text is
            // kept.
            if (!badgedProviders.isEmpty() && !nonBadgedProviders.isEmpty()) {
                BigDecimal priceDifference = nonBadgedProviders.get(0).getTotalPrice().subtract(badgedProviders.get(0).getTotalPrice());
                unlockedPriceDealsBody = getContext().getString(R.string.FLIGHT_RESULTS_UNLOCKED_PRIVATE_DEAL_TEXT, priceFormatter.formatPriceRounded(priceDifference, currencyRepository.getSelectedCurrencyCode()));
            }
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            unlockedPriceDealsText.setMovementMethod(LinkMovementMethod.getInstance());
            unlockedPriceDealsText.setText(SpannableTextUtils.makeSpanTextClickable(unlockedPriceDealsBody, getContext(), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The hosting context must be a BaseActivity for the deals dialog to be shown.
                    FlightDealsDialog.Companion.show(ContextUtils.castContextTo(getContext(), BaseActivity.class));
                }
            }, R.style.GenericNonBoldSpanTextClickable));
        }
    }

    /**
     * The error state hides the list and both deal banners, and SUCCESS redraws everything through
     * fillProviders.
     */
    private void updateUi() {

        if (displayState == DisplayState.ERROR) {
            providersV2.setVisibility(GONE);
            unlockPrivateDealsLayout.setVisibility(GONE);
            unlockedPriceDealsLayout.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else if (displayState == DisplayState.SUCCESS) {
            errorLayout.setVisibility(GONE);
            fillProviders();
            setVisibility(VISIBLE);
        } else if (displayState == DisplayState.DEFAULT) {
            errorLayout.setVisibility(GONE);
            setVisibility(GONE);
        } else {
            // All three enum values are handled above, so only a null displayState reaches this
            // branch; calling updateUi before any state is set throws.
            throw new IllegalStateException("invalid value for displayState: " + displayState);
        }
    }

    /*
        Public interface
     */

    public void initialize() {
        // Returns to the hidden state and drops the provider lists; the response, request,
        // selected index and badge flag are left as they are.
        hasBagsIncluded = false;
        displayState = DisplayState.DEFAULT;
        providers = null;
        providerDisplays = null;
        updateUi();
    }

    public void reloadProvidersUI() {
        providersV2.reloadUi();
    }

    public void setSelectedFareFamilyByCode(String fareFamilyCode) {
        // Selects the display inside the list only; providerDisplaysIndex held here does not
        // change.
        providersV2.setProviderDisplaysIndexById(fareFamilyCode);
    }

    public void setTabClickedListener(TabClickListener
                                              clickListener) {
        providersV2.setFlightProvidersListTabClickedListener(clickListener);
    }

    public void setTripApprovalPending() {
        providersV2.setTripApprovalPending();
    }

    public void showError() {
        displayState = DisplayState.ERROR;
        updateUi();
    }

    /**
     * All inputs are stored before updateUi because fillProviders reads them; providers and
     * providerDisplays both come from the same response.
     */
    public void updateStateAndUIFromFlightDetails(FlightDetailsResponse flightDetailsResponse, boolean hasBagsIncluded, StreamingFlightSearchRequest request) {
        displayState = DisplayState.SUCCESS;
        providers = flightDetailsResponse.getProviders();
        providerDisplays = flightDetailsResponse.getProviderDisplays();
        this.hasBagsIncluded = hasBagsIncluded;
        response = flightDetailsResponse;
        this.request = request;
        updateUi();
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider provider) {
        // todo: replace with actual impl
        Toast.makeText(getContext(), "Price disclaimer not yet implemented", Toast.LENGTH_LONG).show();
    }

    @Override // ProviderListListener
    public void onProviderListProviderClick(StreamingProvider selectedProvider) {
        // nothing
    }

    @Override // ProviderListListener
    public void onProviderListBookingClick(StreamingProvider selectedProvider, int selectedIndex) {
        // nothing
    }

    @Override // ProviderListListener
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem headerItem) {
        // Nothing.
    }

    /**
     * Works in two steps. First it tells the host activity to expand or collapse, then it moves
     * the list to selectedIndex. A failure in the first step is logged and the second step still
     * runs. The only exception is the empty-displays case, which returns early.
     */
    @Override // ProviderListListener
    public void onProviderListNavigationClick(int selectedIndex) {

        // Inform the activity that we should expand or collapse.
        try {
            // A stale index is repaired to 0 when any displays exist. A null providerDisplays
            // throws here and ends up in the catch below.
            if (providerDisplaysIndex < 0 || providerDisplaysIndex >= providerDisplays.size()) {
                if (!providerDisplays.isEmpty()) {
                    providerDisplaysIndex = 0;
                } else {
                    LoggerExtensionsKt.errorWithExtras(
                        Logger.INSTANCE,
                        null,
                        "Provider displays index out of bounds",
                        null,
                        t -> {
                            t.addExtra("providerDisplaysIndex", selectedIndex);
                            t.addExtra("providerDisplaysSize", providerDisplays.size());
                            return Unit.INSTANCE;
                        }
                    );
                    return;
                }
            }

            // The host activity must implement ProvidersClickListener.
            final ProvidersClickListener providerClickListener = ContextUtils.castContextTo(getContext(), ProvidersClickListener.class);
            // Expand or collapse - we need to know the state
            // first for this.
            for (ProviderDisplayDataItem displayDataItem : providerDisplays.get(providerDisplaysIndex)) {
                if (displayDataItem instanceof NavigationProviderDisplayDataItem) {
                    final NavigationProviderDisplayDataItem navigationDisplayDataItem = (NavigationProviderDisplayDataItem) displayDataItem;
                    if (navigationDisplayDataItem.getProviderDisplaysIndex() == selectedIndex) {
                        // Expands when moving to a higher index and collapses otherwise. Example:
                        // current index 0 and a click on 1 calls expandProvidersClicked(true).
                        // Only the current display's navigation item that points at selectedIndex
                        // triggers the call.
                        providerClickListener.expandProvidersClicked(selectedIndex > providerDisplaysIndex);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(null, null, e);
        }

        try {
            providersV2.setProviderDisplaysIndex(selectedIndex);
            // The index is stored only after the list accepts it, so a rejected selection never
            // leaves this field out of step.
            providerDisplaysIndex = selectedIndex;
        } catch (IllegalStateException err) {
            // we had a problem finding the previously selected fare family code
            LoggerExtensionsKt.errorWithExtras(
                Logger.INSTANCE,
                null,
                "Unable to find previously selected fare family",
                err,
                t -> {
                    t.addExtra("providerDisplaysIndex", selectedIndex);
                    return Unit.INSTANCE;
                }
            );
            // Falls back to the first display and redraws, which in the SUCCESS state passes index
            // 0 to the list again.
            providerDisplaysIndex = 0;
            updateUi();
        }
    }

    @Override // ProviderListListener
    public void onProviderListWarningClick(WarningProviderDisplayDataItem warningProviderDisplayDataItem) {
        // nothing
    }

    @Override // ProviderListListener
    public void onProviderListTaxesHintClick() {
        // nothing
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Only state produced by onSaveInstanceState here is unpacked; any other Parcelable goes
        // straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            providerDisplaysIndex = savedState.providerDisplaysIndex;
            unlockedPriceDealsBadgeClosed = savedState.unlockedPriceDealsBadgeClosed;

            // use the values to preserve the state of the widget
            if (displayState == null) {
                // A freshly created view has no state yet, so this sets DEFAULT and keeps the next
                // updateUi from throwing; the view stays hidden until new data arrives.
                initialize();
            }

            // If data was already set, this redraws with the restored index and badge flag.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Wraps the superclass state so the base view state is restored along with these fields.
        SavedState ss = new SavedState(superState, this);
        return ss;
    }
}
