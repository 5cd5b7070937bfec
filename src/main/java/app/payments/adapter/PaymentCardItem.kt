/*
 * Represents one saved credit card as a list row. The display fields come in already prepared,
 * next to the full card object that is used for editing. The binding generator supplies the row
 * layout and the number 56. A click opens the card editor in edit mode for that card.
 */
package app.payments.adapter

import android.view.View
import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.AppResources
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity

class PaymentCardItem(
        val cardNumber: String,
        val nameOnCard: String,
        val primaryBadgeVisible: Boolean,
        val brandDrawableId: Int,
        val creditCard: AccountPaymentsCreditCard,
) : AdapterItem {

    /**
     * Because this is a getter rather than a stored property, each access builds a new generator.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(AppResources.LayoutIds.payment_methods_adapter_item, 56)
    }

    /**
     * ContextUtils resolves the view's context as a BaseActivity. The editor then receives the
     * whole card object rather than the display strings.
     */
    fun onClick(view: View) {
        AccountPaymentsAddEditCardActivity.launchEditMode(
                ContextUtils.castContextTo(view.context, BaseActivity::class.java),
                creditCard)
    }
}
