/*
 * Declares no fields or methods, and being final it cannot be subclassed.
 */
package com.pelratra.android.elvavo.results.details.common;

public final class ProviderListConstants {
}
