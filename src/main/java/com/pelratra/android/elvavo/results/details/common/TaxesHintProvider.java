/*
 * Builds the taxes-and-currency hint text for a details response. getTaxesHint returns null when
 * there is no response or no provider. Otherwise it picks the flight, hotel or car branch from the
 * response's runtime class, and it throws IllegalStateException for any other class. Each branch
 * reads the selected price option for its product and formats it with the currency code of the
 * first provider.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayKt;
import com.pelratra.android.preferences.FlightsPriceOptionSource;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.elvavo.model.StreamingDetailsResponse;
import com.pelratra.android.elvavo.model.StreamingProvider;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;

import app.settings.ApplicationSettings;

public final class TaxesHintProvider {

    private final StreamingDetailsResponse<?> response;

    public TaxesHintProvider(final StreamingDetailsResponse<?> response) {
        this.response = response;
    }

    private String getCarTaxesHint(final Context context) {
        final ApplicationSettings applicationSettings = locator.ServiceLocator.get(ApplicationSettings.class);
        final CarPriceDisplayMode priceDisplayMode = CarPriceDisplayMode.valueOf(applicationSettings.getSelectedCarsPriceOption());
        return CarPriceDisplayKt.getLongDescription(priceDisplayMode, context, getCurrencyCode());
    }

    private String getCurrencyCode() {
        // Reads index 0 without a size check, so it relies on getTaxesHint having returned early
        // for an empty provider list; the cast expects that element to be a StreamingProvider.
        return ((StreamingProvider) response.getProviders().get(0)).getCurrencyCode();
    }

    private String getFlightTaxesHint(Context context) {
        final FlightsPriceOptionSource priceOptionSource = locator.ServiceLocator.get(FlightsPriceOptionSource.class);
        return priceOptionSource.getSelectedFlightsPriceOption().getCurrencyAndTaxesHint(context, getCurrencyCode());
    }

    private String getHotelTaxesHint(final Context context) {
        final ApplicationSettings applicationSettings = locator.ServiceLocator.get(ApplicationSettings.class);
        final PriceDisplayMode priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.getSelectedHotelsPriceOption());
        return priceDisplayMode.getLongDescription(context, getCurrencyCode());
    }

    public String getTaxesHint(final Context context) {
        // Both cases return null rather than a hint, and they protect getCurrencyCode's read of
        // the first provider.
        if (response == null || response.getProviders().isEmpty()) {
            return null;
        }

        if (response instanceof FlightDetailsResponse) {
            return getFlightTaxesHint(context);
        } else if (response instanceof HotelDetailsResponse) {
            return getHotelTaxesHint(context);
        } else if (response instanceof CarDetailsResult) {
            return getCarTaxesHint(context);
        } else {
            // Any StreamingDetailsResponse subtype other than these three ends here, and the
            // message carries its runtime class name.
            throw new IllegalStateException("The class of the request is not valid: " + response.getClass().getName());
        }
    }

}
