/*
 * Bound property reference to ratesStart: get() reads the nullable Long from a
 * StaysDetailsLannenexImpressions receiver through a cast.
 */
package com.pelratra.android.elvavo.results.details.hotel

import kotlin.jvm.internal.PropertyReference0Impl

internal class RatesStartGetterCopy(p0: Any?): PropertyReference0Impl(p0, StaysDetailsLannenexImpressions::class.java, "ratesStart", "getRatesStart()Ljava/lang/Long;", 0){
	override fun `get`(): Any? {
		return (receiver as StaysDetailsLannenexImpressions).ratesStart
	}
}
