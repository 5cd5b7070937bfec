/*
 * Declares a final class with an empty body and no members.
 */
package com.pelratra.android.elvavo.results.details.car;

public final class CarProviderHelper {
}
