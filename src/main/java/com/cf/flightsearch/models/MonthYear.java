/*
 * Holds a month and year pair that compares equal by value and can travel through an Android
 * Parcel; writeToParcel writes month then year, and CREATOR reads them back in that same order.
 */
package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object for holding a Month and a Year, with a custom equals method 
 */
public class MonthYear implements Parcelable 
{
	/** Constructor */
	public MonthYear ()
	{
		super();
	}
	
	/** The Month */
	public int month;

	/** The Year */
	public int year;

	@Override
	public boolean equals(Object obj)
	{
		boolean isEqual = false;
		// Any object that is not a MonthYear, including null, fails this check and yields false.
		if (obj instanceof MonthYear)
		{
			MonthYear monthYear = (MonthYear)obj;
			if (monthYear.month == this.month && monthYear.year == this.year)
			{
				isEqual = true;
			}
		}
		return isEqual;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(month);
		dest.writeInt(year);
	}

	/** CREATOR -- used when unparceling */
    public static final Parcelable.Creator<MonthYear> CREATOR = new Parcelable.Creator<MonthYear>()
	{
        
		public MonthYear createFromParcel(Parcel in) 
		{
			MonthYear monthYear = new MonthYear();
			// Reads must follow the write order in writeToParcel, month before year, or the two
			// values come back swapped.
			monthYear.month = in.readInt();
			monthYear.year = in.readInt();
            return monthYear;
        }

        public MonthYear[] newArray(int size) 
        {
            return new MonthYear[size];
        }
    };    
}
