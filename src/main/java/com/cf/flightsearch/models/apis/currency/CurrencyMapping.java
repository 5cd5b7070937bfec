package com.cf.flightsearch.models.apis.currency;

/**
 * Pairs a country code with a currency code; after the no-argument constructor both fields are
 * null.
 */
public class CurrencyMapping
{
	/** The country */
	public String CountryCode;
	
	/** The Currency code */
	public String CurrencyCode;
	
	/**
	 * Constructor
	 */
	public CurrencyMapping ()
	{
		super();
	}
	
	/**
	 * Constructor
	 * @param countryCode the country code
	 * @param currencyCode the currency code
	 */
	public CurrencyMapping (String countryCode, String currencyCode)
	{
		super();
		this.CountryCode = countryCode;
		this.CurrencyCode = currencyCode;
	}
}
