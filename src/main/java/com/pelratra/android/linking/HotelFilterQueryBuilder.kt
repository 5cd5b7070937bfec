package com.pelratra.android.linking

/**
 * Builds a semicolon-separated hotel filter string from an optional price limit and star level,
 * set through chainable setters. Example: price 300 and stars 4 give price=0-300;stars=4,5.
 */
class HotelFilterQueryBuilder {

    companion object {
        private const val HS_STARS_PARAM = "stars="
        private const val HS_PRICE_PARAM = "price="
        private const val FILTER_SEPARATOR = ";"
        private const val RANGE_SEPARATOR = "-"

        private const val FIVE_STARS = 5
        private const val FOUR_STARS = 4
        private const val THREE_STARS = 3
        private const val TWO_STARS = 2
    }

    private var hotelStars: Int? = null
    private var priceLimit: Int? = null

    fun setHotelStars(hotelStars: Int?): HotelFilterQueryBuilder {
        this.hotelStars = hotelStars
        return this
    }

    fun setPriceLimit(priceLimit: Int?): HotelFilterQueryBuilder {
        this.priceLimit = priceLimit
        return this
    }

    /**
     * Example: price=0-300;stars=4,5
     */
    fun transformToString(): String? {
        val stringBuilder = StringBuilder()
        priceLimit?.let {
            // The price always ranges from 0 and is followed by the separator, even when no stars
            // follow.
            stringBuilder.append(HS_PRICE_PARAM).append("0").append(RANGE_SEPARATOR).append(it.toString()).append(FILTER_SEPARATOR)
        }
        hotelStars?.let {
            // 0 means no star filter. Values other than 2 to 5 append stars= with nothing after
            // it.
            if (it != 0) {
                stringBuilder.append(HS_STARS_PARAM)
                when (hotelStars) {
                    TWO_STARS -> {
                        // Example: 2 gives stars=-0, and 3 gives stars=-0,2.
                        stringBuilder.append(RANGE_SEPARATOR).append("0")
                    }
                    THREE_STARS -> {
                        stringBuilder.append(RANGE_SEPARATOR).append("0,2")
                    }
                    FOUR_STARS -> {
                        stringBuilder.append("4,5")
                    }
                    FIVE_STARS -> {
                        stringBuilder.append("5")
                    }
                }
            }
        }
        // Returns null when nothing was written, for example when both values are null or only
        // stars is 0.
        return if (stringBuilder.isNotEmpty()) {
            stringBuilder.toString()
        } else null
    }
}
