/*
 * Holds campaign attribution fields for an analytics session, serialized with
 * kotlinx.serialization under a fixed qualified serial name and snake_case keys for the campaign
 * and URL fields. Equality compares every field except sourceUrl, so two sources that differ only
 * in URL count as equal.
 */
package analytics.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.analytics.TrafficSource")
public class TrafficSource(
    public val source: String? = null,
    public val medium: String? = null,
    @SerialName("campaign_name")
    public val campaignName: String? = null,
    @SerialName("campaign_id")
    public val campaignId: String? = null,
    @SerialName("source_url")
    public val sourceUrl: String? = null,
    public val content: String? = null,
    public val term: String? = null,
    public val extras: Map<String, String> = emptyMap()
) {
    // sourceUrl is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TrafficSource
        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        if (content != other.content) return false
        if (term != other.term) return false
        if (extras != other.extras) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    /**
     * The printed form includes sourceUrl even though equality ignores it.
     */
    override fun toString(): String {
        return "TrafficSource(campaignId=$campaignId, source=$source, medium=$medium, campaignName=$campaignName, " +
            "sourceUrl=$sourceUrl, content=$content, term=$term, extras=$extras)"
    }

    public companion object {
        /**
         * Builds a new all-default instance on every read, with null strings and an empty extras
         * map, so isEmpty reports true for it.
         */
        public val empty: TrafficSource
            get() {
                return TrafficSource()
            }
    }
}
