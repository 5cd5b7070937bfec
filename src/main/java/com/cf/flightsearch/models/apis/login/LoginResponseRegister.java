/*
 * Registration response: the result code, the created profile and an access token.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponseRegister extends LoginResponseDefault {

	@SerializedName("Profile")
	public Profile mProfile;
	@SerializedName("AccessToken")
	public String mAccessToken;
}
