/*
 * Carries the traveller and flexibility options of a package search, mapped from JSON keys by Gson
 * and flattened into a Parcel as plain ints. Each nullable Int is preceded by a presence flag, and
 * the age list by its size. This lets createFromParcel read back exactly as many ints as were
 * written.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountHistoryPackageSearchOptions(
    @SerializedName("adults")
    val adultsCount: Int? = null,
    @SerializedName("children")
    val childrenCount: Int? = null,
    @SerializedName("childAges")
    val childAges: List<Int> = emptyList(),
    @SerializedName("flexDays")
    val flexDays: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * For adultsCount 2, childrenCount null, childAges [4, 7] and flexDays 3, the parcel receives
     * 1, 2, 0, 2, 4, 7, 1, 3.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (adultsCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(adultsCount)
        }
        if (childrenCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(childrenCount)
        }
        writeInt(childAges.size)
        childAges.forEach { writeInt(it) }
        if (flexDays == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(flexDays)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryPackageSearchOptions> = object : Parcelable.Creator<AccountHistoryPackageSearchOptions> {
            override fun createFromParcel(parcel: Parcel) = AccountHistoryPackageSearchOptions(
                adultsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                childrenCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                childAges = parcel.readInt().let { count -> ArrayList<Int>(count).apply { repeat(count) { add(parcel.readInt()) } } },
                flexDays = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountHistoryPackageSearchOptions?>(size)
        }
    }
}
