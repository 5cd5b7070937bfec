/*
 * Profile fetch response: the result code plus the returned profile.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponseGetProfile extends LoginResponseDefault {

	@SerializedName("Profile")
	public Profile mProfile;
}
