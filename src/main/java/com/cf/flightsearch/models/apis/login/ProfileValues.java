/*
 * Plain JSON-mapped holder for a profile's first and last name.
 */
package com.cf.flightsearch.models.apis.login;

import com.google.gson.annotations.SerializedName;

public class ProfileValues {

	@SerializedName("FirstName")
	public String mFirstName;
	@SerializedName("LastName")
	public String mLastName;

}
