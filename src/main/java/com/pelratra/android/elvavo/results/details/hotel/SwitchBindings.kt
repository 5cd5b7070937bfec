package com.pelratra.android.elvavo.results.details.hotel

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

internal object SwitchBindings {
    @JvmStatic
    fun setUserCheckedChangeListener(view: SwitchCompat, isChecked: Boolean, listener: CompoundButton.OnCheckedChangeListener?) {
        // Detach the listener first so setting the state programmatically does not notify it
        view.setOnCheckedChangeListener(null)
        view.isChecked = isChecked
        // A null listener leaves the switch with none, because the old one was already removed.
        listener?.let {
            view.setOnCheckedChangeListener(it)
        }
    }
}
