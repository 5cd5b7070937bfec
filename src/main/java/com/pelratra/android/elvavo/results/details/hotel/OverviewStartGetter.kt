/*
 * Bound property reference to overviewStart: get() casts its receiver to
 * StaysDetailsLannenexImpressions and returns the nullable Long value.
 */
package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

internal class OverviewStartGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "overviewStart", "getOverviewStart()Ljava/lang/Long;", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).overviewStart
	}
}
