/*
 * Bound property reference to reviewsStart: get() casts its receiver to
 * StaysDetailsLannenexImpressions and returns the nullable Long.
 */
package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

internal class ReviewsStartGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "reviewsStart", "getReviewsStart()Ljava/lang/Long;", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).reviewsStart
	}
}
