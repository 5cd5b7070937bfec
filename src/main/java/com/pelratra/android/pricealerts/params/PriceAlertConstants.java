/*
 * Empty final class for price alert constants; it declares no members.
 */
package com.pelratra.android.pricealerts.params;

public final class PriceAlertConstants {
}
