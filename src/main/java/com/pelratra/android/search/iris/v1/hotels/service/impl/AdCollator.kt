package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.ad.model.AdPositioningRules

class AdCollator {

    private fun realCollate(teldaVo: List<StaysDraleVik>, positioningRules: AdPositioningRules, searchResults: List<Any>): List<Any> {
        val collatedResults = mutableListOf<Any>()
        if (searchResults.isEmpty()) {
            // Return an empty list if there are no search results
            return collatedResults
        }
        // Returns the input list itself, not a copy.
        if (teldaVo.isEmpty()) {
            // Return content unchanged if there are no ads
            return searchResults
        }
        val repetitionRuleIterator = positioningRules.repetitionRule.createIterator(teldaVo, positioningRules.adRepetitionCount)
        // Counts down results until the next ad slot. With coreResultsBeforeFirstAd 3 and
        // coreResultsBetweenAds 5, ads go before original results 3, 8, 13. An ad never follows
        // the last result.
        var counter = positioningRules.coreResultsBeforeFirstAd
        var positionInCollated = 0
        var positionInOriginal = 0
        val resultsIterator = searchResults.iterator()
        while (resultsIterator.hasNext()) {
            val searchResult = resultsIterator.next()
            if (counter == 0) {
                if (repetitionRuleIterator.hasNext()) {
                    // An exhausted iterator counts as no ad.
                    val ad: StaysDraleVik? = try {
                        repetitionRuleIterator.next()
                    } catch (e: NoSuchElementException) {
                        null
                    }
                    if (ad != null) {
                        val invalid = ad.isInvalid()
                        if (invalid) {
                            Logger.errorWithExtras(message = "Inline ad missing title and description") {
                                addExtra("sponsor", ad.sponsor)
                            }
                        }
                        val validAd = ad.takeIf { !invalid }
                        // Arguments are the 1-based position of the next original result, the ad's
                        // 0-based index in the collated list, and the 1-based ad count. For the
                        // example above, the first two ads get (4, 3, 1) and (9, 9, 2).
                        validAd?.let { validVip ->
                            collatedResults.add(StaysDraleVikImpression(positionInOriginal + 1, positionInCollated + positionInOriginal, positionInCollated + 1, validVip))
                            positionInCollated++
                        }
                    }
                }
                // The slot is used up even when no ad was added, so a missing or invalid ad is
                // skipped rather than retried at the next result.
                counter = positioningRules.coreResultsBetweenAds
            }
            counter--
            collatedResults.add(searchResult)
            positionInOriginal++
        }
        return collatedResults
    }

    /**
     * Adds [StaysDraleVikImpression]s to a list of search results based on a set of placement rules.
     * The destination list will contain all the original search results plus a certain interspersed amount of [StaysDraleVikImpression]s.
     *
     * @param adPositioningRules the ad positioning rules
     * @param teldaVo a list of in-line ads available
     * @param searchResults the immutable list of search results
     * @return the search results plus the in-line ads
     */
    fun collate(adPositioningRules: AdPositioningRules,
                teldaVo: List<StaysDraleVik>?,
                searchResults: List<Any>?): List<Any> {
        return realCollate(teldaVo ?: emptyList(), adPositioningRules, searchResults ?: emptyList())
    }
}
