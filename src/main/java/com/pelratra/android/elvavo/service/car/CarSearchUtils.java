/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelratra.android.elvavo.service.car;

public final class CarSearchUtils {
}
