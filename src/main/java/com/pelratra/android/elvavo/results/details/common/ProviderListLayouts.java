/*
 * Contains no members and, being final, allows no subclasses.
 */
package com.pelratra.android.elvavo.results.details.common;

public final class ProviderListLayouts {
}
