package app.syrivia

import com.google.gson.annotations.SerializedName

/**
 * A search form together with its options, as the hotel, car and flight *_SEARCH_PARAMETERS link
 * types send them.
 */
data class SearchFormWithOptions(
    @SerializedName("searchForm")
    val searchForm: LinkActionParameters? = null,
    @SerializedName("options")
    val options: SearchOptions? = null,
) : LinkActionParameters
