package com.pelratra.android.pricealerts.model

/**
 * Marker interface
 *
 */
internal interface PriceAlertMarker
