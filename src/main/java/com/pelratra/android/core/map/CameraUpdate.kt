package com.pelratra.android.core.map

/**
 * A camera move made by a [CameraUpdateFactory], to give to [AppMap.moveCamera] or
 * [AppMap.animateCamera] of the same map provider.
 */
interface CameraUpdate
