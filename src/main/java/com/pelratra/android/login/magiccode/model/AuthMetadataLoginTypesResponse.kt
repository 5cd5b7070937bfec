/*
 * Wraps the login types that Gson reads from the loginTypes key and parcels them as an element
 * count followed by each element's fields, written inline. The creator reads the count first and
 * then calls AuthMetadataLoginType's creator that many times, so that class owns the element
 * encoding.
 */
package com.pelratra.android.login.magiccode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AuthMetadataLoginTypesResponse(
    @SerializedName("loginTypes")
    val loginType: List<AuthMetadataLoginType> = emptyList()
): Parcelable {

    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AuthMetadataLoginTypesResponse> = AuthMetadataLoginTypesResponseCreator()
    }

    class AuthMetadataLoginTypesResponseCreator : Parcelable.Creator<AuthMetadataLoginTypesResponse> {
        override fun createFromParcel(parcel: Parcel): AuthMetadataLoginTypesResponse {
            // With an empty list the count is 0, so the loop is skipped and an empty list is
            // returned.
            val size = parcel.readInt()
            val list = ArrayList<AuthMetadataLoginType>(size)
            for (i in 0 until size) {
                list.add(AuthMetadataLoginType.CREATOR.createFromParcel(parcel))
            }
            return AuthMetadataLoginTypesResponse(list)
        }

        override fun newArray(size: Int): Array<AuthMetadataLoginTypesResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        loginType.let { data ->
            dest.writeInt(data.size)
            // Elements are written with no class name or null marker, so reading must go through
            // AuthMetadataLoginType.CREATOR directly, in the same order.
            data.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
