/*
 * Request body that starts a password reset for an email address, with the base culture and
 * product fields.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestResetPassword extends LoginRequestBase {

	@SerializedName("EmailAddress")
	public String mEmailAddress;
	
	public LoginRequestResetPassword() {}
	
	public LoginRequestResetPassword(String cultureCode, String emailAddress) {
		super(cultureCode);
		mEmailAddress = emailAddress;
	}
}
