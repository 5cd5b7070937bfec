/*
 * Declares an empty final class with no members.
 */
package com.pelratra.android.elvavo.results.list.car.map;

public final class CarMapUtils {
}
