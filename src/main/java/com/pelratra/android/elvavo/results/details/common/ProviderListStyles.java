package com.pelratra.android.elvavo.results.details.common;

/**
 * Nothing is declared here, and final forbids subclasses.
 */
public final class ProviderListStyles {
}
