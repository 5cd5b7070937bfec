package com.pelratra.android.trips.network.requests;

import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.MapBuilders;

import java.util.HashMap;
import java.util.Map;

import locator.ServiceLocator;

/**
 * Object that represents a Trip request.
 */
public class TripRequest {

    /**
     * The map is kept as passed, not copied, so changes the caller makes after construction show
     * through getParams.
     */
    private final Map<String, String> params;

    public TripRequest(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Builder to construct a TripRequest.
     */
    public static final class TripRequestBuilder {

        private String destination;
        private String destinationId;
        private String endTimestamp;
        private String startTimestamp;
        private TripDetails trip;
        private String tripName;
        private boolean isBusinessTrip;
        private String notes;
        private boolean isPublicTrip;
        /**
         * The booleans default to false, so an unset flag is sent as "false" whenever its key is
         * included.
         */
        private boolean autoShareTrip;

        /**
         * Sets the auto share trip flag.
         *
         * @param autoShareTrip Set to true to auto-share trip, otherwise false.
         * @return An updated builder.
         */
        public TripRequestBuilder autoShareTrip(boolean autoShareTrip) {
            this.autoShareTrip = autoShareTrip;
            return this;
        }

        /**
         * Construct the TripRequest from the customized builder.
         *
         * @return A new TripRequest.
         */
        public TripRequest build() {
            // The flag is read on every build, so one builder can yield different keys if the
            // feature config changes between calls.
            AppFeatureConfig config = ServiceLocator.get(AppFeatureConfig.class);

            // encodedTripId and the other unset fields are left out (a new trip has no id).
            // isBusinessTrip is always put, as "true" or "false", and is "false" when never set.
            MapBuilders.MapBuilder<String, String, HashMap<String, String>> builder = MapBuilders.fromStringHashMap()
                    .put("encodedTripId", trip == null ? null : trip.getEncodedTripId())
                    .put("destination", destination)
                    .put("name", tripName)
                    .put("startDate", startTimestamp)
                    .put("endDate", endTimestamp)
                    .put("destinationId", destinationId)
                    .put("isBusinessTrip", String.valueOf(isBusinessTrip));
            // With sharing V2 on, isPublicTrip and autoShareTrip are sent and notes is dropped.
            // With it off, only notes is sent, so the two sharing setters have no effect.
            if (config.Feature_Trip_Sharing_V2()) {
                builder.put("isPublicTrip", String.valueOf(isPublicTrip))
                        .put("autoShareTrip", String.valueOf(autoShareTrip));
            } else {
                builder.put("notes", notes);
            }

            Map<String, String> map = builder.toMap();
            return new TripRequest(map);
        }

        /**
         * Sets the trip destination.
         *
         * @param destination The new trip destination.
         * @return An updated builder.
         */
        public TripRequestBuilder destination(String destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Sets the trip destination ID.
         *
         * @param destinationId The new trip destination ID.
         * @return An updated builder.
         */
        public TripRequestBuilder destinationId(String destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        /**
         * Sets the trip end timestamp.
         *
         * @param endTimestamp The new end timestamp.
         * @return An updated builder.
         */
        public TripRequestBuilder endTimestamp(String endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        /**
         * Sets the is business trip flag.
         *
         * @param isBusinessTrip Set to true to make as business trip, otherwise false.
         * @return An updated builder.
         */
        public TripRequestBuilder isBusinessTrip(boolean isBusinessTrip) {
            this.isBusinessTrip = isBusinessTrip;
            return this;
        }

        /**
         * Sets the is public trip flag.
         *
         * @param isPublicTrip Set to true to make this a public trip, otherwise false.
         * @return An updated builder.
         */
        public TripRequestBuilder isPublicTrip(boolean isPublicTrip) {
            this.isPublicTrip = isPublicTrip;
            return this;
        }

        /**
         * Sets the trip notes.
         * IGNORED IF TRIP SHARING V2 IS ENABLED.
         *
         * @param notes The updated notes.
         * @return An updated builder.
         */
        public TripRequestBuilder notes(String notes) {
            this.notes = notes;
            return this;
        }

        /**
         * Sent unchanged as "startDate". No parsing or ordering check against endTimestamp is
         * done.
         */
        public TripRequestBuilder startTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        /**
         * build uses only the trip's encoded ID.
         */
        public TripRequestBuilder trip(TripDetails trip) {
            this.trip = trip;
            return this;
        }

        public TripRequestBuilder tripName(String tripName) {
            this.tripName = tripName;
            return this;
        }
    }
}
