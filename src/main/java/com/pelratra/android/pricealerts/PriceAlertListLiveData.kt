/*
 * Read-only LiveData of price alert lists, holding null until first set.
 */
package com.pelratra.android.pricealerts

import androidx.lifecycle.LiveData
import com.pelratra.android.pricealerts.model.PriceAlert

open class PriceAlertListLiveData : LiveData<List<PriceAlert>>()
