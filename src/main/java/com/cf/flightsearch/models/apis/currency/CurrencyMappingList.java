/*
 * A list type that fixes ArrayList's element type to CurrencyMapping, with its own
 * serialVersionUID.
 */
package com.cf.flightsearch.models.apis.currency;

import java.util.ArrayList;

public class CurrencyMappingList extends ArrayList<CurrencyMapping>
{
	private static final long serialVersionUID = -7208799376584696679L;
	
	/** Constructor */
	public CurrencyMappingList()
	{
		super();
	}
}
