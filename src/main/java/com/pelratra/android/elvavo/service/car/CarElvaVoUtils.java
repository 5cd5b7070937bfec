/*
 * Declares a final class in this package with no members.
 */
package com.pelratra.android.elvavo.service.car;

public final class CarElvaVoUtils {
}
