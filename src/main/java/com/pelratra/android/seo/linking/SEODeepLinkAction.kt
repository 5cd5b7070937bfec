/*
 * Carries a Uri as a deep link action that can pass through a Parcel: writeToParcel writes only
 * the Uri, and CREATOR rebuilds the action by reading it back.
 */
package com.pelratra.android.seo.linking

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data class SEODeepLinkAction(val uri: Uri) : DeepLinkAction, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    class SEODeepLinkActionCreator : Parcelable.Creator<SEODeepLinkAction> {

        /**
         * Reads back the single Uri that writeToParcel wrote; the !! throws if that value was
         * null.
         */
        override fun createFromParcel(parcel: Parcel) =
            SEODeepLinkAction(parcel.readParcelable<Uri>(SEODeepLinkAction::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<SEODeepLinkAction?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SEODeepLinkAction> = SEODeepLinkActionCreator()
    }
}
