/*
 * Declares an empty final class with no members or behavior.
 */
package com.pelratra.android.elvavo.results.details.common;

public final class ProviderListMarker {
}
