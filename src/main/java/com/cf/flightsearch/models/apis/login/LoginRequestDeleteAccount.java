/*
 * Request body that confirms account deletion with the password. It declares its own culture code
 * field and sends no product field.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestDeleteAccount {

	@SerializedName("CultureCode")
	public String mCultureCode;
	@SerializedName("Password")
	public String mPassword;
	
	public LoginRequestDeleteAccount() {}
	
	public LoginRequestDeleteAccount(String cultureCode, String password) {
		mCultureCode = cultureCode;
		mPassword = password;
	}
}
