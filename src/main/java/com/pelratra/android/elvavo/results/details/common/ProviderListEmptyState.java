/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.pelratra.android.elvavo.results.details.common;

public final class ProviderListEmptyState {
}
