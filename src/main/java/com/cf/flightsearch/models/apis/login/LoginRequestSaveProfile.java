/*
 * Builds a profile update that holds only the changed first and last names, comparing the old and
 * new profile with the shared property rule.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestSaveProfile {

	@SerializedName("Properties")
	public ProfileValues mProperties;
	
	/**
	 * Both profiles must be non-null, since their fields are read directly.
	 */
	public LoginRequestSaveProfile(Profile originalProfile, Profile updatedProfile) {
		mProperties = new ProfileValues();
		mProperties.mFirstName = LoginRequestSaveProperties.getPropertyString(originalProfile.mFirstName, updatedProfile.mFirstName);
		mProperties.mLastName = LoginRequestSaveProperties.getPropertyString(originalProfile.mLastName, updatedProfile.mLastName);
	}
}
