/*
 * An empty class; no constructor parameters, members or behavior are declared.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

class PriceAlertPlaceholder
