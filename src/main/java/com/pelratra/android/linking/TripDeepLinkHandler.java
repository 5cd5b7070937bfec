/*
 * Handles trip deep links that fall under the configured trips prefix and match either the trips
 * list or a shared-trip pattern. constructIntent takes the trip id and optional hash from the
 * path-segment layout. It builds a back stack with trip summaries below trip details, and without
 * an id only summaries are shown.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.trips.TripSummariesIntentFactory;
import com.pelratra.android.trips.TripDetailsIntentBuilder;

import java.util.regex.Pattern;

public class TripDeepLinkHandler extends DeepLinkHandler {

    /**
     * Matches the whole uri string for the bare trips list, with an optional trailing slash and
     * query.
     */
    private static final String TRIP_DEEPLINK_HANDLES_REGEX = "http.*/trips(?:/)?(?:\\?.*)?";

    /*
        Shared trip links:
        .../trips/{trip-id}/h/{hash}
        .../trips/!{trip-id}{hash}
     */
    private static final String TRIP_DEEPLINK_REGEX = "http.*/trips/!?([^/!]{6})(?:/h/)?([^/?]*).*";

    private final TripSummariesIntentFactory tripSummariesIntentFactory;
    private final TripDetailsIntentBuilder tripDetailsIntentBuilder;

    public TripDeepLinkHandler(Context context,
                               TripSummariesIntentFactory tripSummariesIntentFactory,
                               TripDetailsIntentBuilder tripDetailsIntentBuilder) {
        super(context);
        this.tripSummariesIntentFactory = tripSummariesIntentFactory;
        this.tripDetailsIntentBuilder = tripDetailsIntentBuilder;
    }

    private Intent[] createIntent(String tripId, String identifier) {
        final Intent upFrontIntent = tripSummariesIntentFactory.buildIntent(applicationContext);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(applicationContext);
        taskStackBuilder.addNextIntent(upFrontIntent);
        if (!TextUtils.isEmpty(tripId)) {
            // A null, empty or whitespace-only hash is passed to the details builder as null.
            final String tripIdentifier = identifier == null || identifier.trim().length() <= 0 ? null : identifier;
            Intent tripsIntent = tripDetailsIntentBuilder.newIntent(
                    applicationContext, tripId, tripIdentifier, true, null, null, null, null, false, null,
                    null, false, false, false);

            taskStackBuilder.addNextIntent(tripsIntent);
        }
        return taskStackBuilder.getIntents();
    }

    private boolean isValidTripsUrl(Uri uri) {
        // Both patterns are compiled on each call and matched against the full uri string
        // including the scheme, so only links starting with "http" qualify.
        boolean matchesTrips = Pattern.compile(TRIP_DEEPLINK_HANDLES_REGEX).matcher(uri.toString()).matches();
        boolean matchesTripDetails = Pattern.compile(TRIP_DEEPLINK_REGEX).matcher(uri.toString()).matches();
        return matchesTrips || matchesTripDetails;
    }

    @Override
    public Intent[] constructIntent(Uri uri) {
        // Four segments follow the "/trips/{id}/h/{hash}" shape, with the id at 1 and the hash at
        // 3.
        if (uri.getPathSegments().size() == 4) {
            String tripId = uri.getPathSegments().get(1);
            String tripHash = uri.getPathSegments().get(3);
            return createIntent(tripId, tripHash);
        } else if (uri.getPathSegments().size() == 2) {
            String trackingCode = uri.getPathSegments().get(1);
            // In the "!" form the id is the six characters after "!" and the rest is the hash. For
            // example, "!abcdefXYZ" gives id "abcdef" and hash "XYZ", and "!abcdef" gives no hash.
            if (trackingCode.charAt(0) == '!') {
                String fintelTripId = trackingCode.substring(1, 7);
                String fintelHashStr = trackingCode.length() > 7 ? trackingCode.substring(7, trackingCode.length()) : null;
                return createIntent(fintelTripId, fintelHashStr);
            }
            // Without "!", the whole segment is the trip id.
            return createIntent(trackingCode, null);
        }
        // Any other segment count, such as the bare trips list, opens trip summaries alone.
        return asSingleIntentArray(tripSummariesIntentFactory.buildIntent(applicationContext));
    }

    @Override
    public boolean handles(Uri uri) {
        return pathStartsWith(uri, getBuildConfigHelper().getDeepLinkTripPrefix())
                && isValidTripsUrl(uri);
    }

}
