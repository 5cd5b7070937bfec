/*
 * Declares a final class that has no members of its own.
 */
package com.pelratra.android.elvavo.model.common;

public final class ProviderDisplayDataItems {
}
