/*
 * Read-only LiveData of price update state, preset to a default PriceUpdateState.
 */
package com.pelratra.android.pricealerts

import androidx.lifecycle.LiveData
import com.pelratra.android.trips.network.job.PriceUpdateState

open class JobLiveData : LiveData<PriceUpdateState>(PriceUpdateState())
