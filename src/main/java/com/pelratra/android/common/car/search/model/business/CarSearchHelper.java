/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.pelratra.android.common.car.search.model.business;

public final class CarSearchHelper {
}
