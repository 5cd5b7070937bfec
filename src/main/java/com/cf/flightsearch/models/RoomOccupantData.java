package com.cf.flightsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

/** RoomOccupantData */
public class RoomOccupantData implements Parcelable
{
	/** Adult count */
	public int adultCount;
	
	/** Array of child ages */
	public int[] childAges;
	
	/**
	 * Constructor 
	 * @param adultCount the adult count
	 * @param childAges the child ages
	 */
	public RoomOccupantData(int adultCount, int[] childAges)
	{
		this.adultCount = adultCount;
		// The array is kept as passed, not copied, so later changes by the caller show through
		// here; null is allowed and means no children.
		this.childAges = childAges;
	}
		
	//-------------------------------------------------------------------------------------------------
	// Parcel Methods
	//-------------------------------------------------------------------------------------------------

	/*
	 * Methods and fields for Parcelable implementation 
	 */
	
	/** CREATOR -- used when unparceling */
    public static final Parcelable.Creator<RoomOccupantData> CREATOR = new Parcelable.Creator<RoomOccupantData>()
	{
        
		public RoomOccupantData createFromParcel(Parcel in) 
		{
            return new RoomOccupantData(in);
        }

        public RoomOccupantData[] newArray(int size) 
        {
            return new RoomOccupantData[size];
        }
    };    
	
    /**
     * Constructor that takes a parcel.  Used when unparceling
     * @param in the parcel 
     */
    protected RoomOccupantData(Parcel in) 
    {
    	
    	adultCount = in.readInt();
    	// createIntArray reads what writeIntArray wrote, including a null array, so null childAges
    	// survive a round trip.
    	childAges = in.createIntArray();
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
		dest.writeInt(adultCount);
		dest.writeIntArray(childAges);
	}
	
	//-----------------------------------------------------------------------------
	// Properties
	//-----------------------------------------------------------------------------

	public int getAdultCount()
	{
		return this.adultCount;
	}
	
	public int getChildCount()
	{
		// A null array counts as zero children.
		return this.childAges != null ? this.childAges.length : 0;
	}
	
	public int[] getChildAges()
	{
		return this.childAges;
	}
	
	public String getChildAgeText (int childIndex)
	{
		// With a null array any index yields "0"; otherwise an index outside 0 to length-1 throws.
		return this.childAges != null ? Integer.toString(this.childAges[childIndex]) : "0";
	}
}
