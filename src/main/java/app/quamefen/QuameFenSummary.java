/*
 * Holds the overall QuameFen2 totals, a TreeMap of QuameFen2 entries in ascending Integer key
 * order, and a share URL, plus a timestamp that isExpired compares.
 */
package app.quamefen;

import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

public class QuameFenSummary {

    @SerializedName("lastUpdateTimestamp")
    private long lastUpdateTimestamp;

    @SerializedName("shareUrl")
    private final String shareUrl;

    @SerializedName("totalQuameFen")
    private final QuameFen2 totalQuameFen;

    @SerializedName("yearlyQuameFen")
    private final TreeMap<Integer, QuameFen2> yearlyQuameFen;

    private QuameFenSummary() {
        totalQuameFen = null;
        // The map stays empty if the JSON omits the key; getYearlyQuameFen returns this same map,
        // not a copy.
        yearlyQuameFen = new TreeMap<>();
        shareUrl = null;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public QuameFen2 getTotalQuameFen() {
        return totalQuameFen;
    }

    public TreeMap<Integer, QuameFen2> getYearlyQuameFen() {
        return yearlyQuameFen;
    }

    public boolean isExpired(long timestamp) {
        // Strict comparison: with lastUpdateTimestamp 100, isExpired(100) is false and
        // isExpired(101) is true; an unset timestamp is 0.
        return lastUpdateTimestamp < timestamp;
    }

    public void setLastUpdateTimestamp(long timestamp) {
        lastUpdateTimestamp = timestamp;
    }
}
