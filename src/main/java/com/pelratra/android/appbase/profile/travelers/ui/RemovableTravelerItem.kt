/*
 * Adapter row for a traveler, bound to travelers_pwc_removable_item through the BR.model variable.
 * It holds the text and image path to show, the visibility checks the binding can use, and
 * forwarders that pass row and remove taps to the lambdas the creator supplies.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class RemovableTravelerItem(
    val title: CharSequence,
    val description: CharSequence,
    val description2: CharSequence? = null,
    val imagePath: String? = null,
    private val clickAction: (View) -> Unit,
    private val removeAction: (View) -> Unit
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(R.layout.travelers_pwc_removable_item, BR.model)

    fun isDescription2Visible(): Boolean {
        // Both null and "" hide the second line.
        return !description2.isNullOrEmpty()
    }

    fun isImageVisible(): Boolean {
        return !imagePath.isNullOrEmpty()
    }

    fun onClicked(view: View) {
        clickAction(view)
    }

    fun onRemoveClicked(view: View) {
        removeAction(view)
    }
}
