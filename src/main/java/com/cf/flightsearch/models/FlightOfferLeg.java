/*
 * One flight leg: its airports, airline, departure and arrival times, duration, layover, stop
 * count, flight number, cabin class, baggage allowance and seat figures. The leg is parcelled
 * field by field, and readFromParcel mirrors writeToParcel's order exactly, with seatCounts placed
 * between stopCount and flightNumber.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cf.flightsearch.models.apis.flightsearchresults.Airline;
import com.cf.flightsearch.models.apis.flightsearchresults.Airport;

import java.util.Date;

/**
 * One leg of a flight offer segment.
 */
public class FlightOfferLeg implements Parcelable 
{
	// Fields
	public Airport departureAirport;
	public Airport arrivalAirport;
	public Airline airline;
	public Date departureTime;
	public Date arrivalTime;
	public int flightDuration;
	public int layoverMinutes;
	public int stopCount;
	public String flightNumber;
	public int cabinClass;
	public int baggageAllowance;
	public int seatsAvailable;
	public int [] seatCounts;
	

	/**
	 * Constructor.
	 */
	public FlightOfferLeg()
	{
	}

	/**
	 * Constructor.
	 * @param source                    parcel to initialize from.
	 */
	public FlightOfferLeg(Parcel source)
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
		dest.writeParcelable(departureAirport, flags);
		dest.writeParcelable(arrivalAirport, flags);
		dest.writeParcelable(airline, flags);
		// departureTime and arrivalTime must be non-null here, because getTime is called on them
		// directly. There is no null marker, unlike the other models.
		dest.writeLong(departureTime.getTime());
		dest.writeLong(arrivalTime.getTime());
		dest.writeInt(flightDuration);
		dest.writeInt(layoverMinutes);
		dest.writeInt(stopCount);
		// The array sits in the middle of the sequence, so it must be read at the same position,
		// before flightNumber.
		dest.writeIntArray(seatCounts);
		dest.writeString(flightNumber);
		dest.writeInt(cabinClass);
		dest.writeInt(baggageAllowance);
		dest.writeInt(seatsAvailable);
	}
	
	private void readFromParcel(Parcel source)
	{
		this.departureAirport = (Airport) source.readParcelable(Airport.class.getClassLoader());
		this.arrivalAirport = (Airport) source.readParcelable(Airport.class.getClassLoader());
		this.airline = (Airline) source.readParcelable(Airline.class.getClassLoader());
		// Both times are always rebuilt as Date objects after reading, so a parcelled leg never
		// has null times.
		this.departureTime = new Date(source.readLong());
		this.arrivalTime = new Date(source.readLong());
		this.flightDuration = source.readInt();
		this.layoverMinutes = source.readInt();
		this.stopCount = source.readInt();
		this.seatCounts = source.createIntArray();
		this.flightNumber = source.readString();
		this.cabinClass = source.readInt();
		this.baggageAllowance = source.readInt();
		this.seatsAvailable = source.readInt();
	}

	public static final Creator<FlightOfferLeg> CREATOR = new FlightOfferLegCreator();
}
