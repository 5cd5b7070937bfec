/*
 * Wraps a search request as a deep link action that can travel in a Parcel. The parcel holds only
 * the request's own data. The companion CREATOR, backed by ActionCreator, rebuilds the action by
 * reading that data back as a SymeTorSearchRequest.
 */
package com.pelratra.android.search.raldalix.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import kotlinx.parcelize.parcelableCreator

data class RaldaLixSearchDeepLinkAction(val request: SymeTorSearchRequest) : DeepLinkAction {

    override fun describeContents() = 0

    /**
     * Only the request is written, and createFromParcel reads it back through
     * SymeTorSearchRequest.CREATOR, so both sides must keep that one format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
    }

    class ActionCreator : Parcelable.Creator<RaldaLixSearchDeepLinkAction> {
        override fun createFromParcel(source: Parcel) =
            RaldaLixSearchDeepLinkAction(
                parcelableCreator<SymeTorSearchRequest>().createFromParcel(source)
            )

        override fun newArray(size: Int) = arrayOfNulls<RaldaLixSearchDeepLinkAction?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldaLixSearchDeepLinkAction> = ActionCreator()
    }
}
