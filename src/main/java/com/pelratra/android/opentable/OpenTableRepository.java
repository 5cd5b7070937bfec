/*
 * Requests restaurants for a location and date-time, choosing miles or kilometers from the price
 * display setting. The returned Single subscribes on the io scheduler and delivers on the main
 * scheduler, so subscribers can update views directly.
 */
package com.pelratra.android.opentable;

import io.reactivex.rxjava3.core.Single;
import locator.ServiceLocator;
import app.pricing.PriceDisplayConfig;
import schedulers.SchedulersProvider;

class OpenTableRepository {

    private OpenTableService getOpenTableService() {
        return ServiceLocator.get(OpenTableService.class);
    }

    public Single<OpenTableResponse> getOpenTables(String location, String dateTime) {
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        PriceDisplayConfig priceDisplayConfig = ServiceLocator.get(PriceDisplayConfig.class);

        // The results view compares the response's units to this same "KILOMETERS" text.
        String units = priceDisplayConfig.isImperialDistanceUnits() ? "MILES" : "KILOMETERS";

        return getOpenTableService().getOpenTables(location, units, dateTime)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main());
    }
}
