package com.pelratra.android.core.util

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lazy view id delegate that generates a view id on first read. The view id can also be set using
 * setValue, so it can also be copied from a different source.
 */
class ViewIdDelegate : ReadWriteProperty<Any?, Int> {
    private var viewId: Int = View.NO_ID

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // NO_ID doubles as "not generated yet", so setting View.NO_ID makes the next read generate
        // a fresh id.
        if (viewId == View.NO_ID) {
            viewId = View.generateViewId()
        }
        return viewId
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        viewId = value
    }
}
