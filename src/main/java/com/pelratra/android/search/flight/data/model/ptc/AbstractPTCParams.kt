/*
 * Contract for per-type passenger counts with derived totals, plus conversions to a localized
 * string, URL path text and a job bundle; every implementation is also Parcelable.
 */
package com.pelratra.android.search.flight.data.model.ptc

import android.content.Context
import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle

interface AbstractPTCParams : Parcelable {
    val adultsCount: Int
    val adultsPlusStudentsCount: Int
    val studentsCount: Int
    val seniorsCount: Int
    val youthsCount: Int
    val childrenCount: Int
    val seatInfantsCount: Int
    val lapInfantsCount: Int
    val minorsTotal: Int
    val total: Int
    fun toHumanString(context: Context): String
    fun toUrlPathComponents(): String
    fun writeToPersistableBundle(persistableBundle: JobBundle)
}
