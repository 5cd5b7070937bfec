/*
 * Declares an empty final class with no members.
 */
package com.pelratra.android.trips.summaries.views;

public final class SummariesViewsPlaceholder {
}
