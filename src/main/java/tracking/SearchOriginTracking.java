/*
 * Reports, as one analytics event, where the search behind a flights or cars results screen came
 * from. Each public overload passes its vertical name and the request's page type to track. track
 * asks originOf for the label and sends it through the TrackingManager that ServiceLocator
 * returns. A null request gives a null page type, and originOf handles that case.
 */
package tracking;

import android.content.Intent;

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;

import locator.ServiceLocator;
import search.results2.PageSource;

/**
 * Tells where a results screen's search came from: a push notification, an app shortcut, or the
 * page the request names (the front door or a results page).
 */
public final class SearchOriginTracking {
    private static final String CATEGORY = "search-origin";
    private static final String EXTRA_LAUNCHED_FROM_NOTIFICATION = "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION";
    private static final String EXTRA_INTENT_ORIGIN = "intent_origin";
    private static final String ORIGIN_APP_SHORTCUT = "app_shortcut";

    private SearchOriginTracking() {
    }

    public static void trackSearchOrigin(Intent intent, StreamingFlightSearchRequest request) {
        track("flights", intent, request == null ? null : request.getPageType());
    }

    public static void trackSearchOrigin(Intent intent, StreamingCarSearchRequest request) {
        track("cars", intent, request == null ? null : request.getPageType());
    }

    /**
     * The launching intent is checked before the page type, so a notification flag wins over a
     * shortcut marker, and both win over the request. A null intent skips both checks, and a null
     * page type falls back to FRONT_DOOR's API key.
     */
    static String originOf(Intent intent, PageSource pageType) {
        if (intent != null && intent.getBooleanExtra(EXTRA_LAUNCHED_FROM_NOTIFICATION, false)) {
            return "notification";
        }
        if (intent != null && ORIGIN_APP_SHORTCUT.equals(intent.getStringExtra(EXTRA_INTENT_ORIGIN))) {
            return ORIGIN_APP_SHORTCUT;
        }
        return (pageType != null ? pageType : PageSource.FRONT_DOOR).getApiKey();
    }

    private static void track(String vertical, Intent intent, PageSource pageType) {
        ServiceLocator.get(TrackingManager.class).trackGAEvent(CATEGORY, vertical, originOf(intent, pageType));
    }
}
