package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound property reference to similarStart: get() casts its receiver to
 * StaysDetailsLannenexImpressions and returns the nullable Long.
 */
internal class SimilarStartGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "similarStart", "getSimilarStart()Ljava/lang/Long;", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).similarStart
	}
}
