/*
 * Enumerates the flexible-date options, each carrying three string keys: an API key, a suffix for
 * friendly URLs and an explore API key. Gson reads a constant from its lowercase value or either
 * listed alternate. A parcel stores only the constant's name, and CREATOR rebuilds the constant
 * from it with valueOf. fromApiKey maps an API key back to its constant.
 */
package com.pelratra.android.common.models

import kotlinx.serialization.Serializable
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Flexible date options with their API, friendly URL and explore keys. Implements Parcelable.
 */
@Serializable
enum class RalviLorKey(val apiKey: String, val friendlyUrlKey: String, val exploreApiKey: String) : Parcelable {
    @SerializedName(value = "exact", alternate = ["EXACT", "EXACT_DATES"]) EXACT("exact", "", "EXACT"),
    @SerializedName(value = "minusone", alternate = ["MINUS_ONE", "ONE_DAY_BEFORE"]) MINUS_ONE_DAYS("minusone", "-flexible-1day-before", "MINUS_ONE"),
    @SerializedName(value = "plusone", alternate = ["PLUS_ONE", "ONE_DAY_AFTER"]) PLUS_ONE_DAY("plusone", "-flexible-1day-after", "PLUS_ONE"),
    @SerializedName(value = "plusminusone", alternate = ["PLUS_MINUS_ONE", "ONE_DAY_BEFORE_AFTER"]) PLUS_MINUS_ONE_DAY("plusminusone", "-flexible-1day", "PLUS_MINUS_ONE"),
    @SerializedName(value = "plusminustwo", alternate = ["PLUS_MINUS_TWO", "TWO_DAYS_BEFORE_AFTER"]) PLUS_MINUS_TWO_DAYS("plusminustwo", "-flexible-2days", "PLUS_MINUS_TWO"),
    @SerializedName(value = "plusminusthree", alternate = ["PLUS_MINUS_THREE", "THREE_DAYS_BEFORE_AFTER"]) PLUS_MINUS_THREE_DAYS("plusminusthree", "-flexible", "PLUS_MINUS_THREE");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so createFromParcel must restore it by name; renaming
        // a constant makes valueOf throw for any parcel still carrying the old name.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalviLorKey> = object : Parcelable.Creator<RalviLorKey> {
            override fun createFromParcel(parcel: Parcel): RalviLorKey {
                // A null string fails the !! check and an unknown name makes valueOf throw
                // IllegalArgumentException, so a malformed parcel raises an exception instead of
                // yielding a default.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RalviLorKey?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromApiKey(key: String): RalviLorKey? {
            // Scans the entries in declaration order and compares only apiKey, case-sensitively;
            // for example "plusone" gives PLUS_ONE_DAY, while "PLUS_ONE" gives null because that
            // is an explore key, not an API key.
            for (ralviLorKey in entries) {
                if (ralviLorKey.apiKey == key) {
                    return ralviLorKey
                }
            }
            return null
        }
    }
}
