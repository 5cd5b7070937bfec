/*
 * Holds the fixed affiliate value sent as a Fullstory user property.
 */
package com.pelratra.android.fullstory.data

object AffiliateConstants {
    const val AFFILIATE = "exampleaffiliate"
}
