/*
 * Describes which flight offers to keep: flags for direct, one-stop and multi-stop routes,
 * optional departure and return time windows, an optional stop limit, and sets of airport codes
 * and airlines. isDefault reports whether nothing is limited, equals compares every setting, and
 * the copy constructor gives the copy its own containers. Parcelling writes and reads the fields
 * in one fixed order, using -1 to stand for a null number.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.models.apis.flightsearchresults.Airline;
import com.cf.flightsearch.utilites.ObjectUtils;

import java.util.HashMap;
import java.util.HashSet;

public class FlightOfferFilter implements Parcelable {
	public boolean includeDirect = true;
	public boolean includeOneStop = true;
	public boolean includeMultiStop = true;

	/**
	 * Null means no bound is set; the unit of these values is not fixed here.
	 */
	public Long departMinTime;
	public Long departMaxTime;
	public Long returnMinTime;
	public Long returnMaxTime;

	public Integer maxStops;

	public HashSet<String> departAirportCodes;
	public HashSet<String> arriveAirportCodes;

	public HashMap<String, Airline> airlinesByCode;

	/**
	 * Constructor.
	 */
	public FlightOfferFilter() {
	}

	protected FlightOfferFilter(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * A null argument leaves all defaults in place. The sets and map are copied into new
	 * containers, so adding to or removing from the copy's sets leaves the original's unchanged,
	 * while the Airline values themselves stay shared.
	 */
	public FlightOfferFilter(FlightOfferFilter filter) {
		if (filter != null) {
			this.includeDirect = filter.includeDirect;
			this.includeOneStop = filter.includeOneStop;
			this.includeMultiStop = filter.includeMultiStop;
			this.departMinTime = filter.departMinTime;
			this.departMaxTime = filter.departMaxTime;
			this.returnMinTime = filter.returnMinTime;
			this.returnMaxTime = filter.returnMaxTime;
			this.maxStops = filter.maxStops;

			if (filter.departAirportCodes != null) {
				this.departAirportCodes = new HashSet<>(filter.departAirportCodes);
			}

			if (filter.arriveAirportCodes != null) {
				this.arriveAirportCodes = new HashSet<>(filter.arriveAirportCodes);
			}

			if (filter.airlinesByCode != null) {
				this.airlinesByCode = new HashMap<>(filter.airlinesByCode);
			}
		}
	}

	/**
	 * Returns true if the filter does nothing, false otherwise.
	 * 
	 * @return true if the filter does nothing.
	 */
	public boolean isDefault() {
		// True only when all three stop flags are on and every other setting is null or empty. For
		// example, setting maxStops to 2 or clearing includeDirect makes it false.
		return this.includeDirect &&
						this.includeOneStop &&
						this.includeMultiStop &&
						this.departMinTime == null &&
						this.departMaxTime == null &&
						this.returnMinTime == null &&
						this.returnMaxTime == null &&
						this.maxStops == null &&
						(this.airlinesByCode == null || this.airlinesByCode.isEmpty()) &&
						(this.departAirportCodes == null || this.departAirportCodes.isEmpty()) &&
						(this.arriveAirportCodes == null || this.arriveAirportCodes.isEmpty());
	}

	/**
	 * The same instance is equal; anything that is not a FlightOfferFilter, null included, is not.
	 * Otherwise the scalar settings are compared first and the collections only if those all
	 * match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equal = true;

		// Check for null and instance
		if (o != this) {
			if (o instanceof FlightOfferFilter) {
				FlightOfferFilter filter = (FlightOfferFilter) o;

				// Check basic filters
				if (filter.includeDirect != this.includeDirect ||
						filter.includeOneStop != this.includeOneStop ||
						filter.includeMultiStop != this.includeMultiStop ||
						!ObjectUtils.areEqual(filter.departMinTime, this.departMinTime) ||
						!ObjectUtils.areEqual(filter.departMaxTime, this.departMaxTime) ||
						!ObjectUtils.areEqual(filter.returnMinTime, this.returnMinTime) ||
						!ObjectUtils.areEqual(filter.returnMaxTime, this.returnMaxTime) ||
						!ObjectUtils.areEqual(filter.maxStops, this.maxStops)) {
					equal = false;
				}
				// Check sets
				else if (!ObjectUtils.areEqual(filter.airlinesByCode, this.airlinesByCode) ||
						!ObjectUtils.areEqual(filter.arriveAirportCodes, this.arriveAirportCodes) ||
						!ObjectUtils.areEqual(filter.departAirportCodes, this.departAirportCodes)) {
					equal = false;
				}

			}
			else {
				equal = false;
			}
		}

		return equal;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans are written as single bytes, 1 for true and 0 for false.
		writeBoolean(dest, includeDirect);
		writeBoolean(dest, includeOneStop);
		writeBoolean(dest, includeMultiStop);

		// Each nullable number is written with -1 standing for null, so a stored value of -1 reads
		// back as null.
		writeNullableLong(dest, departMinTime);
		writeNullableLong(dest, departMaxTime);
		writeNullableLong(dest, returnMinTime);
		writeNullableLong(dest, returnMaxTime);

		writeNullableInt(dest, maxStops);

		// The collections are written with Java serialization, and readFromParcel casts them back
		// to the same concrete types.
		dest.writeSerializable(departAirportCodes);
		dest.writeSerializable(arriveAirportCodes);
		dest.writeSerializable(airlinesByCode);
	}

	/**
	 * Any nonzero byte reads back as true, through readBoolean.
	 */
	private void writeBoolean(Parcel dest, boolean value) {
		dest.writeByte((byte) (value ? 1 : 0));
	}

	private void writeNullableLong(Parcel dest, Long value) {
		dest.writeLong(value == null ? -1 : value);
	}

	private void writeNullableInt(Parcel dest, Integer value) {
		dest.writeInt(value == null ? -1 : value);
	}

	private void readFromParcel(Parcel source) {
		// The reads must follow exactly the order that writeToParcel uses.
		this.includeDirect = readBoolean(source);
		this.includeOneStop = readBoolean(source);
		this.includeMultiStop = readBoolean(source);

		this.departMinTime = readNullableLong(source);
		this.departMaxTime = readNullableLong(source);
		this.returnMinTime = readNullableLong(source);
		this.returnMaxTime = readNullableLong(source);

		this.maxStops = readNullableInt(source);

		// These are unchecked casts; they hold because writeToParcel writes these exact concrete
		// types in this order.
		this.departAirportCodes = (HashSet<String>) source.readSerializable();
		this.arriveAirportCodes = (HashSet<String>) source.readSerializable();
		this.airlinesByCode = (HashMap<String, Airline>) source.readSerializable();
	}

	private boolean readBoolean(Parcel source) {
		return source.readByte() != 0;
	}

	private Long readNullableLong(Parcel source) {
		long time = source.readLong();
		// Turns the -1 that stands for null back into null; any other value is boxed as it is.
		return time == -1 ? null : time;
	}

	private Integer readNullableInt(Parcel source) {
		int result = source.readInt();
		return result == -1 ? null : result;
	}

	public static final Parcelable.Creator<FlightOfferFilter> CREATOR = new FlightOfferFilterCreator();
}
