/*
 * Describes the five columns of the AIRLINES table. Each constant passes an ordinal, a Java type,
 * a lowercase name and an uppercase column name. Ordinals 0 to 4 match the cursor offsets that
 * AirlinesDao.readEntity reads.
 */
package com.cf.flightsearch.models.dao;

import b.a.a.g_2;

/**
 * Column properties of the Airline entity.
 */
public class AirlinesDao$Properties {
	public final static g_2 rowId = new g_2(0, Integer.class, "rowid", false, "ROWID");
	public final static g_2 iata = new g_2(1, String.class, "iata", false, "IATA");
	public final static g_2 icao = new g_2(2, String.class, "icao", false, "ICAO");
	public final static g_2 name = new g_2(3, String.class, "name", false, "NAME");
	public final static g_2 shortName = new g_2(4, String.class, "short_name", false, "SHORT_NAME");
}
