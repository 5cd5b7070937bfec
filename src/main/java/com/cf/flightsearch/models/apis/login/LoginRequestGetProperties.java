/*
 * Request body naming the property keys whose values should be returned.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestGetProperties {
	
	@SerializedName("Keys")
	public String[] mKeys;
	
	public LoginRequestGetProperties() {}
	
	public LoginRequestGetProperties(String[] keys){
		mKeys = keys;
	}
}
