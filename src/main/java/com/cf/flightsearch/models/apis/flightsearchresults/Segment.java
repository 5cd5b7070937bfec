package com.cf.flightsearch.models.apis.flightsearchresults;

/**
 * The Segment object from the FlightSearchResult object
 */
public class Segment
{
	/** The duration of the segment */
	public int duration;
	
	/** The legIndexes in this segment */
	public int [] legIndexes;
}
