package tracking

import explore.search.DurationFilterAccessor

/**
 * Tracks a stay's own-brand sections: the details page's top amenities seen, its email sign-up
 * submitted, and (through DurationFilterAccessor, the results rows' name for it) the "more
 * amenities" button tapped.
 */
interface LannenexZensaRenTracker : DurationFilterAccessor {

    fun trackTopAmenitiesSeen(stayId: String?)

    fun trackEmailSignUpSubmitted(stayId: String)
}
