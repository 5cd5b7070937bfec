/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.search.filters.model;

public final class FilterConstants {
}
