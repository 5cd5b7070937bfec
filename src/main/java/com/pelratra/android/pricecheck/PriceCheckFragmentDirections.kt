/*
 * Builds the navigation action from the price check screen to its error screen, pairing the action
 * id with a Bundle that holds the optional title, description and search form context.
 */
package com.pelratra.android.pricecheck

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import java.io.Serializable

class PriceCheckFragmentDirections private constructor() {
    companion object {
        /**
         * All three parameters default to null. The returned object is the private data class, so
         * callers only see NavDirections.
         */
        fun actionToPriceCheckErrorFragment(
            title: String? = null,
            description: String? = null,
            searchFormContext: FlightSearchFormContext? = null
        ): NavDirections = ActionToPriceCheckErrorFragment(title, description, searchFormContext)
    }

    private data class ActionToPriceCheckErrorFragment(
        val title: String? = null,
        val description: String? = null,
        val searchFormContext: FlightSearchFormContext? = null
    ) : NavDirections {
        /**
         * The Bundle keys below match the keys PriceCheckErrorFragmentArgs reads.
         */
        override val actionId: Int = R.id.action_to_priceCheckErrorFragment

        /**
         * A new Bundle is built on every access. It uses the same Parcelable-first,
         * Serializable-second choice as PriceCheckErrorFragmentArgs.toBundle and leaves out the
         * context key when the type is neither.
         */
        @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("description", this.description)
                if (Parcelable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
                    result.putParcelable("searchFormContext",
                            this.searchFormContext as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
                    result.putSerializable("searchFormContext",
                            this.searchFormContext as Serializable?)
                }
                return result
            }
    }
}
