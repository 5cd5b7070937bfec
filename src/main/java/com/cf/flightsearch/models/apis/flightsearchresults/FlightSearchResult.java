package com.cf.flightsearch.models.apis.flightsearchresults;

import java.util.ArrayList;

/** A FlightSearchResult returned from the Flight Search API */
public class FlightSearchResult
{
	/** Boolean value set to true if the search is complete */
	public boolean done;
	
	/** Are there errors */
	public boolean error;
	
	/** The error message */
	public String errorMessage;
	
	/** The search ID */
	public String searchId;
	
	/** The engine Id */
	public int engineId;
	
	/** The result number */
	public int resultNumber;
	
	/** The airlines in the result */
	public ArrayList<Airline> airlines;
	
	/** The airports in the result */
	public ArrayList<Airport> airports;
	
	/** The fees in the result */
	public ArrayList<Fee> fees;
	
	/** The flights in the result */
	public ArrayList<Flight> flights;
	
	/** The legs in the result */
	public ArrayList<Leg> legs;
	
	/** The offers in the result */
	public ArrayList<Offer> offers;
	
	/** The segments in the result */
	public ArrayList<Segment> segments;
	
	/** The suppliers in the result */
	public ArrayList<Supplier> suppliers;
	
	/** The ticket classes in the result */
	public ArrayList<TicketClass> ticketClasses;
}
