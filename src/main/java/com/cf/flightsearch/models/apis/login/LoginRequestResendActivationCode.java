/*
 * Registration-family request that asks for the activation code to be sent again to the given
 * email address.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestResendActivationCode extends LoginRequestRegister {

	@SerializedName("EmailAddress")
	public String mEmailAddress;
	
	public LoginRequestResendActivationCode(String cultureCode, String emailAddress) {
		super(cultureCode);
		mEmailAddress = emailAddress;
	}
}
