package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import androidx.arch.core.util.Function
import android.view.View

/**
 * Maps a visibility flag to View.VISIBLE or View.GONE.
 */
internal object VisibilityMapper : Function<Boolean, Int> {

    /**
     * A null flag throws NullPointerException. False maps to GONE, not INVISIBLE.
     */
    override fun apply(visible: Boolean?): Int {
        return if (visible!!) View.VISIBLE else View.GONE
    }
}
