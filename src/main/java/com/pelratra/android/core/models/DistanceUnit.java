/*
 * Converts a distance given in the constant's own unit into meters, kilometers or miles, with each
 * constant overriding the three abstract methods. Conversions between kilometers and miles go
 * through meters, using 1000 meters per kilometer and 1609.344 meters per mile.
 */
package com.pelratra.android.core.models;

/**
 * Units of distance measurements.
 */
public enum DistanceUnit {

    METERS {
        @Override
        public double toMeters(double distance) {
            return distance;
        }

        @Override
        public double toKilometers(double distance) {
            return distance / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double distance) {
            return distance / METERS_PER_MILE;
        }
    },

    KILOMETERS {
        @Override
        public double toMeters(double distance) {
            return distance * METERS_PER_KILOMETER;
        }

        @Override
        public double toKilometers(double distance) {
            return distance;
        }

        @Override
        public double toMiles(double distance) {
            // Example: 5 km becomes 5000 m, and 5000 / 1609.344 gives about 3.107 miles.
            return toMeters(distance) / METERS_PER_MILE;
        }
    },

    MILES {
        @Override
        public double toMeters(double distance) {
            return distance * METERS_PER_MILE;
        }

        @Override
        public double toKilometers(double distance) {
            // Example: 2 miles becomes 3218.688 m, and dividing by 1000 gives 3.218688 km.
            return toMeters(distance) / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double distance) {
            return distance;
        }
    };

    /**
     * These are compile-time constants, so the constant bodies above can use them even though they
     * are declared afterwards.
     */
    private static final double METERS_PER_KILOMETER = 1000.0d;
    private static final double METERS_PER_MILE = 1609.344d;

    public abstract double toMeters(double distance);

    public abstract double toKilometers(double distance);

    public abstract double toMiles(double distance);
}
