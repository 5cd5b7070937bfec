/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.pelratra.android.pricealerts.detail;

public final class PriceAlertDetailsHolder {

}
