package com.pelratra.android.core.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The data binding of [layoutId], inflated into this view group on first use.
 */
fun <B : ViewDataBinding> ViewGroup.viewBinding(@LayoutRes layoutId: Int): Lazy<B> = lazy(LazyThreadSafetyMode.NONE) {
    DataBindingUtil.inflate<B>(LayoutInflater.from(context), layoutId, this, true)
}

/**
 * A view model property of a [ViewModelBindable] view, starting at [initialValue]: setting it
 * binds the view to the new view model.
 */
fun <VM> viewModel(initialValue: VM): ReadWriteProperty<ViewModelBindable<VM>, VM> =
    object : ReadWriteProperty<ViewModelBindable<VM>, VM> {
        private var value: VM = initialValue

        override fun getValue(thisRef: ViewModelBindable<VM>, property: KProperty<*>): VM = value

        override fun setValue(thisRef: ViewModelBindable<VM>, property: KProperty<*>, value: VM) {
            this.value = value
            thisRef.bind(value)
        }
    }
