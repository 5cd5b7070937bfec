package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound property reference to isSimilarDone: get() casts the receiver to
 * StaysDetailsLannenexImpressions and returns that Boolean flag.
 */
internal class SimilarDoneGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "isSimilarDone", "isSimilarDone()Z", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).isSimilarDone
	}
}
