package analytics.session

/**
 * Checks if the [TrafficSource] is empty. A [TrafficSource] is considered empty if it is null or if all its
 * properties other than sourceUrl are either null or empty.
 */
public val TrafficSource?.isEmpty: Boolean
    get() = this == null || (
        source.isNullOrEmpty() &&
            medium.isNullOrEmpty() &&
            campaignName.isNullOrEmpty() &&
            campaignId.isNullOrEmpty() &&
            content.isNullOrEmpty() &&
            term.isNullOrEmpty() &&
            extras.isEmpty()
        )
