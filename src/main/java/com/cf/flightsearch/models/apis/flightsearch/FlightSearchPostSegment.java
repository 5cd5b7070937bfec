package com.cf.flightsearch.models.apis.flightsearch;

import com.google.gson.annotations.Expose;

/**
 * The data to POST for a segment
 */
public class FlightSearchPostSegment
{
	/**
	 * Departure is sent as a string here, while the response segment holds it as a Date.
	 */
	@Expose
	/** The departure date */
	public String departure;
	
	@Expose
	/** The origin code. The code can be the IATA code of a city or an airport */
	public String origin;

	@Expose
	/** The destination code. The code can be the IATA code of a city or an airport */
	public String destination;
}
