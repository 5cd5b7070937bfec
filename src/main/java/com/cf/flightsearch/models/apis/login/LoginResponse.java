/*
 * Sign-in result: the base result code plus the access token, user profile and provider name.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends LoginResponseDefault {

	@SerializedName("AccessToken")
	public String mAccessToken;
	@SerializedName("Profile")
	public Profile mProfile;
	@SerializedName("Provider")
	public String mProvider;
}
