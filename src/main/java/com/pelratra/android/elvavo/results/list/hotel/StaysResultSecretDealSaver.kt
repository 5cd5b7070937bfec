package com.pelratra.android.elvavo.results.list.hotel

import search.results2.SearchResultItem

/**
 * The parameter type is any SearchResultItem. The signature does not narrow it to secret-deal
 * results.
 */
interface StaysResultSecretDealSaver {

    /**
     *  Saves a search result with a secret deal.
     */
    fun saveStaysResultWithSecretDeal(staysResult: SearchResultItem)
}
