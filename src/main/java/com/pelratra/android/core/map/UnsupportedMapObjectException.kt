package com.pelratra.android.core.map

/**
 * Thrown when a map object made by another map provider is given to a map.
 */
class UnsupportedMapObjectException : IllegalArgumentException("The map object belongs to another map provider")
