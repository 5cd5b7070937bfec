/*
 * Request body carrying the new email address along with the base culture and product fields.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestChangeEmail extends LoginRequestBase {

	@SerializedName("NewEmailAddress")
	public String mNewEmailAddress;
	
	/**
	 * Leaves every field null.
	 */
	public LoginRequestChangeEmail() {}
	
	public LoginRequestChangeEmail(String cultureCode, String newEmailAddress) {
		super(cultureCode);
		mNewEmailAddress = newEmailAddress;
	}
}
