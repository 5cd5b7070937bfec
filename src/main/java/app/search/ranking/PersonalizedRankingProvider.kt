package app.search.ranking

import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking

/**
 * A provider for search result personalized ranking.
 */
interface PersonalizedRankingProvider {

    /**
     * The personalized ranking of the search results.
     */
    val personalizedRanking: SearchResultPersonalizedRanking?

}
