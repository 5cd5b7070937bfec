package com.cf.flightsearch.models.apis.flightsearchresults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Airport object from the FlightSearchResult object
 */
public class Airport implements Parcelable
{
	/** The 3-character IATA code */
	public String iata;

	/** The ICAO code */
	public String icao;
	
	/** The airport name */
	public String name;
	
	public String displayName;
	
	/** The main city code */
	public String mainCityCode;
	
	/** The main city name */
	public String mainCityName;
	
	public String mainCityDisplayName;
	
	public String stateCode;
	
	public String stateName;
	
	public String countryCode;
	
	public String countryName;
	
	public String continentCode;
	
	/**
	 * Constructor
	 */
	public Airport()
	{
	   super();
	}
	
	/**
	 * Parcel Constructor
	 */
	public Airport (Parcel in)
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
		// Twelve strings are written in declaration order, and readFromParcel reads the same
		// twelve in that order. A new field must go into both at the same position, or every later
		// field is read shifted. Fields without their own doc comment are parceled too.
		dest.writeString(this.iata);
		dest.writeString(this.icao);
		dest.writeString(this.name);
		dest.writeString(this.displayName);
		dest.writeString(this.mainCityCode);
		dest.writeString(this.mainCityName);
		dest.writeString(this.mainCityDisplayName);
		dest.writeString(this.stateCode);
		dest.writeString(this.stateName);
		dest.writeString(this.countryCode);
		dest.writeString(this.countryName);
		dest.writeString(this.continentCode);
	}

	/** CREATOR -- used when unparceling */
	public static final Parcelable.Creator<Airport> CREATOR = new Parcelable.Creator<Airport>()
	{
		public Airport createFromParcel(Parcel in)
		{
		    return new Airport(in);
		}
		public Airport[] newArray(int size)
		{
		    return new Airport[size];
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
		this.displayName = in.readString();
		this.mainCityCode = in.readString();
		this.mainCityName = in.readString();
		this.mainCityDisplayName = in.readString();
		this.stateCode = in.readString();
		this.stateName = in.readString();
		this.countryCode = in.readString();
		this.countryName = in.readString();
		this.continentCode = in.readString();
	}
}
