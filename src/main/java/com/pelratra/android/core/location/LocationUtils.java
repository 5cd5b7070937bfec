package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelratra.android.core.util.ObjectUtils;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Utility methods for dealing with queries to the Location API
 * 
 */
final class LocationUtils {

	/**
	 * Seconds; fixes at least this far apart are compared by time alone.
	 */
	private static final int LONG_INTERVAL = 90;
	/**
	 * Meters; the new fix only wins an accuracy tie against a same-provider fix below this.
	 */
	private static final int BAD_ACCURACY_DISTANCE = 200;

	private LocationUtils() {
		throw new AssertionError("This class should produce no instances");
	}

	static LocationManager getLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Chooses the most accurate location based on criteria.
	 *
	 * @param oldLocation the first location
	 * @param newLocation the second location
	 * @return the location that wins the contest (might return null)
	 */
	static Location chooseBetterLocation(Location oldLocation, Location newLocation) {
		// A null old fix returns the new one, even null. Fixes 90 or more seconds apart: the newer
		// wins. Closer fixes that both have accuracy are compared by accuracy; otherwise the newer
		// wins. Equal times keep the old fix. Example: new fix 100 s later wins regardless of
		// accuracy.
		if (oldLocation == null) {
			return newLocation;
		} else if (newLocation != null) {
			Instant oldLocationTime = Instant.ofEpochMilli(oldLocation.getTime());
			Instant newLocationTime = Instant.ofEpochMilli(newLocation.getTime());
			long secondsBetweenLocationUpdates = Math.abs(ChronoUnit.SECONDS.between(oldLocationTime, newLocationTime));

            if (secondsBetweenLocationUpdates >= LONG_INTERVAL) {
				if (newLocationTime.isAfter(oldLocationTime)) {
					return newLocation;
				}
			} else if (oldLocation.hasAccuracy() && newLocation.hasAccuracy()) {
				return pickTheMostAccurateLocation(oldLocation, newLocation);
			} else if (newLocationTime.isAfter(oldLocationTime)) {
				return newLocation;
			}
		}
		return oldLocation;
	}

	private static Location pickTheMostAccurateLocation(Location oldLocation, Location newLocation) {
		// Accuracies are cut to whole meters, so 12.9 and 12.1 both become 12 and neither is a
		// clear winner.
		int oldAccuracy = (int) oldLocation.getAccuracy();
		int newAccuracy = (int) newLocation.getAccuracy();
		if (oldAccuracy > newAccuracy) {
			// clear winner
			return newLocation;
		}
		if (ObjectUtils.eq(newLocation.getProvider(), oldLocation.getProvider()) && newAccuracy < BAD_ACCURACY_DISTANCE) {
			// same provider and acceptable accuracy: take the new one
			return newLocation;
		}
		return oldLocation;
	}

}
