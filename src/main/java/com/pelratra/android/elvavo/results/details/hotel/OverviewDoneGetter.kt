/*
 * Bound property reference to isOverviewDone: get() casts the receiver to
 * StaysDetailsLannenexImpressions and returns that Boolean flag.
 */
package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

internal class OverviewDoneGetter(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "isOverviewDone", "isOverviewDone()Z", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).isOverviewDone
	}
}
