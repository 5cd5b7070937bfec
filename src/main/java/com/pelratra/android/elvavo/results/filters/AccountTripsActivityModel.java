/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.pelratra.android.elvavo.results.filters;

public final class AccountTripsActivityModel {
}
