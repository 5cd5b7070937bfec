package com.cf.flightsearch.models.apis.flightsearch;

import com.google.b.a.a_2;

/**
 * The data to POST for a segment
 */
public class FlightSearchPostSegment
{
	/**
	 * Departure is sent as a string here, while the response segment holds it as a Date.
	 */
	@a_2
	/** The departure date */
	public String departure;
	
	@a_2
	/** The origin code. The code can be the IATA code of a city or an airport */
	public String origin;

	@a_2
	/** The destination code. The code can be the IATA code of a city or an airport */
	public String destination;
}
