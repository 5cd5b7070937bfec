package com.pelratra.android.core.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * The [MutableLiveData] that view models expose; it can start with a value.
 */
open class ViewModelLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
