package com.pelratra.android.elvavo.results.details.common;

/**
 * This final class declares no fields, methods or constructors.
 */
public final class ProviderListSpacing {
}
