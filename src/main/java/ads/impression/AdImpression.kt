package ads.impression

import search.results2.SearchResultItem

/**
 * A search result item that represents an ad impression.
 */
interface AdImpression : SearchResultItem {
    val rank: Int
    val position: Int
    /**
     * Nullable, so callers must handle ads that have no click path or universal link.
     */
    val clickPath: String?
    val universalLink: String?
    val site: String
    val iar: Int

    val phoneNumber: String?

    val trackingUrlList: List<String>
}
