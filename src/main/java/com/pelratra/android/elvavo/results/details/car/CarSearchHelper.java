/*
 * Declares a final class that defines no members or logic.
 */
package com.pelratra.android.elvavo.results.details.car;

public final class CarSearchHelper {
}
