/*
 * Turns a car-search deep link into the intents to launch. handles accepts URIs whose path starts
 * with either configured car prefix and which are not surveys. constructIntent parses the URI into
 * a request and sends an unparseable link to an empty car search form. It sends a link that fails
 * validation to the form, prefilled, with the error message. Otherwise it persists the request,
 * waits for that to finish and opens either one result's details or the results list.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.search.cars.linking.CarIntentsFactory;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity;
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

public class CarDeepLinkHandler extends DeepLinkHandler {

    /**
     * Looked up once in the constructor and used for both search form fallbacks.
     */
    private final CarIntentsFactory intentsFactory;

    public CarDeepLinkHandler(Context context) {
        super(context);
        intentsFactory = ServiceLocator.get(CarIntentsFactory.class);
    }

    private boolean isCarPath(Uri uri) {
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkSeoCarPrefix()) || pathStartsWith(uri, getBuildConfigHelper().getDeepLinkCarPrefix());
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        CarSearchUriParser parser = new CarSearchUriParser(uri);
        StreamingCarSearchRequest request = parser.buildRequest();

        // A null request means the link could not be turned into a search, so the form opens with
        // nothing prefilled and no error shown.
        if (request == null) {
            return asSingleIntentArray(intentsFactory.newIntentToFrontDoorCarSearchForm(applicationContext, null, null));
        }

        String errorMessage = validate(request);
        if (errorMessage != null) {
            return asSingleIntentArray(intentsFactory.newIntentToFrontDoorCarSearchForm(applicationContext, request, errorMessage));
        } else {
            SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
            try {
                // Persists the request through the SearchRequestPersister, then builds the intent from the
                // resulting request. A result id in the link opens that result's details;
                // otherwise the results list opens. Any exception is logged and the method returns
                // null.
                return ServiceLocator.get(SearchRequestPersister.class).updateAndPersistCarsRequest(request)
                        .subscribeOn(schedulersProvider.computation())
                        .map(carSearchRequest -> {
                            // The parser from the enclosing call is read again here, so the result
                            // id comes from the same link that built the request.
                            String resultId = parser.getResultId();
                            if (resultId != null) {
                                return StreamingCarResultDetailsActivity.buildIntent(applicationContext, carSearchRequest, resultId, null, null);
                            } else {
                                Intent intent = new Intent(applicationContext, CarSearchResultsActivity.class);
                                intent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", carSearchRequest);
                                return intent;
                            }
                        })
                        .map(this::asSingleIntentArray)
                        .timeout(10000, TimeUnit.MILLISECONDS)
                        .blockingGet();
            } catch (Exception e) {
                // blockingGet rethrows failures from the chain, including the TimeoutException
                // raised when persisting takes longer than 10000 ms.
                Logger.crashlytics(e);
            }
        }

        // Reached only when the persist chain failed.
        return null;
    }

    /**
     * Runs the checks in order and returns the message of the first one that fails, or null when
     * all pass. For example, pickup and drop-off on the same day at the same time fail the third
     * check, because the drop-off time must be strictly after the pickup time. Both dates are
     * limited to one year from today, so a drop-off one year and one day ahead is rejected even if
     * the pickup date is fine.
     */
    private String validate(StreamingCarSearchRequest request) {
        if (request.getPickupDate().isBefore(LocalDate.now())) {
            return applicationContext.getString(AppResources.StringResources.ERROR_MSG_PICK_UP_DATE_IN_PAST);
        } else if (request.getDropoffDate().isBefore(request.getPickupDate())) {
            return applicationContext.getString(AppResources.StringResources.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE);
        } else if (request.getDropoffDate().equals(request.getPickupDate()) && !request.getDropoffTime().isAfter(request.getPickupTime())) {
            return applicationContext.getString(AppResources.StringResources.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME);
        } else if (request.getPickupDate().isAfter(LocalDate.now().plusYears(1)) || request.getDropoffDate().isAfter(LocalDate.now().plusYears(1))) {
            return applicationContext.getString(AppResources.StringResources.ERROR_MSG_PICKUP_DATE_TOO_FAR);
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // Survey links are excluded even when their path carries a car prefix.
        return isCarPath(uri) && !isSurvey(uri);
    }
}
