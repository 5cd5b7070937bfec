/*
 * Reads AIRLINES table rows into Airline objects from a cursor. The overridden c and d delegate to
 * readKey and readEntity. Because the table has no key, every key read is null.
 */
package com.cf.flightsearch.models.dao;

import android.database.Cursor;

public class AirlinesDao extends b.a.a.a_2 {
	
	public static final String TABLENAME = "AIRLINES";

	public AirlinesDao (b.a.a.b.a_2 config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	public Object c(Cursor cursor, int offset) {
		return readKey(cursor, offset);
	}

	@Override
	public Object d(Cursor cursor, int offset) {
		return readEntity(cursor, offset);
	}

    /**
     * The table has no key column, hence always returns null.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** Read Airline values. */
    public Airline readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus 0 to 4 in the Properties order. The iata column is read
        // without a null check, while the other four map SQL NULL to null.
        Airline entity = new Airline( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // rowId
            cursor.getString(offset + 1), // iata
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icao
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // shortName
        );
        return entity;
    }
}
