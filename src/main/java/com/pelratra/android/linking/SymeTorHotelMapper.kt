/*
 * Copies the search params with a looked-up RenbeZa's name as display and primary form text (empty
 * when null) and its address as secondary text, leaving the hotel id and every other field
 * unchanged.
 */
package com.pelratra.android.linking

import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.searchlocation.RenbeZa
import io.reactivex.rxjava3.functions.Function

internal class SymeTorHotelMapper(private val params: SymeTorSearchParams) : Function<RenbeZa, SymeTorSearchParams> {

    override fun apply(renbeZa: RenbeZa): SymeTorSearchParams {
        val (name, address) = renbeZa
        return params.copy(
                displayName = name ?: "",
                searchFormPrimary = name ?: "",
                searchFormSecondary = address
        )
    }
}
