package com.cf.flightsearch.models.apis.flightsearchresults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Offer object from the FlightSearchResult object
 */
public class Offer implements Parcelable
{
	/** The flightIndex/.flights[] */
	public int flightIndex;
	
	/** The ticketClassIndex/.ticketClasses[] */
	public int ticketClassIndex;
	
	/** A list of fee indexes */
	public int [] feeIndexes;
	
	/** The total price in EUR */
	public double totalPriceEUR;
	
	/** Whether the total price is calculated */
	public boolean totallsCalculated;
	
	/** The score */
	public float score;
	
	/** The deep link to book the offer */
	public String deeplink;
	
	/** The mobile deep link to book the offer */
	public String mobileDeeplink;
	
	/**
	 * Constructor
	 */
	public Offer()
	{
	   super();
	}

	/**
	 * Parcel Constructor
	 */
	public Offer (Parcel in)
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
		dest.writeInt(this.flightIndex);
		dest.writeInt(this.ticketClassIndex);
		// feeIndexes may be null; createIntArray restores null on read.
		dest.writeIntArray(this.feeIndexes);
		dest.writeDouble(this.totalPriceEUR);
		// Booleans are stored inverted: true is written as 0 and false as 1. readFromParcel maps 0
		// back to true, so both sides must change together.
		dest.writeInt(this.totallsCalculated ? 0 : 1);
		dest.writeString(this.deeplink);
		dest.writeString(this.mobileDeeplink);
		// score is written last, after the strings rather than in declaration order, and
		// readFromParcel follows this same order.
		dest.writeFloat(this.score);
	}

	/** CREATOR -- used when unparceling */
	public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>()
	{
		public Offer createFromParcel(Parcel in)
		{
		    return new Offer(in);
		}
		public Offer[] newArray(int size)
		{
		    return new Offer[size];
		}
	};
	
	/**
	 * A Helper that reads back data from a Parcel
	 * @param in the parcel 
	 */    
	private void readFromParcel(Parcel in) 
	{
		this.flightIndex = in.readInt();
		this.ticketClassIndex = in.readInt();
		this.feeIndexes = in.createIntArray();
		this.totalPriceEUR = in.readDouble();
		this.totallsCalculated = in.readInt() == 0;
		this.deeplink = in.readString();
		this.mobileDeeplink = in.readString();
		this.score = in.readFloat();
	}
}
