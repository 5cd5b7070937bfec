/*
 * Represents search as either an account-deleted state or one of five search forms, each pairing
 * an optional validation error with a form context specific to its vertical. Because the hierarchy
 * is sealed, a when over SearchState can cover every case without an else branch. Each form fixes
 * its SearchVertical through the superclass constructor, so a form's vertical always matches its
 * type.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormContext
import com.pelratra.android.search.common.SearchVertical

sealed interface SearchState {
    /**
     * Holds only a flag for whether an account was deleted, defaulting to false.
     */
    data class AccountDeletedState(
        val deletedAccount: Boolean = false,
    ) : SearchState {
        /**
         * Labels itself Default rather than by its class name.
         */
        override fun toString(): String = "Default(deletedAccount=$deletedAccount)"
    }

    /**
     * Because searchVertical is a superclass constructor property, it is left out of each
     * subclass's data-class equals, hashCode and copy.
     */
    sealed class SearchFormState(val searchVertical: SearchVertical) : SearchState {
        abstract val validationError: String?

        data class StaysSearchFormState(
            override val validationError: String? = null,
            val formContext: StaysSearchFormContext = StaysSearchFormContext.None,
        ) : SearchFormState(searchVertical = SearchVertical.HOTELS) {
            // Each form defaults to no error and a None context, so an argument-free constructor
            // call gives an empty form.
            override fun toString(): String = "Stay(validationError=$validationError, formContext=$formContext)"
        }

        data class CarSearchFormState(
            override val validationError: String? = null,
            val formContext: CarSearchFormContext = CarSearchFormContext.None,
        ) : SearchFormState(searchVertical = SearchVertical.CARS) {
            override fun toString(): String = "Car(validationError=$validationError, formContext=$formContext)"
        }

        data class FlightSearchFormState(
            override val validationError: String? = null,
            val formContext: FlightSearchFormContext = FlightSearchFormContext.None,
        ) : SearchFormState(searchVertical = SearchVertical.FLIGHTS) {
            override fun toString(): String = "Flight(validationError=$validationError, formContext=$formContext)"
        }

        data class PackageSearchFormState(
            override val validationError: String? = null,
            val formContext: PackageSearchFormContext = PackageSearchFormContext.None,
        ) : SearchFormState(searchVertical = SearchVertical.PACKAGES) {
            override fun toString(): String = "Package(validationError=$validationError, formContext=$formContext)"
        }

        /**
         * Maps to GROUND_TRANSPORTATION, not a vertical named after the form.
         */
        data class SymeTorSearchFormState(
            override val validationError: String? = null,
            val formContext: SymeTorSearchFormContext = SymeTorSearchFormContext.None,
        ) : SearchFormState(searchVertical = SearchVertical.GROUND_TRANSPORTATION) {
            override fun toString(): String = "SymeTor(validationError=$validationError, formContext=$formContext)"
        }
    }
}
