/*
 * Envelope pairing a details type tag with that model's encoded JSON.
 */
package com.pelratra.android.pricealerts.ui.mapper

import kotlinx.serialization.Serializable

@Serializable
data class SerializedPriceAlertDetails(
    val type: String,
    val data: String
)
