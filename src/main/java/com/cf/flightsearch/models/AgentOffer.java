/*
 * Pairs a supplier with one offer and an integer index, and makes the pair parcelable.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.models.apis.flightsearchresults.Offer;
import com.cf.flightsearch.models.apis.flightsearchresults.Supplier;

public class AgentOffer implements Parcelable {

	// Fields
	public Supplier supplier;
	public Offer offer;
	public int index;

	public AgentOffer(Supplier supplier, Offer offer, int index) {
		this.supplier = supplier;
		this.offer = offer;
		this.index = index;
	}

	/**
	 * Fields are read back in the order writeToParcel writes them: supplier, offer, index.
	 * Changing one order without the other corrupts every field that follows.
	 */
	public AgentOffer(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(supplier, flags);
		dest.writeParcelable(offer, flags);
		dest.writeInt(index);
	}

	private void readFromParcel(Parcel source) {
		supplier = source.readParcelable(Supplier.class.getClassLoader());
		offer = source.readParcelable(Offer.class.getClassLoader());
		index = source.readInt();
	}

	/**
	 * The Parcelable contract requires this public static CREATOR field to rebuild instances.
	 */
	public static final Parcelable.Creator<AgentOffer> CREATOR = new AgentOfferCreator();
}
