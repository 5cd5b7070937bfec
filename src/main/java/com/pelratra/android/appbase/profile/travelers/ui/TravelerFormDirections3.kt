/*
 * Builds navigation directions to the two traveler form destinations. Each factory method wraps
 * the traveler id in a private data class whose actionId selects the destination and whose
 * arguments carry that id. Because these are data classes, two directions with the same id compare
 * equal.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.navigation.NavDirections

public class TravelerFormDirections3 private constructor() {
    public companion object {
        public fun travelerForm(travelerId: String?): NavDirections = TravelerForm(travelerId)

        public fun travelerFormCompanion(travelerId: String?): NavDirections =
            TravelerFormCompanion(travelerId)
    }

    private data class TravelerForm(
        public val travelerId: String?,
    ) : NavDirections {
        public override val actionId: Int =
            com.pelratra.android.appbase.AppResources.ViewIds.travelerForm

        /**
         * A new Bundle is built on every read, with travelerId stored under the key "travelerId".
         * A null id is stored as a null value, so the key is still present.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("travelerId", this.travelerId)
                return result
            }
    }

    private data class TravelerFormCompanion(
        public val travelerId: String?,
    ) : NavDirections {
        public override val actionId: Int =
            com.pelratra.android.appbase.AppResources.ViewIds.travelerFormCompanion

        /**
         * This uses the same key as TravelerForm, so the receiving screen reads "travelerId" in
         * either case.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("travelerId", this.travelerId)
                return result
            }
    }
}
