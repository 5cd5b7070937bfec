/*
 * Holds no members, and because it is final nothing can extend it.
 */
package com.pelratra.android.elvavo.results.details.common;

public final class ProviderListDividers {
}
