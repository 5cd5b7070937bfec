package com.cf.flightsearch.models.apis.flightsearchresults;

/**
 * The TicketClass object from the FlightSearchResult object
 */
public class TicketClass
{
	/** The code */
	public String code;
	
	/** The ticket class name */
	public String name;
}
