package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound reference to isReviewsDone; the receiver must be StaysDetailsLannenexImpressions.
 */
internal class ReviewsDoneGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "isReviewsDone", "isReviewsDone()Z", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).isReviewsDone
	}
}
