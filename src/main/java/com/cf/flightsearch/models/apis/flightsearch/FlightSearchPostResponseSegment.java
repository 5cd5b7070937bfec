package com.cf.flightsearch.models.apis.flightsearch;

import java.util.Date;

/**
 * A segment in a FlightSearchPostResponse
 */
public class FlightSearchPostResponseSegment
{
	/** The departure date */
	public Date departure;
	
	/** The search origin */
	public FlightSearchPostResponseLocation origin;

	/** The search destination */
	public FlightSearchPostResponseLocation destination;
}
