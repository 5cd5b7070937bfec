/*
 * Region entry holding a public code and name, each with a plain getter.
 */
package com.cf.flightsearch.models.apis.region;

public class Region {

	public String Code;
	public String Name;

	public String getRegionCode() {
		return Code;
	}

	public String getRegionName() {
		return Name;
	}

	public Region() {}

	public Region(String code, String name) {
		this.Code = code;
		this.Name = name;
	}

}
