package com.pelratra.android.admin.features.server.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * [DeepLinkAction] for the linking mechanism i.e. when clicking on a feature link, this class is instantiated to
 * represent the action.
 * This class is [Parcelable].
 */
data class FeatureDeepLinkAction(val featureHash: String) : DeepLinkAction, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureDeepLinkAction> {
            // Reads back the one string writeToParcel writes; that write never passes null, so the
            // non-null assertion holds.
            override fun createFromParcel(`in`: Parcel) = FeatureDeepLinkAction(`in`.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FeatureDeepLinkAction>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only featureHash, so createFromParcel must read exactly one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(featureHash)
    }
}
