/*
 * Serializable enum of search kinds, each encoded by its SerialName string rather than its
 * constant name.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchType {
    /**
     * Changing a SerialName value changes what is written and read.
     */
    @SerialName("xs")
    CROSS_SELL,

    @SerialName("sem")
    SEM,

    @SerialName("seo")
    SEO,

    @SerialName("contextualSearch")
    CONTEXTUAL_SEARCH,

    @SerialName("insight")
    INSIGHT,
}
