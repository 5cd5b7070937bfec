/*
 * Holds an optional lower and upper bound as strings and converts them to and from JSON and a
 * prefixed JobBundle. A null bound is left out of the JSON and comes back as null when read.
 */
package com.pelratra.android.elvavo.filterreapply

import android.os.Parcelable
import com.pelratra.android.core.jobs.JobBundle
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Optional min and max values, readable from and writable to JSON and job bundles
 */
@Parcelize
data class Range(val minValue: String?, val maxValue: String?) : Parcelable {

    companion object {
        private const val PROP_MIN_VALUE = "minValue"
        private const val PROP_MAX_VALUE = "maxValue"
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        minValue = if (json.isNull(PROP_MIN_VALUE)) null else json.getString(PROP_MIN_VALUE),
        maxValue = if (json.isNull(PROP_MAX_VALUE)) null else json.getString(PROP_MAX_VALUE)
    )

    constructor(bundle: JobBundle, prefix: String = "") : this(
        minValue = bundle.getString(prefix + PROP_MIN_VALUE),
        maxValue = bundle.getString(prefix + PROP_MAX_VALUE)
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        // putOpt skips null values, so a null bound leaves no key, which the JSON constructor's
        // isNull check turns back into null.
        putOpt(PROP_MIN_VALUE, minValue)
        putOpt(PROP_MAX_VALUE, maxValue)
    }

    fun writeToPersistableBundle(bundle: JobBundle, prefix: String = "") {
        bundle.putString(prefix + PROP_MIN_VALUE, minValue)
        bundle.putString(prefix + PROP_MAX_VALUE, maxValue)
    }

}
