package com.cf.flightsearch.models.apis.flightsearch;

import com.google.gson.annotations.Expose;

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
	@Expose
	/** The consumer - which app is this */
	public String consumer = "cfmetaandroid";
	
	@Expose
	/** The application - which app is this */
	public String application = "mobileapp";
	
	@Expose
	/** Is the search for mobile */
	public boolean mobile = true;
	
	@Expose
	/**
	 * The preferred locale for the search, as a locale code like en-US.
	 */
	public String culture;
	
	@Expose
	/** The country code of the country from which the search originates */
	public String market;
	
	@Expose
	/** The adult count */
	public int adultCount;
	
	/**
	 * The child count is the array length; there is no separate field for it.
	 */
	@Expose
	/** An array of child ages */
	public int [] childAges;

	@Expose
	/** The ticket class */
	public String ticketClass;

	@Expose
	/** The segments to search for */
	public ArrayList<FlightSearchPostSegment> segments;
}
