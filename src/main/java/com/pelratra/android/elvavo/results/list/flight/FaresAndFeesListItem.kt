/*
 * Builds one checkable list row for the fares-and-fees filter. It holds the row's label, checked
 * state and click listener, and it gives the adapter a binding generator for the row layout.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import org.koin.core.component.KoinComponent

class FaresAndFeesListItem private constructor(
    override val name: String,
    override val checked: Boolean,
    override val listener: View.OnClickListener,
    layout: Int
) : AdapterItem, CheckableFilterItem, KoinComponent {

    // 56 is the binding variable id the layout is bound with
    private val generator = AdapterItem.BindingGenerator(layout, 56)

    /**
     * Every public construction goes through here, so each row uses the revamp fares-and-fees
     * layout. Only the private constructor accepts another layout.
     */
    constructor(name: String, checked: Boolean, listener: View.OnClickListener) : this(
        name,
        checked,
        listener,
        R.layout.elvavo_payment_fee_listitem_fares_and_fees_revamp
    )

    /**
     * Returns the generator made when the item was constructed, so every access yields the same
     * instance.
     */
    override val bindingGenerator get() = generator
}
