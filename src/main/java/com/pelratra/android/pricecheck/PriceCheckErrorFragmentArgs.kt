/*
 * Carries the optional title, description and flight search form context for the price check error
 * screen, and converts them to and from a Bundle for navigation and a SavedStateHandle for view
 * model state. All three arguments default to null, so a key missing from the source container
 * comes back as null and does not cause a failure. Every writer and reader here uses the same
 * three string keys, and PriceCheckFragmentDirections uses them too, so renaming a key means
 * renaming it in both places.
 */
package com.pelratra.android.pricecheck

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import java.io.Serializable

data class PriceCheckErrorFragmentArgs(
    val title: String? = null,
    val description: String? = null,
    val searchFormContext: FlightSearchFormContext? = null
) : NavArgs {
    /**
     * Writes title and description as strings, then checks the FlightSearchFormContext type at
     * runtime to choose the bundle write for the context. Parcelable comes first and Serializable
     * second. If the type is neither, the key is not written at all, and fromBundle then reads it
     * back as null.
     */
    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("description", this.description)
        if (Parcelable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
            result.putParcelable("searchFormContext", this.searchFormContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
            result.putSerializable("searchFormContext", this.searchFormContext as Serializable?)
        }
        return result
    }

    /**
     * Follows toBundle with the same keys and the same Parcelable-then-Serializable order, writing
     * into a new SavedStateHandle. A null context is still stored under its key.
     */
    @Suppress("CYCLOMATIC_COMPLEXITY_METHOD")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("description", this.description)
        if (Parcelable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
            result.set("searchFormContext", this.searchFormContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
            result.set("searchFormContext", this.searchFormContext as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceCheckErrorFragmentArgs {
            // The class loader is set before any read so that the app's FlightSearchFormContext
            // class can be resolved when the parcelled value is read.
            bundle.classLoader = PriceCheckErrorFragmentArgs::class.java.classLoader
            var title : String? = null
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
            }
            var description : String? = null
            if (bundle.containsKey("description")) {
                description = bundle.getString("description")
            }
            var searchFormContext : FlightSearchFormContext? = null
            if (bundle.containsKey("searchFormContext")) {
                // Unlike toBundle, a present key whose type is neither Parcelable nor Serializable
                // throws here and is not skipped. A key that exists with a null value gives a null
                // context.
                if (Parcelable::class.java.isAssignableFrom(FlightSearchFormContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
                    // The untyped get and cast throw ClassCastException if a value of another type
                    // was stored under this key.
                    searchFormContext =
                            bundle.get("searchFormContext") as FlightSearchFormContext?
                } else {
                    throw UnsupportedOperationException(FlightSearchFormContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return PriceCheckErrorFragmentArgs(title, description, searchFormContext)
        }

        /**
         * Reads the same keys as fromBundle and leaves any absent key null, with the same
         * exception for an unsupported context type.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PriceCheckErrorFragmentArgs {
            var title : String? = null
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle["title"]
            }
            var description : String? = null
            if (savedStateHandle.contains("description")) {
                description = savedStateHandle["description"]
            }
            var searchFormContext : FlightSearchFormContext? = null
            if (savedStateHandle.contains("searchFormContext")) {
                if (Parcelable::class.java.isAssignableFrom(FlightSearchFormContext::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightSearchFormContext::class.java)) {
                    searchFormContext =
                            savedStateHandle["searchFormContext"]
                } else {
                    throw UnsupportedOperationException(FlightSearchFormContext::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return PriceCheckErrorFragmentArgs(title, description, searchFormContext)
        }
    }
}
