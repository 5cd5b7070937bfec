package com.cf.flightsearch.models.apis.flightsearch;

/**
 * A location in a FlightSearchPostResponse
 */
public class FlightSearchPostResponseLocation
{
	/** The gps latitude of the location */
	public float latitude;
	
	/** The gps longitude of the location */
	public float longitude;
}
