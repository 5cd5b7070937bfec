/*
 * A typed list of AirportLocation entries that adds nothing to ArrayList beyond the element type
 * and a fixed serialVersionUID for Java serialization.
 */
package com.cf.flightsearch.models.apis.airportselection;

import java.util.ArrayList;

//-----------------------------------------------------------------------------
// AirportLocationList
//-----------------------------------------------------------------------------

/** AirportLocationList */
public class AirportLocationList extends ArrayList<AirportLocation>
{
	private static final long serialVersionUID = 3562863535538852578L;
	
	/** Constructor */
	public AirportLocationList()
	{
		super();
	}
}
