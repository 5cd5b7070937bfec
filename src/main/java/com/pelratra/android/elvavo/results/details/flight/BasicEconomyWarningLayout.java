/*
 * Expandable panel that lists basic-economy restrictions for a flight details response.
 * readDetailsResponse picks at most one provider to describe, and updateUi rebuilds all rows from
 * it. A split provider shows one section per distinct basic-economy airline, and any other
 * provider shows its fare family features. Tapping the header flips the expanded flag and
 * rebuilds. The provider, the expanded flag and the logo map are carried through SavedState so the
 * panel can be rebuilt after a restore.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.ProviderLogo;
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.flight.FlightFareFamilyKt;
import com.pelratra.android.elvavo.model.flight.FlightProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class BasicEconomyWarningLayout extends FrameLayout {
    private FlightProvider provider;
    private Map<String, ProviderLogo> hackerFareProviderLogos;
    /**
     * Neither readDetailsResponse nor showError resets this, so the panel keeps its open or closed
     * state when new data arrives.
     */
    private boolean expanded;

    public BasicEconomyWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view itself, so every later findViewById call here searches the
        // inflated layout.
        inflate(context, AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning, this);

        findViewById(AppResources.ViewIds.basicEconomyHeader).setOnClickListener(v -> {
            expanded = !expanded;
            updateUi();
        });

        provider = null;
    }

    /**
     * Sets the basic economy warning data from the given {@link FlightDetailsResponse}.
     *
     * @param response the details response
     */
    public void readDetailsResponse(FlightDetailsResponse response) {
        // Cleared first so that a response matching neither branch hides the panel.
        provider = null;

        // This branch takes the first provider without the isValidProvider check, so the provider
        // list must not be empty. The logo map is assigned only here, so other kinds of response
        // leave the earlier map in place.
        if (response.hasBasicEconomy() && response.isHackerFaresOnly()) {
            provider = response.getProviders().get(0);
            hackerFareProviderLogos = response.getProviderLogos();
        } else if (response.isBasicEconomyOnly()) {
            for (FlightProvider flightProvider : response.getProviders()) {
                // The first provider that passes the check wins; if none passes, the provider
                // stays null and updateUi hides the panel.
                if (isValidProvider(flightProvider)) {
                    provider = flightProvider;
                    break;
                }
            }
        }

        updateUi();
    }

    private boolean isValidProvider(FlightProvider flightProvider) {
        // The null check comes before isBasicEconomy, so providers without a fare family are
        // skipped instead of throwing.
        return !flightProvider.isWhisky() &&
                flightProvider.getFareFamily() != null &&
                flightProvider.getFareFamily().isBasicEconomy();

    }

    /**
     * Shows no warnings and hides the view.
     */
    public void showError() {
        provider = null;
        updateUi();
    }

    private void updateUi() {
        View basicEconomy = findViewById(AppResources.ViewIds.basicEconomy);
        if (provider == null) {
            basicEconomy.setVisibility(View.GONE);
        } else {
            LinearLayout container = (LinearLayout) basicEconomy.findViewById(AppResources.ViewIds.expandedBasicEconomy);
            // Rows are rebuilt from scratch on every update, even while collapsed, so repeated
            // toggles never duplicate them.
            container.removeAllViews();

            // The path depends only on whether the chosen provider is split, not on which branch
            // of readDetailsResponse chose it.
            if (provider.isSplit()) {
                configureWarningForHackerFare(container);
            } else {
                configureFareFamilyFeatures(container, provider);
            }

            // The rows are always built, and only their visibility and the divider follow the
            // expanded flag; the chevron points up when the panel is expanded.
            container.setVisibility(expanded ? View.VISIBLE : View.GONE);
            basicEconomy.findViewById(AppResources.ViewIds.divider).setVisibility(expanded ? View.VISIBLE : View.GONE);
            FS.Resources_setImageResource(((ImageView) findViewById(AppResources.ViewIds.expanderCollapser)), expanded ?
                    AppResources.DrawableResources.ic_brivelio_chevron_up : AppResources.DrawableResources.ic_brivelio_chevron_down);

            basicEconomy.setVisibility(View.VISIBLE);
        }
    }

    private void configureWarningForHackerFare(ViewGroup container) {
        List<FlightProvider> displayedBasicEconomyProviders = new ArrayList<>();
        List<String> airlineNames = new ArrayList<>();

        for (FlightProvider flightProvider : provider.getSplitProviders()) {
            // Keeps the first basic-economy segment per provider code: segments coded A (basic), A
            // (basic), B (not basic) and C (basic) give two sections, A and C.
            if (flightProvider.getFareFamily() == null || !flightProvider.getFareFamily().isBasicEconomy() || airlineNames.contains(flightProvider.getProviderCode())) {
                continue;
            }

            airlineNames.add(flightProvider.getProviderCode());
            displayedBasicEconomyProviders.add(flightProvider);
        }

        // The header takes its name from the first displayed provider, so at least one split
        // segment must be basic economy or this get fails.
        setFareFamilyName(displayedBasicEconomyProviders.get(0).getFareFamily().getDisplayName());

        // A single airline gets its full feature list under its name row. Several airlines each
        // get a name row, a generic warning and, between sections, a spacer.
        if (displayedBasicEconomyProviders.size() == 1) {
            configureHackerFareProviderNameRow(container, displayedBasicEconomyProviders.get(0));
            configureFareFamilyFeatures(container, displayedBasicEconomyProviders.get(0));
        } else {
            for (FlightProvider basicEconomyProvider : displayedBasicEconomyProviders) {
                configureHackerFareProviderNameRow(container, basicEconomyProvider);
                configureGenericWarningMessage(container);
                configureSpace(container, basicEconomyProvider, displayedBasicEconomyProviders);
            }
        }
    }

    private void configureFareFamilyFeatures(ViewGroup container, FlightProvider flightProvider) {
        // Overwrites the header name, and requires a non-null fare family on the given provider.
        setFareFamilyName(flightProvider.getFareFamily().getDisplayName());
        for (FareFamilyFeature feature : flightProvider.getFareFamily().getFeatures()) {
            configureFeatureRow(container, feature);
        }
    }

    private void configureFeatureRow(ViewGroup container, FareFamilyFeature feature) {
        // Features whose shouldDisplayFeature returns false add no row.
        if (feature.shouldDisplayFeature()) {
            // Inflated without attaching so the row takes layout params from the container, then
            // added once its icon and text are set.
            View featureRow = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning_row, container, false);

            ImageView warningIcon = (ImageView) featureRow.findViewById(AppResources.ViewIds.warningIcon);
            @DrawableRes int primaryIconId = FlightFareFamilyKt.getPrimaryIconId(feature);
            Drawable icon = AppCompatResources.getDrawable(getContext(), primaryIconId);
            warningIcon.setImageDrawable(icon);

            TextView warningMessage = (TextView) featureRow.findViewById(AppResources.ViewIds.warningMessage);
            warningMessage.setText(feature.getDisplayText());

            container.addView(featureRow);
        }
    }

    private void configureHackerFareProviderNameRow(ViewGroup container, FlightProvider basicEconomyProvider) {
        View providerRow = LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning_provider_title, container, false);

        String airlineLogoUrl = getAirlineLogoUrl(basicEconomyProvider.getProviderCode());
        ImageView providerLogo = (ImageView) providerRow.findViewById(AppResources.ViewIds.providerLogo);
        // The logo is loaded only when the URL has text; otherwise the image view keeps what the
        // layout gave it.
        if (StringUtils.hasText(airlineLogoUrl)) {
            ImageLoader.loadImageAsync(getContext(), providerLogo, airlineLogoUrl);
        }

        TextView providerName = (TextView) providerRow.findViewById(AppResources.ViewIds.providerName);
        providerName.setText(basicEconomyProvider.getName());

        container.addView(providerRow);
    }

    private void configureSpace(ViewGroup container, FlightProvider basicEconomyProvider, List<FlightProvider> displayedBasicEconomyProviders) {
        // Adds a spacer after each section except the last: three providers give two spacers. The
        // test uses equals, so a provider equal to the last one gets no spacer either.
        if (!basicEconomyProvider.equals(displayedBasicEconomyProviders.get(displayedBasicEconomyProviders.size() - 1))) {
            // Inflating with a non-null root and no attach flag attaches the spacer to the
            // container directly.
            LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning_hacker_fare_spacing, container);
        }
    }

    private void configureGenericWarningMessage(ViewGroup container) {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning_generic, container);
    }

    private String getAirlineLogoUrl(String airlineCode) {
        // The map is null unless a hacker-fare-only response or a restore set it, so no logo is
        // loaded.
        if (hackerFareProviderLogos == null) {
            return null;
        }

        ProviderLogo providerLogo = hackerFareProviderLogos.get(airlineCode);
        if (providerLogo == null) {
            // A missing entry is logged with its provider code as an extra, and the method returns
            // null so no logo is loaded.
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Missing provider logo", null, extras -> {
                extras.addExtra("providerCode", airlineCode);
                return Unit.INSTANCE;
            });
        }
        return providerLogo != null ? providerLogo.getVerticalLogo() : null;
    }

    private void setFareFamilyName(String fareFamilyName) {
        TextView fareFamilyNameView = (TextView) findViewById(AppResources.ViewIds.fareFamilyName);
        fareFamilyNameView.setText(fareFamilyName);
    }

    /**
     * Restores the fields and then rebuilds, because the warning rows are created in code and are
     * not recreated by the view system.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            provider = SavedState.getProvider(savedState);
            expanded = SavedState.isExpanded(savedState);
            hackerFareProviderLogos = SavedState.getHackerFareProviderLogos(savedState);
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * The parcel holds the provider, then the expanded flag, then the logo map; the reading
     * constructor must use the same order as writeToParcel.
     */
    private static class SavedState extends BaseSavedState {
        private final FlightProvider provider;
        private final boolean expanded;
        private final Map<String, ProviderLogo> hackerFareProviderLogos;

        private SavedState(Parcelable superState, BasicEconomyWarningLayout layout) {
            super(superState);
            this.provider = layout.provider;
            this.expanded = layout.expanded;
            this.hackerFareProviderLogos = layout.hackerFareProviderLogos;
        }

        private SavedState(Parcel in) {
            super(in);
            this.provider = ParcelUtils.readParcelable(in, FlightProvider.CREATOR);
            this.expanded = ParcelUtils.readBoolean(in);
            this.hackerFareProviderLogos = ParcelUtils.createTypedStringHashMap(in, ProviderLogo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, provider, flags);
            ParcelUtils.writeBoolean(out, expanded);
            ParcelUtils.writeTypedStringMap(out, hackerFareProviderLogos, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private static FlightProvider getProvider(SavedState savedState) {
            return savedState.provider;
        }

        private static boolean isExpanded(SavedState savedState) {
            return savedState.expanded;
        }

        private static Map<String, ProviderLogo> getHackerFareProviderLogos(SavedState savedState) {
            return savedState.hackerFareProviderLogos;
        }
    }

}
