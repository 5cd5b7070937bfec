package ads.impression

/**
 * The name the poll responses and the ad collators give the inline ad data of a search.
 */
typealias DraleVikData = IrisDraleVikData
