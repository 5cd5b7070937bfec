/*
 * Base response holding the numeric result code that every response class here shares.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponseDefault {
	@SerializedName("Result")
	public int mResult;
}
