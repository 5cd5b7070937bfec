/*
 * Declares an empty class with no members.
 */
package com.pelratra.android.pricealerts

class PriceAlertConstants
