/*
 * Fills one passkey row from its item model with the description, a formatted last-used line and a
 * revoke button. The revoke button's click passes the item's credential id to the callback given
 * in the constructor.
 */
package com.pelratra.android.profile.account.passkeys

import android.view.ViewGroup
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.LayoutViewHolder
import com.pelratra.android.databinding.PasskeysAdapterItemBinding
import com.pelratra.android.profile.account.DateFormatFactory
import java.time.ZoneId

class PasskeyViewHolder(
    parent: ViewGroup,
    private val onRevokePasskeyClicked: (credentialId: String) -> Unit,
) : LayoutViewHolder<PasskeysAdapterItemModel>(parent, R.layout.passkeys_adapter_item) {

    private val binding: PasskeysAdapterItemBinding = PasskeysAdapterItemBinding.bind(itemView)

    override fun bind(data: PasskeysAdapterItemModel) {
        bindView(data)
    }

    private fun bindView(model: PasskeysAdapterItemModel) {
        binding.run {
            tvDescription.text = model.description
            tvLastUsed.text = formattedLastTimeUsed(model)
            tvRevokeKey.setOnClickListener { onRevokePasskeyClicked(model.credentialId) }
        }
    }

    /**
     * Puts either the never-used string or the locally formatted date into the last-used template
     * string.
     */
    private fun formattedLastTimeUsed(model: PasskeysAdapterItemModel): CharSequence =
        itemView.context.getString(
            R.string.ACCOUNT_PASSKEY_LAST_USED,
            if (model.lastUsed == null) {
                itemView.context.getString(R.string.ACCOUNT_PASSKEY_LAST_USED_NEVER)
            } else {
                // Converts the stored instant to the device's default zone before formatting, so
                // the time shown is local.
                model.lastUsed.withZoneSameInstant(ZoneId.systemDefault()).let {
                    DateFormatFactory.createFormatter(itemView.context).format(it)
                }
            },
        )
}
