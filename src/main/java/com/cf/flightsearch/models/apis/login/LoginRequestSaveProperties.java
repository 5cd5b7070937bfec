/*
 * Builds a preferences update that keeps only the entries that differ between the original and
 * updated preferences. Each of the seven fields goes through getPropertyString, which the profile
 * request also uses.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestSaveProperties {

	@SerializedName("Properties")
	public ProfilePreferences mProperties;
	
	public LoginRequestSaveProperties(ProfilePreferences originalPrefs, ProfilePreferences updatedPrefs) {
		mProperties = new ProfilePreferences();
		mProperties.mTimeOutEarly = getPropertyString(originalPrefs.mTimeOutEarly, updatedPrefs.mTimeOutEarly);
		mProperties.mTimeOutLate = getPropertyString(originalPrefs.mTimeOutLate, updatedPrefs.mTimeOutLate);
		mProperties.mTimeRetEarly = getPropertyString(originalPrefs.mTimeRetEarly, updatedPrefs.mTimeRetEarly);
		mProperties.mTimeRetLate = getPropertyString(originalPrefs.mTimeRetLate, updatedPrefs.mTimeRetLate);		
		mProperties.mAirlineDisliked = getPropertyString(originalPrefs.mAirlineDisliked, updatedPrefs.mAirlineDisliked);
		mProperties.mAirlineLiked = getPropertyString(originalPrefs.mAirlineLiked, updatedPrefs.mAirlineLiked);
		mProperties.mOriginIata = getPropertyString(originalPrefs.mOriginIata, updatedPrefs.mOriginIata);
	}
	
	// A removed property is sent as an empty string; an unchanged one as null.
	static String getPropertyString(String originalProperty, String updatedProperty) {
		// Example: original "x" with updated null becomes "", which is returned because it differs
		// from "x".
		if ((originalProperty != null) && (updatedProperty == null)) {
			updatedProperty = "";
		}
		// Examples: both "x" give null; original null with updated "y" gives "y"; both null give
		// null.
		return ((updatedProperty != null) && ((originalProperty == null) || (!updatedProperty.equals(originalProperty)))) ? updatedProperty : null;
	}
}
