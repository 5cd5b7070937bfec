/*
 * Turns hotel and stay links into either a stays search or the hotel search form. constructIntent
 * parses the link with HotelsDeepLinkParser and fills in missing data from the server on the
 * computation scheduler, while the calling thread waits up to ten seconds. It then checks the
 * result with validate. A valid request is passed to SearchRequestPersister and opens the search;
 * an invalid one opens the front-door form with the first validation message. Collaborators are
 * fetched from ServiceLocator once, in the constructor, and kept in final fields.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources.AppPluralResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;
import kotlin.Pair;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import server.ServerConfigProvider;

public class StaysDeepLinkHandler extends DeepLinkHandler {

    private final AppConfiguration buildConfigHelper;
    private final SchedulersProvider schedulersProvider;

    private final SearchRequestPersister locationResolver;
    private final ServerConfigProvider serverMonitor;
    private final StaysSearchIntentFactory intentsFactory;
    private final SearchFormIntentBuilder searchFormIntentsFactory;

    public StaysDeepLinkHandler(Context applicationContext) {
        super(applicationContext);
        buildConfigHelper = ServiceLocator.get(AppConfiguration.class);
        schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        locationResolver = ServiceLocator.get(SearchRequestPersister.class);
        serverMonitor = ServiceLocator.get(ServerConfigProvider.class);
        intentsFactory = ServiceLocator.get(StaysSearchIntentFactory.class);
        searchFormIntentsFactory = ServiceLocator.get(SearchFormIntentBuilder.class);
    }

    /**
     * Five prefixes apply to every build; prefix 1 is added only when isMomondo() is true.
     */
    private boolean isStayPath(Uri uri) {
        boolean value = pathStartsWith(uri, buildConfigHelper.getDeepLinkSeoHotelPrefix())
                || pathStartsWith(uri, buildConfigHelper.getDeepLinkSeoStayPrefix())
                || pathStartsWith(uri, buildConfigHelper.getDeepLinkStayPrefix0())
                || pathStartsWith(uri, buildConfigHelper.getDeepLinkStayPrefix2())
                || pathStartsWith(uri, buildConfigHelper.getDeepLinkStayPrefix3()
        );

        if (buildConfigHelper.isMomondo()) {
            value |= pathStartsWith(uri, buildConfigHelper.getDeepLinkStayPrefix1());
        }

        return value;
    }

    /**
     * Rules run in order, and the first failure returns its localized message; null means every
     * rule passed. For example, check-in and checkout on the same day fail the second rule,
     * because compareTo of equal dates is 0.
     */
    private String validate(Context context, HotelsDeepLinkParser params) {
        if (params.getCheckInDate() != null && params.getCheckInDate().isBefore(LocalDate.now())) {
            return context.getString(StringResources.HOTEL_VALIDATION_CHECKIN_DATE_IN_PAST);
        } else if (params.getCheckoutDate() != null && params.getCheckInDate() != null && params.getCheckoutDate().compareTo(params.getCheckInDate()) <= 0) {
            return context.getString(StringResources.HOTEL_VALIDATION_CHECKOUT_BEFORE_CHECKIN);
        } else if (params.getCheckoutDate() != null && params.getCheckoutDate().isBefore(LocalDate.now())) {
            return context.getString(StringResources.HOTEL_VALIDATION_CHECKOUT_DATE_IN_PAST);
        } else if (params.getGuestCount() > 32) {
            return context.getResources().getQuantityString(AppPluralResources.HOTEL_VALIDATION_ERROR_GUESTS_COUNT,
                    32, 32);
        } else if (params.getRoomCount() > 8) {
            return context.getResources().getQuantityString(
                    AppPluralResources.HOTEL_VALIDATION_ERROR_ROOMS_COUNT, 8, 8);
        } else {
            // The per-room limit comes from server configuration through HotelsPTCData.
            int maxGuestsPerRoom = HotelsPTCData.getMaxGuestsPerRoom(serverMonitor);
            // Guests are compared with the total capacity of the rooms: 9 guests in 2 rooms
            // fails a limit of 4. Zero rooms is left to the next rule.
            if (params.getRoomCount() > 0 && params.getGuestCount() > maxGuestsPerRoom * params.getRoomCount()) {
                return context.getResources().getQuantityString(
                        AppPluralResources.HOTEL_VALIDATION_ERROR_GUEST_PER_ROOM_COUNT, maxGuestsPerRoom, maxGuestsPerRoom);
            } else if (params.getAdultCount() == 0 || params.getAdultCount() < params.getRoomCount()) {
                return context.getString(StringResources.HOTEL_VALIDATION_TOO_MANY_ROOMS);
            }
        }

        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // Survey links are excluded even when the path matches a stay prefix.
        return isStayPath(uri) && !DeepLinkHandler.isSurvey(uri);
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        HotelsDeepLinkParser params = HotelsDeepLinkParser.parseUri(uri);

        // The server round trip is attempted only when isRequestPossible holds. Otherwise only the
        // SEO hotel, SEO stay and stay-2 prefixes fall back to the plain hotel search form, and
        // other links get null.
        if (params.isRequestPossible()) {
            try {
                return params.complementParsingWithDataFromTheServer()
                        .subscribeOn(schedulersProvider.computation())
                        .andThen(Maybe.fromCallable(() -> {
                            if (params.isRequestPossibleAfterComplementing()) {
                                String errorMessage = validate(applicationContext, params);
                                StaysSearchRequest request = params.buildRequest();
                                // An empty string in the pair means no validation error, so the
                                // later steps test isEmpty rather than null.
                                return new Pair<>(request, errorMessage == null ? "" : errorMessage);
                            }
                            return null;
                        }))
                        .doOnSuccess((Pair<StaysSearchRequest, String> request) -> {
                            // Only requests that passed validation reach persistStaysRequest.
                            if (request.getSecond().isEmpty()) {
                                locationResolver.persistStaysRequest(request.getFirst());
                            }
                        })
                        .map((Pair<StaysSearchRequest, String> request) -> {
                            StaysSearchRequest staysSearchRequest = request.getFirst();

                            if (!request.getSecond().isEmpty()) {
                                // Invalid requests open the search form, given both the parsed
                                // request and the error message.
                                return asSingleIntentArray(intentsFactory.newIntentToFrontDoorStaysSearchForm(applicationContext, staysSearchRequest, request.getSecond()));
                            } else {
                                // newIntentToStaysSearch returns a pair, and only its first
                                // element is wrapped.
                                return asSingleIntentArray(intentsFactory.newIntentToStaysSearch(applicationContext, staysSearchRequest, params.isForceDetailsPage(), null, null, false).getFirst());
                            }
                        })
                        .defaultIfEmpty(new Intent[0])
                        .timeout(10000, TimeUnit.MILLISECONDS)
                        .blockingGet();
            } catch (Exception e) {
                // Any failure, including the timeout or an error from the server call, is reported
                // through Logger.crashlytics and yields null, so the next handler can be tried.
                Logger.crashlytics(e);
                return null;
            }
        } else if (pathStartsWith(uri, getBuildConfigHelper().getDeepLinkSeoHotelPrefix())
                || pathStartsWith(uri, getBuildConfigHelper().getDeepLinkSeoStayPrefix())
                || pathStartsWith(uri, getBuildConfigHelper().getDeepLinkStayPrefix2())) {
            return asSingleIntentArray(searchFormIntentsFactory.buildIntent(applicationContext, SearchVertical.HOTELS));
        } else {
            return null;
        }
    }

}
