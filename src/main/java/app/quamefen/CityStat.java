/*
 * Read-only record of a city's display name and visit count, read from JSON with null and zero as
 * defaults.
 */
package app.quamefen;

import com.google.gson.annotations.SerializedName;

public class CityStat {

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("numVisits")
    private final int numVisits;

    private CityStat() {
        displayName = null;
        numVisits = 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
