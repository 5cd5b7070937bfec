/*
 * Request body wrapping one flight search, sent under the Search key.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestRecentSearchSave {
	
	@SerializedName("Search")
	private final FlightSearch mSearch;
	
	public LoginRequestRecentSearchSave(FlightSearch search) {
		mSearch = search;
	}

}
