package com.cf.flightsearch.models.apis.airportselection;

import android.os.Parcel;
import android.os.Parcelable;

//-----------------------------------------------------------------------------
// AirportLocation
//-----------------------------------------------------------------------------

/** The object an AirportLocation JSON response is deserialized to. */
public class AirportLocation implements Parcelable
{
	/** 3-character IATA code */
	public String iata;
	
	/** Airport name */
	public String name;

	/** City name */
	public String mainCityName;

	/** Country name */
	public String countryName;
	
	/** City code */
	public String mainCityCode;
	
	/** The type of airport pick. Can be 1 ('City') or 2 ( 'Airport')*/
	public int type;
	
	/**
	 * Values for type. Any other value, including the default 0, makes both isAirport and isCity
	 * return false.
	 */
	public static final int TYPE_CITY = 1;
	
	public static final int TYPE_AIRPORT = 2;
	
	/**
	 * Constructor
	 */
	public AirportLocation()
	{
	   super();
	}
	
	/**
	 * Parcel Constructor
	 */
	public AirportLocation (Parcel in)
	{
	    super();
	    this.readFromParcel(in);
	}
	
	/**
	 * Constructor 
	 * @param iata 3 character airport code
	 */
	public AirportLocation(String iata)
	{
	    super();
	    // Only iata is set here; the other strings stay null, so isValid returns false until they
	    // are filled.
	    this.iata = iata;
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
        // Write order must match readFromParcel field for field. A new field has to go into both
        // at the same position, or every later value is read shifted.
        dest.writeString(this.iata);
        dest.writeString(this.name);
        dest.writeString(this.mainCityName);
        dest.writeString(this.countryName);
        dest.writeString(this.mainCityCode);
        dest.writeInt(this.type);
	}

	/** CREATOR -- used when unparceling */
	public static final Parcelable.Creator<AirportLocation> CREATOR = new Parcelable.Creator<AirportLocation>()
	{
		public AirportLocation createFromParcel(Parcel in)
		{
		    return new AirportLocation(in);
		}
		public AirportLocation[] newArray(int size)
		{
		    return new AirportLocation[size];
		}
	};
	
	/**
	 * A Helper that reads back data from a Parcel
	 * @param in the parcel 
	 */    
	private void readFromParcel(Parcel in) 
	{
		this.iata = in.readString();
		this.name = in.readString();
		this.mainCityName = in.readString();
		this.countryName = in.readString();
		this.mainCityCode = in.readString();
		this.type = in.readInt();
	}

	//-------------------------------------------------------------------------------------
	// Logic
	//-------------------------------------------------------------------------------------
	
	/**
	 * @return true if this is an airport
	 */
	public boolean isAirport ()
	{
		return this.type == AirportLocation.TYPE_AIRPORT; 
	}

	/**
	 * @return true if this is a city
	 */
	public boolean isCity ()
	{
		return this.type == AirportLocation.TYPE_CITY; 
	}
	
	/**
	 * @return true if iata, name, mainCityName and mainCityCode are not null
	 */
	public boolean isValid ()
	{
		// countryName and type are not checked, so a location with an unset type can still pass.
		return (this.iata != null && this.name != null && this.mainCityName != null && this.mainCityCode != null); 
	}
}
