/*
 * A list type that fixes ArrayList's element type to Currency and adds no behaviour.
 */
package com.cf.flightsearch.models.apis.currency;

import java.util.ArrayList;

public class CurrencyList extends ArrayList<Currency>
{
	private static final long serialVersionUID = -7208799376584696677L;
	
	/** Constructor */
	public CurrencyList()
	{
		super();
	}
}
