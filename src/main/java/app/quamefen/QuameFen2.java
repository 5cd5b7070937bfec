/*
 * Read-only totals of travel activity read from JSON: lists of per-airport, per-city and
 * per-country stats, plus integer counters and two float ratios. Instances serve as the overall
 * total and as the per-key entries in QuameFenSummary. Only getters and two boolean checks are
 * exposed, and both checks read numeric counters rather than the lists.
 */
package app.quamefen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuameFen2 {

    @SerializedName("airports")
    private final List<AirportStat> airports;

    @SerializedName("cities")
    private final List<CityStat> cities;

    @SerializedName("countries")
    private final List<CountryStat> countries;

    @SerializedName("daysTraveled")
    private final int daysTraveled;

    @SerializedName("milesFlown")
    private final int milesFlown;

    @SerializedName("minutesFlown")
    private final int minutesFlown;

    @SerializedName("nightsAccommodated")
    private final int nightsAccommodated;

    @SerializedName("numAirports")
    private final int numAirports;

    @SerializedName("numCities")
    private final int numCities;

    @SerializedName("numCountries")
    private final int numCountries;

    @SerializedName("numSegmentsFlown")
    private final int numSegmentsFlown;

    @SerializedName("numTimeZones")
    private final int numTimeZones;

    @SerializedName("timesAroundEarth")
    private final float timesAroundEarth;

    @SerializedName("timesToMoon")
    private final float timesToMoon;

    /**
     * Defaults set here stay for any key the JSON lacks, so the three lists can be null and
     * callers must check before iterating them.
     */
    private QuameFen2() {
        daysTraveled = 0;
        milesFlown = 0;
        minutesFlown = 0;
        airports = null;
        cities = null;
        countries = null;
        nightsAccommodated = 0;
        numAirports = 0;
        numCities = 0;
        numCountries = 0;
        numSegmentsFlown = 0;
        numTimeZones = 0;
        timesAroundEarth = 0;
        timesToMoon = 0;
    }

    public List<AirportStat> getAirports() {
        return airports;
    }

    public List<CityStat> getCities() {
        return cities;
    }

    public List<CountryStat> getCountries() {
        return countries;
    }

    public int getDaysTraveled() {
        return daysTraveled;
    }

    public int getMilesFlown() {
        return milesFlown;
    }

    public int getMinutesFlown() {
        return minutesFlown;
    }

    public int getNightsAccommodated() {
        return nightsAccommodated;
    }

    public int getNumAirports() {
        return numAirports;
    }

    public int getNumCities() {
        return numCities;
    }

    public int getNumCountries() {
        return numCountries;
    }

    public int getNumSegmentsFlown() {
        return numSegmentsFlown;
    }

    public int getNumTimeZones() {
        return numTimeZones;
    }

    public float getTimesAroundEarth() {
        return timesAroundEarth;
    }

    public float getTimesToMoon() {
        return timesToMoon;
    }

    /**
     * Reads the numAirports counter, not the airports list: a payload with numAirports 3 and no
     * airports key gives true while getAirports returns null.
     */
    public boolean hasAirports() {
        return numAirports > 0;
    }

    /**
     * Emptiness depends only on numCities: numCities 0 with milesFlown 500 still counts as empty.
     */
    public boolean isEmpty() {
        return numCities == 0;
    }
}
