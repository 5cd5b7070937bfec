package com.cf.flightsearch.models.apis.flightsearchresults;

/**
 * The Flight object from the FlightSearchResult object
 */
public class Flight
{
	/** The segmentIndexes in this flight */
	public int [] segmentIndexes;
	
	/** The ticketClassIndex/.ticketClasses[] */
	public int ticketClassIndex;
	
	/** The key */
	public String key;
}
