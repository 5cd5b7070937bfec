/*
 * Base for registration-style requests; adds a fixed source tag to the culture and product fields.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public abstract class LoginRequestRegister extends LoginRequestBase {
	@SerializedName("Source")
	public String mSource = "CFMETAANDROID";

	public LoginRequestRegister(String cultureCode) {
		super(cultureCode);
	}
}
