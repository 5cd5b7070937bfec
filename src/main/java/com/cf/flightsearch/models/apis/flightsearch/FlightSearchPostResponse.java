package com.cf.flightsearch.models.apis.flightsearch;

/**
 * The response from a flight search POST
 */
public class FlightSearchPostResponse
{
	/** The search ID */
	public String searchId;

	/** The ticket class */
	public String ticketClass;

	/** The engineId */
	public int engineId;

	/** The segments searched for */
	public FlightSearchPostResponseSegment [] segments;
}
