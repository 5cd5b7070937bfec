package com.pelratra.android.pricealerts.model

/**
 * Marker interface
 *
 */
interface PriceAlertMarker
