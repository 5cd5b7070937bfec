/*
 * Declares how a cross-sell network response is turned into one domain section, or null when it
 * cannot be shown.
 */
package com.pelratra.android.crosssell.domain

import crosssell.CrossSellSection
import crosssell.model.CrossSellResponse

interface CrossSellMapper {
    fun mapCrossSellResponseToDomainModel(response: CrossSellResponse): CrossSellSection?
}
