package com.pelratra.android.core.toolkit.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The same LiveData as a MutableLiveData, for LiveData that are mutable underneath (such as the
 * MediatorLiveData that map() returns), so that values can also be set on them directly.
 */
fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = this as MutableLiveData<T>
