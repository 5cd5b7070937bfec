/*
 * Moves one flight leg's check-in notification data through the extras of an Intent. A Builder
 * collects the six values and build() copies them into an immutable instance. saveToIntent writes
 * each value under its own key, and fromIntent reads the same keys back through the Builder. Both
 * methods must use the same keys and types for the round trip to return equal values. An extra
 * that is absent comes back as null for strings, 0 for ints and false for the flag.
 */
package com.pelratra.android.trips.models.checkin;

import android.content.Intent;

/**
 * The flight leg an assisted check-in notification is about, with what its text needs. It travels
 * in the extras of the notification alarm's intent.
 */
public class AssistedCheckInParams {

    /**
     * Each key starts with the class name, so these extras do not overwrite other extras that
     * share the same intent.
     */
    private static final String KEY_TRIP_ID = "AssistedCheckInParams.KEY_TRIP_ID";
    private static final String KEY_EVENT_ID = "AssistedCheckInParams.KEY_EVENT_ID";
    private static final String KEY_LEG_NUM = "AssistedCheckInParams.KEY_LEG_NUM";
    private static final String KEY_DESTINATION_NAME = "AssistedCheckInParams.KEY_DESTINATION_NAME";
    private static final String KEY_AIRLINE_CODE = "AssistedCheckInParams.KEY_AIRLINE_CODE";
    private static final String KEY_CHECK_IN_AVAILABLE_VIA_APP = "AssistedCheckInParams.KEY_CHECK_IN_AVAILABLE_VIA_APP";

    private final String tripId;
    private final int eventId;
    private final int legNum;
    private final String destinationName;
    private final String airlineCode;
    private final boolean checkInAvailableViaApp;

    /**
     * Copies the Builder's values at build time, so later Builder calls do not change an instance
     * that has already been built.
     */
    private AssistedCheckInParams(Builder builder) {
        this.tripId = builder.tripId;
        this.eventId = builder.eventId;
        this.legNum = builder.legNum;
        this.destinationName = builder.destinationName;
        this.airlineCode = builder.airlineCode;
        this.checkInAvailableViaApp = builder.checkInAvailableViaApp;
    }

    /**
     * A missing extra cannot be told apart from a stored default: an intent with no KEY_LEG_NUM
     * yields legNum 0, just like a leg saved with legNum 0. The intent must not be null.
     */
    public static AssistedCheckInParams fromIntent(Intent intent) {
        return new Builder()
                .tripId(intent.getStringExtra(KEY_TRIP_ID))
                .eventId(intent.getIntExtra(KEY_EVENT_ID, 0))
                .legNum(intent.getIntExtra(KEY_LEG_NUM, 0))
                .destinationName(intent.getStringExtra(KEY_DESTINATION_NAME))
                .airlineCode(intent.getStringExtra(KEY_AIRLINE_CODE))
                .isCheckInAvailableViaApp(intent.getBooleanExtra(KEY_CHECK_IN_AVAILABLE_VIA_APP, false))
                .build();
    }

    /**
     * Writes into the caller's intent and replaces any values already stored under these keys. The
     * types put here (String, int, int, String, String, boolean) must match the getters used in
     * fromIntent, or those reads return their defaults.
     */
    public void saveToIntent(Intent intent) {
        intent.putExtra(KEY_TRIP_ID, tripId);
        intent.putExtra(KEY_EVENT_ID, eventId);
        intent.putExtra(KEY_LEG_NUM, legNum);
        intent.putExtra(KEY_DESTINATION_NAME, destinationName);
        intent.putExtra(KEY_AIRLINE_CODE, airlineCode);
        intent.putExtra(KEY_CHECK_IN_AVAILABLE_VIA_APP, checkInAvailableViaApp);
    }

    public String getTripId() {
        return tripId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getLegNum() {
        return legNum;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    /** The airline's check-in can be done through the app (the leg has a check-in URL). */
    public boolean isCheckInAvailableViaApp() {
        return checkInAvailableViaApp;
    }

    /**
     * Fields that are never set keep Java defaults (null, 0, false), the same values fromIntent
     * gives for absent extras. build() does no validation, so a missing tripId stays null.
     */
    public static class Builder {
        private String tripId;
        private int eventId;
        private int legNum;
        private String destinationName;
        private String airlineCode;
        private boolean checkInAvailableViaApp;

        public Builder tripId(String tripId) {
            this.tripId = tripId;
            return this;
        }

        public Builder eventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder legNum(int legNum) {
            this.legNum = legNum;
            return this;
        }

        public Builder destinationName(String destinationName) {
            this.destinationName = destinationName;
            return this;
        }

        public Builder airlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return this;
        }

        /**
         * Unlike the other setters, this one carries an "is" prefix; it only stores the flag and
         * returns the Builder for chaining.
         */
        public Builder isCheckInAvailableViaApp(boolean checkInAvailableViaApp) {
            this.checkInAvailableViaApp = checkInAvailableViaApp;
            return this;
        }

        public AssistedCheckInParams build() {
            return new AssistedCheckInParams(this);
        }
    }
}
