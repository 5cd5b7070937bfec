/*
 * Converts a nullable Int to the StarRating whose value matches, falling back to ANY when nothing
 * matches or the Int is null.
 */
@file:JvmName("PriceAlertStarRatingUtils")

package com.pelratra.android.pricealerts.model

fun Int?.getStarRatingFromInt(): StarRating = StarRating.entries.find { it.value == this } ?: StarRating.ANY
