package com.cf.flightsearch.models.apis.login;

import com.google.b.a.c_2;

public class ProfileValues {

	/**
	 * Name values stored under the keys "FirstName" and "LastName".
	 */
	@c_2(a = "FirstName")
	public String mFirstName;
	@c_2(a = "LastName")
	public String mLastName;

}
