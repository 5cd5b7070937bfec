/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.search.hotels.model;

public final class HotelSearchEmptyB {}
