package com.pelratra.android.core.map

/**
 * A marker icon made by a [MarkerIconFactory] of one map provider.
 */
interface BitmapDescriptor
