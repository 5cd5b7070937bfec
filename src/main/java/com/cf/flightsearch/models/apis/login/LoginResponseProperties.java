/*
 * Response carrying the stored preferences under the Properties key, with the result code.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponseProperties extends LoginResponseDefault {
	@SerializedName("Properties")
	public ProfilePreferences mPreferences;
}
