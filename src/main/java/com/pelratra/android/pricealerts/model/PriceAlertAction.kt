/*
 * Enumerates the six operations that can be applied to a price alert.
 */
package com.pelratra.android.pricealerts.model

enum class PriceAlertAction { ADD, EDIT, DELETE, PAUSE, UNPAUSE, FETCH }
