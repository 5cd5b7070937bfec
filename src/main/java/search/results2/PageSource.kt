/*
 * Gson uses the SerializedName values for these page origins, so RESULTS_PAGE reads and writes as
 * RESULTS.
 */
package search.results2

import com.google.gson.annotations.SerializedName

public enum class PageSource(public val apiKey: String) {
    @SerializedName("FRONT_DOOR")
    FRONT_DOOR("FRONT_DOOR"),

    @SerializedName("RESULTS")
    RESULTS_PAGE("RESULTS")
}
