package com.cf.flightsearch.models.apis.flightsearch;

import com.google.b.a.a_2;

import java.util.ArrayList;

/**
 * The data to POST to the API to initiate a search
 */
public class FlightSearchPostRequest
{
	/**
	 * consumer, application and mobile carry fixed defaults. The other fields stay null or zero
	 * until assigned.
	 */
	@a_2
	/** The consumer - which app is this */
	public String consumer = "cfmetaandroid";
	
	@a_2
	/** The application - which app is this */
	public String application = "mobileapp";
	
	@a_2
	/** Is the search for mobile */
	public boolean mobile = true;
	
	@a_2
	/**
	 * The preferred locale for the search, as a locale code like en-US.
	 */
	public String culture;
	
	@a_2
	/** The country code of the country from which the search originates */
	public String market;
	
	@a_2
	/** The adult count */
	public int adultCount;
	
	/**
	 * The child count is the array length; there is no separate field for it.
	 */
	@a_2
	/** An array of child ages */
	public int [] childAges;

	@a_2
	/** The ticket class */
	public String ticketClass;

	@a_2
	/** The segments to search for */
	public ArrayList<FlightSearchPostSegment> segments;
}
