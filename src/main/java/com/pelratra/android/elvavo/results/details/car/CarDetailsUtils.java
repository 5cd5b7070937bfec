/*
 * Declares a final class that has no members and no behaviour.
 */
package com.pelratra.android.elvavo.results.details.car;

public final class CarDetailsUtils {
}
