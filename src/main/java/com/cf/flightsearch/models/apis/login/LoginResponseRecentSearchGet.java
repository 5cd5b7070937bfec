/*
 * Response with the result code and an array of saved flight searches.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponseRecentSearchGet extends LoginResponseDefault {
	@SerializedName("Searches")
	public final FlightSearch[] mSearches;
	
	public LoginResponseRecentSearchGet(FlightSearch[] flightSearches) {
		mSearches = flightSearches;
	}
}
