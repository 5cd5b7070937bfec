/*
 * Turns hotel review scores and counts into display strings. Both formatters are created lazily on
 * first use, and a null nullable input gives an empty string.
 */
package com.pelratra.android.elvavo.results.list.hotel

import java.text.DecimalFormat
import java.text.NumberFormat

object HotelReviewFormatter {

    private const val SCORE_DIVIDER: Float = 10f

    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat(".#")
    }

    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getInstance()
    }

    /**
     * An Int score counts in tenths, so 87 becomes 8.7f and is shown as "8.7". The ".#" pattern
     * keeps at most one fraction digit.
     */
    @JvmStatic
    fun getFormattedReviewScore(reviewScore: Int): String =
        decimalFormat.format(reviewScore / SCORE_DIVIDER)

    @JvmStatic
    fun getFormattedReviewScore(reviewScore: Double?): String =
        reviewScore?.let { decimalFormat.format(it) }.orEmpty()

    @JvmStatic
    fun getFormattedReviewCount(reviewCount: Int?): String =
        reviewCount?.let { numberFormat.format(it) }.orEmpty()
}
