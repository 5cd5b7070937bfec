package com.cf.flightsearch.models.apis.flightsearchresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The Airline object from the FlightSearchResult object
 */
public class Airline implements Parcelable, Serializable
{
	/** The 2-character IATA code */
	public String iata;

	/** The ICAO code */
	public String icao;
	
	/** The airline name */
	public String name;
	
	/** The shortname */
	public String shortName;
	
	/**
	 * Constructor
	 */
	public Airline()
	{
	   super();
	}
	
	/**
	 * Parcel Constructor
	 */
	public Airline (Parcel in)
	{
	    super();
	    this.readFromParcel(in);
	}
	
	/*
	 * Methods and fields for Parcelable implementation 
	 * (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match readFromParcel; a mismatch shifts every later string into the
		// wrong field.
		dest.writeString(this.iata);
		dest.writeString(this.icao);
	    dest.writeString(this.name);
	    dest.writeString(this.shortName);
	}

	/** CREATOR -- used when unparceling */
	public static final Parcelable.Creator<Airline> CREATOR = new Parcelable.Creator<Airline>()
	{
		public Airline createFromParcel(Parcel in)
		{
		    return new Airline(in);
		}
		public Airline[] newArray(int size)
		{
		    return new Airline[size];
		}
	};
	
	/**
	 * A Helper that reads back data from a Parcel
	 * @param in the parcel 
	 */    
	private void readFromParcel(Parcel in) 
	{
		this.iata = in.readString();
		this.icao = in.readString();
		this.name = in.readString();
		this.shortName = in.readString();
	}
	
	/** @return the airline's short name if available, otherwise its normal name */
	public String getDisplayName ()
	{
		// An empty or null short name falls back to name, which may itself be null.
		return this.shortName != null && this.shortName.length() > 0 ? this.shortName : this.name;
	}
}
