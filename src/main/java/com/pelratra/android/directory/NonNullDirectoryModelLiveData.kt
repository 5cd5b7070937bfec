/*
 * Makes LiveData's protected setters public. Their non-null DirectoryState parameter stops Kotlin
 * callers from posting null.
 */
package com.pelratra.android.directory

import com.pelratra.android.directory.model.DirectoryState

class NonNullDirectoryModelLiveData : DirectoryModelLiveData() {

    public override fun postValue(value: DirectoryState) {
        super.postValue(value)
    }

    public override fun setValue(value: DirectoryState) {
        super.setValue(value)
    }
}
