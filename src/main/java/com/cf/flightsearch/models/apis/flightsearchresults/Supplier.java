package com.cf.flightsearch.models.apis.flightsearchresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The Supplier object from the FlightSearchResult object
 */
public class Supplier implements Parcelable
{
	/** The supplierId */
	public String supplierId;
	
	/** The displayName */
	public String displayName;
	
	/** The original search origin index */
	public int searchOriginIndex;
	
	/** The original search destination index */
	public int searchDestinationIndex;
	
	/** An array of offerIndexes */
	public int [] offerIndexes;
	
	/** The group */
	public int group;
	
	/** If the data for this supplier was cached */
	public boolean cached;
	
	/** The base redirect url */
	public String baseRedirectUrl;

	/** The deep link to book the offer */
	public String deeplink;

	/** The mobile deep link to book the offer */
	public String mobileDeeplink;
	
	/** True if the site is a mobile site */
	public boolean mobileSite;
	
	/** The time and date of the quote */
	public Date quoteTime;
	
	/**
	 * Constructor
	 */
	public Supplier()
	{
	   super();
	}
	
	/**
	 * Parcel Constructor
	 */
	public Supplier (Parcel in)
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
		// Write order differs from declaration order: offerIndexes comes after mobileSite, and
		// group comes last. readFromParcel mirrors this sequence exactly.
		dest.writeString(this.supplierId);
		dest.writeString(this.displayName);
		dest.writeInt(this.searchOriginIndex);
		dest.writeInt(this.searchDestinationIndex);
		dest.writeString(this.baseRedirectUrl);
		dest.writeString(this.deeplink);
		dest.writeString(this.mobileDeeplink);
		// Booleans are stored inverted: true is written as 0 and false as 1. readFromParcel treats
		// 0 as true.
		dest.writeInt(this.mobileSite ? 0 : 1);
		dest.writeIntArray(this.offerIndexes);
		dest.writeInt(this.cached ? 0 : 1);
		// quoteTime must be non-null before parceling, as getTime is called on it directly. The
		// long holds milliseconds since the epoch and becomes a new Date on read.
		dest.writeLong(this.quoteTime.getTime());
		dest.writeInt(this.group);
	}

	/** CREATOR -- used when unparceling */
	public static final Parcelable.Creator<Supplier> CREATOR = new Parcelable.Creator<Supplier>()
	{
		public Supplier createFromParcel(Parcel in)
		{
		    return new Supplier(in);
		}
		public Supplier[] newArray(int size)
		{
		    return new Supplier[size];
		}
	};
	
	/**
	 * A Helper that reads back data from a Parcel
	 * @param in the parcel 
	 */    
	private void readFromParcel(Parcel in) 
	{
		this.supplierId = in.readString();
		this.displayName = in.readString();
		this.searchOriginIndex = in.readInt();
		this.searchDestinationIndex = in.readInt();
		this.baseRedirectUrl = in.readString();
		this.deeplink = in.readString();
		this.mobileDeeplink = in.readString();
		this.mobileSite = in.readInt() == 0;
		this.offerIndexes = in.createIntArray();
		this.cached = in.readInt() == 0;
		this.quoteTime = new Date(in.readLong());
		this.group = in.readInt();
	}
	
}
