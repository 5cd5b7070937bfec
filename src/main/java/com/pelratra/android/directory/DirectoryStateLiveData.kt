/*
 * LiveData of AirportState that starts with a builder-built default instead of null.
 */
package com.pelratra.android.directory

import androidx.lifecycle.LiveData
import com.pelratra.android.directory.model.AirportState

open class DirectoryStateLiveData : LiveData<AirportState>(AirportState.builder().build())
