package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Sequence of legs that make up one part of a flight offer.
 */
public class FlightOfferSegment implements Parcelable
{
    // Fields
	public int stopCount;
	/**
	 * FlightOffer derives stop counts from the size of this list, not from stopCount.
	 */
	public ArrayList<FlightOfferLeg> legs;
	
	/**
	 * Constructor.
	 */
	public FlightOfferSegment()
	{
	}

	/**
	 * Constructor.
	 * @param source                    parcel to initialize from.
	 */
	public FlightOfferSegment(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(stopCount);
		// stopCount is written before legs, and readFromParcel reads them in that order.
		dest.writeTypedList(legs);
	}
	
	private void readFromParcel(Parcel source)
	{
		this.stopCount = source.readInt();
		// readTypedList needs an existing list to fill, so a new one is created.
		this.legs = new ArrayList<FlightOfferLeg>();
		source.readTypedList(this.legs, FlightOfferLeg.CREATOR);
	}

	public static final Creator<FlightOfferSegment> CREATOR = new FlightOfferSegmentCreator();
}
