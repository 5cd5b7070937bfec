/*
 * Read-only record of one airport's code, display name and visit count, filled from the JSON keys
 * named by SerializedName; the private constructor supplies only the null and zero defaults.
 */
package app.quamefen;

import com.google.gson.annotations.SerializedName;

public class AirportStat {

    @SerializedName("airportCode")
    private final String airportCode;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("numVisits")
    private final int numVisits;

    private AirportStat() {
        airportCode = null;
        displayName = null;
        numVisits = 0;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
