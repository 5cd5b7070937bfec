/*
 * Carries a deep link Uri that is not yet resolved and moves it through a Parcel. writeToParcel
 * writes only the Uri, and Creator.createFromParcel reads it back with this class's loader, so the
 * two must change together.
 */
package com.pelratra.android.common.linking.appstore

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data class AppStoreDeepLinkAction(
    val unresolvedDeepLink: Uri,
) : DeepLinkAction {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(unresolvedDeepLink, flags)
    }

    class Creator : Parcelable.Creator<AppStoreDeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): AppStoreDeepLinkAction {
            // The !! throws if the parcel holds a null Uri; the write side never writes one,
            // because the field is non-null.
            return AppStoreDeepLinkAction(parcel.readParcelable<Uri>(AppStoreDeepLinkAction::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AppStoreDeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppStoreDeepLinkAction> = Creator()
    }
}
