/*
 * Marker type shared by hotel result entries; it declares no members.
 */
package com.pelratra.android.search.hotels.model

interface HotelResultItem
