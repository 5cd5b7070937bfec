/*
 * Makes LiveData's protected setters public. Their non-null AirportState parameter stops Kotlin
 * callers from posting null.
 */
package com.pelratra.android.directory

import com.pelratra.android.directory.model.AirportState

class NonNullDirectoryStateLiveData : DirectoryStateLiveData() {

    public override fun postValue(value: AirportState) {
        super.postValue(value)
    }

    public override fun setValue(value: AirportState) {
        super.setValue(value)
    }
}
