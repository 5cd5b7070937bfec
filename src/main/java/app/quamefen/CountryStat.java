/*
 * Read-only record of one country's code, name, flag URL and visit count, filled from the JSON
 * keys named by SerializedName. Fields that a payload omits keep the constructor defaults: null
 * for the strings and zero for the count.
 */
package app.quamefen;

import com.google.gson.annotations.SerializedName;

public class CountryStat {

    @SerializedName("countryCode")
    private final String countryCode;

    @SerializedName("countryName")
    private final String countryName;

    @SerializedName("flagUrl")
    private final String flagUrl;

    @SerializedName("numVisits")
    private final int numVisits;

    private CountryStat() {
        countryCode = null;
        countryName = null;
        flagUrl = null;
        numVisits = 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
