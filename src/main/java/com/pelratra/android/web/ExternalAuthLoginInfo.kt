/*
 * Bundles an external-auth token with its ExternalAuthServerInfo so the pair can be passed in an
 * Intent or Bundle. writeToParcel writes the token and then the server, and CREATOR reads them
 * back in that same order.
 */
package com.pelratra.android.web

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.server.ExternalAuthServerInfo

data class ExternalAuthLoginInfo(
    val token: String,
    val server: ExternalAuthServerInfo
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeParcelable(server, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalAuthLoginInfo> = object : Parcelable.Creator<ExternalAuthLoginInfo> {
            // Both reads use !!, so a parcel with a null token or server throws here instead of
            // producing a half-filled object.
            override fun createFromParcel(source: Parcel) = ExternalAuthLoginInfo(
                source.readString()!!,
                source.readParcelable<ExternalAuthServerInfo>(ExternalAuthLoginInfo::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ExternalAuthLoginInfo?> = arrayOfNulls(size)
        }
    }
}
