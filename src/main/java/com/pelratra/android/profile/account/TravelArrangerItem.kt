/*
 * Describes one travel arranger row for a generic adapter. It picks the bordered or borderless
 * layout, tells the layout which optional fields to show, and passes row and remove taps to the
 * callbacks given at construction.
 */
package com.pelratra.android.profile.account

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class TravelArrangerItem(
    val imageUrl: String? = null,
    val title: CharSequence = "",
    val role: CharSequence? = null,
    private val id: CharSequence? = null,
    val email: CharSequence? = null,
    val isRemoveActionVisible: Boolean = false,
    private val removeAction: () -> Unit = {},
    private val clickAction: () -> Unit = {},
    private val isBorderless: Boolean = false
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(
            if (isBorderless) {
                R.layout.account_account_pwc_travel_arranger_item_borderless
            } else {
                R.layout.account_account_pwc_travel_arranger_item_with_border
            },
            27
        )
    }

    // A field is shown only when it is non-null and non-empty, so an empty string hides it just as
    // null does.
    fun isIdVisible(): Boolean = id.isNullOrEmpty().not()

    fun isEmailVisible(): Boolean = email.isNullOrEmpty().not()

    fun isRoleVisible(): Boolean = role.isNullOrEmpty().not()

    val imagePlaceholder: Int = R.drawable.ic_brivelio_user

    fun idText(context: Context): CharSequence? {
        // An empty id still produces text here, but isIdVisible hides that row.
        return id?.let { context.getString(R.string.ACCOUNT_PWC_TRAVEL_ARRANGER_ID, id) }
    }

    // The default callbacks do nothing, so taps are ignored unless actions are supplied.
    fun onClick() {
        clickAction.invoke()
    }

    fun onRemoveClick() {
        removeAction.invoke()
    }
}
