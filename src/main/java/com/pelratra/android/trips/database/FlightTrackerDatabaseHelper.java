/*
 * Moves flight tracking data out of a legacy SQLite database into a SupportSQLiteDatabase, then
 * deletes the legacy file. When migrateData opens the legacy database, SQLiteOpenHelper first runs
 * onUpgrade, which applies the per-version schema updaters held in the shared static updaters map.
 * Each flightTrackerResponses row is then copied column by column. When a row links to a TSA wait
 * time, migrateTsaWaitTime copies that linked row first, keyed by the response's encodedString.
 * The link column is then dropped from the response row before it is inserted.
 */
package com.pelratra.android.trips.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.functions.Func1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

public class FlightTrackerDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name of the legacy database file. migrateData deletes the file under this name when it
     * finishes.
     */
    public static final String ORM_LITE_DATABASE_NAME = "kayak.db";

    /**
     * Column in flightTrackerResponses whose value becomes flightTrackerId on the migrated wait
     * time row. The version seven updater also matches it against flightStatusLite_id.
     */
    private static final String ENCODED_STRING = "encodedString";
    /**
     * Link from a response row to a tsaWaitTimes row. It is read as an int, used to copy that row,
     * and removed before the response is inserted.
     */
    private static final String DEPARTURE_WAIT_TIME_ID = "departureWaitTime_id";
    /**
     * Target version passed to SQLiteOpenHelper. onUpgrade calls updaters for each version from
     * the old one up to 7, so every one of those versions needs an entry in updaters.
     */
    private static final int ORM_LITE_LAST_VERSION = 8;
    /**
     * Lowest version that has an updater. Older databases are treated as this version, so a
     * version 3 database runs the 5, 6 and 7 updaters.
     */
    private static final int MIN_UPDATERS_VERSION = 5;

    /**
     * Columns read with getLong. The generic INTEGER branch uses getInt, which would cut off
     * values wider than 32 bits.
     */
    private static final String[] LONG_FIELDS = {"departureRunwayTime", "updatedDepatureGateTime", "updatedArrivalGateTime", "arrivalRunwayTime",
            "scheduledDepartureGateTime", "scheduledArrivalGateTime", "locationLastUpdatedTime", "responseTimestamp"};

    /**
     * Each updater returns true, but onUpgrade ignores the result.
     */
    private static Func1<SQLiteDatabase, Boolean> versionFiveDatabaseUpdater = db -> {
        db.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN flightHistoryId varchar(36);");
        return true;
    };
    private static Func1<SQLiteDatabase, Boolean> versionSixDatabaseUpdater = db -> {
        db.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN flightDuration INTEGER DEFAULT 0");
        return true;
    };
    private static Func1<SQLiteDatabase, Boolean> versionSevenDatabaseUpdater = db -> {
        db.execSQL("ALTER TABLE `flightTrackerResponses` ADD COLUMN tripId varchar(36);");
        // Fills tripId from tripsTrackedFlights, matching its flightStatusLite_id to this row's
        // encodedString. This has to run before that table is dropped two statements later.
        db.execSQL("UPDATE flightTrackerResponses SET tripId = (SELECT trip.tripId FROM tripsTrackedFlights trip WHERE trip.flightStatusLite_id = encodedString)");
        db.execSQL("DROP TABLE IF EXISTS 'flightStatusLites'");
        db.execSQL("DROP TABLE IF EXISTS 'tripsTrackedFlights'");
        return true;
    };

    // schema updaters keyed by the version they upgrade from
    private static SparseArray<Func1<SQLiteDatabase, Boolean>> updaters = new SparseArray<>();

    static {
        // Keys are the version being upgraded from, so key 5 holds the step that takes a version 5
        // schema to 6.
        updaters.put(5, versionFiveDatabaseUpdater);
        updaters.put(6, versionSixDatabaseUpdater);
        updaters.put(7, versionSevenDatabaseUpdater);
    }

    public FlightTrackerDatabaseHelper(Context context) {
        super(context, ORM_LITE_DATABASE_NAME, null, ORM_LITE_LAST_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < MIN_UPDATERS_VERSION) {
            oldVersion = MIN_UPDATERS_VERSION;
        }
        // Runs one updater per version step in ascending order. For example, oldVersion 6 and
        // newVersion 8 run the updaters keyed 6 and 7.
        for (int i = oldVersion; i < newVersion; i++) {
            updaters.get(i).call(db);
        }
    }

    /**
     * Creates no tables, so a database first created by this helper has none of the tables that
     * migrateData reads.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // no op
    }

    /**
     * Case-sensitive exact match of columnName against each candidate, returning on the first hit.
     * An empty candidate list gives false.
     */
    private boolean columnNameEquals(String columnName, String ... matchColumnNames) {
        for (final String matchColumnName : matchColumnNames) {
            if (columnName.equals(matchColumnName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the tsaWaitTimes row with the given id into the tsaWaitTime table and tags it with
     * flightTrackerId. When no row has that id, nothing is inserted.
     */
    private void migrateTsaWaitTime(SQLiteDatabase readableDatabase, SupportSQLiteDatabase writableDatabase, int departureWaitTimeId, String flightTrackerId) {
        String selectSQLStr = "SELECT airportCode, terminal, gate, waitTimeMinutes, createDate, waitTimeExceedsGiven FROM tsaWaitTimes WHERE id = ?";

        final Cursor cursor = readableDatabase.rawQuery(selectSQLStr, new String[] {Integer.toString(departureWaitTimeId)});
        final String[] columnNames = cursor.getColumnNames();
        try {
            ContentValues tsaWaitTimeValues = new ContentValues(columnNames.length - 1);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < columnNames.length; ++i) {
                    String columnName = cursor.getColumnName(i);
                    int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                    // Null columns are left out here, unlike in migrateData where they are stored
                    // as explicit nulls. Omitted columns take the target table's defaults.
                    if (!cursor.isNull(columnIndex)) {
                        // createDate is read as a long so its full value survives. The generic
                        // INTEGER branch would use getInt.
                        if (columnName.equals("createDate")) {
                            tsaWaitTimeValues.put(columnName, cursor.getLong(columnIndex));
                        } else {
                            switch (cursor.getType(columnIndex)) {
                                case Cursor.FIELD_TYPE_STRING:
                                    tsaWaitTimeValues.put(columnName, cursor.getString(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    tsaWaitTimeValues.put(columnName, cursor.getInt(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    tsaWaitTimeValues.put(columnName, cursor.getFloat(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_BLOB:
                                    tsaWaitTimeValues.put(columnName, cursor.getBlob(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_NULL:
                                default:
                                    tsaWaitTimeValues.putNull(columnName);
                                    break;
                            }
                        }
                    }
                }
                tsaWaitTimeValues.put("flightTrackerId", flightTrackerId);
                // CONFLICT_REPLACE means a row that clashes on a unique key replaces the existing
                // one instead of failing the insert.
                writableDatabase.insert("tsaWaitTime", SQLiteDatabase.CONFLICT_REPLACE, tsaWaitTimeValues);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies every flightTrackerResponses row, plus each row's linked wait time, into
     * writableDatabase. It always closes and deletes the legacy database afterwards, even if a
     * step throws.
     */
    public void migrateData(Context context, SupportSQLiteDatabase writableDatabase) throws SQLException {
        String selectSQLStr = "SELECT * FROM flightTrackerResponses";

        // Opening through the helper runs onUpgrade first when the stored version is older. That
        // means the rows below are read in the version 8 column layout.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        final Cursor cursor = readableDatabase.rawQuery(selectSQLStr, null);

        try {
            final String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                ContentValues cvs = new ContentValues(columnNames.length);
                for (String columnName : columnNames) {
                    int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                    if (!cursor.isNull(columnIndex)) {
                        // Timestamp-like columns take priority over the type switch, so they stay
                        // 64-bit even when SQLite reports them as INTEGER.
                        if (columnNameEquals(columnName, LONG_FIELDS)) {
                            cvs.put(columnName, cursor.getLong(columnIndex));
                        } else if (columnName.equals(DEPARTURE_WAIT_TIME_ID)) {
                            cvs.put(columnName, cursor.getInt(columnIndex));
                        } else {
                            switch (cursor.getType(columnIndex)) {
                                case Cursor.FIELD_TYPE_STRING:
                                    cvs.put(columnName, cursor.getString(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    cvs.put(columnName, cursor.getInt(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    cvs.put(columnName, cursor.getFloat(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_BLOB:
                                    cvs.put(columnName, cursor.getBlob(columnIndex));
                                    break;
                                case Cursor.FIELD_TYPE_NULL:
                                default:
                                    cvs.putNull(columnName);
                                    break;
                            }
                        }
                    } else {
                        // Nulls are stored explicitly so the column is still named in the insert.
                        cvs.putNull(columnName);
                    }
                }

                Integer departureWaitTimeId = cvs.getAsInteger(DEPARTURE_WAIT_TIME_ID);

                // Only a non-null, non-negative id is followed. For example, a value of -1 skips
                // the wait time copy, but the response row itself is still inserted.
                if (departureWaitTimeId != null && departureWaitTimeId >= 0) {
                    String encodedString = cvs.getAsString(ENCODED_STRING);
                    // The wait time is written before its response row, with encodedString as its
                    // flightTrackerId.
                    migrateTsaWaitTime(readableDatabase, writableDatabase, departureWaitTimeId, encodedString);
                }

                // The wait time link is carried by flightTrackerId on the tsaWaitTime row, so the
                // old id column is not copied.
                cvs.remove(DEPARTURE_WAIT_TIME_ID);
                writableDatabase.insert("flightTrackerResponses", SQLiteDatabase.CONFLICT_REPLACE, cvs);
            }
        } finally {
            // Cleanup runs in this order whether or not copying succeeded. Once deleteDatabase
            // runs, the legacy data cannot be read again by a later attempt.
            cursor.close();
            readableDatabase.close();
            context.deleteDatabase(ORM_LITE_DATABASE_NAME);
        }
    }
}
