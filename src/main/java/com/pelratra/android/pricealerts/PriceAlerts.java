/*
 * A final class with no members, holding no state or behaviour.
 */
package com.pelratra.android.pricealerts;

public final class PriceAlerts {
}
