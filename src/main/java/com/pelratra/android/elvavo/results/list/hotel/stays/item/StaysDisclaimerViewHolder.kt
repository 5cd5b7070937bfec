/*
 * Binds a disclaimer banner. It builds the text from the model's resource and the brand name,
 * makes part of it clickable with a span that opens readMoreURL, and writes the result into the
 * model's LiveData. The binding is created once per holder; each bind sets the model, fills the
 * text, then flushes any pending bindings.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.databinding.BannerBindingBase as StaysDisclaimerBinding

internal class StaysDisclaimerViewHolder(itemView: View, private val buildConfigHelper: AppConfiguration, private val websiteLauncher: WebsiteLauncher) :
    ItemViewHolder<StaysDisclaimerModel>(itemView) {

    /**
     * DataBindingUtil.bind returns null when itemView was not inflated from a binding layout, and
     * the !! then throws when the holder is created.
     */
    private val binding: StaysDisclaimerBinding = androidx.databinding.DataBindingUtil.bind<StaysDisclaimerBinding>(itemView)!!

    override fun bind(data: StaysDisclaimerModel) {
        binding.setModel(data)
        val context = itemView.context
        val clickLinkSpan = WebsiteLinkSpan(data.readMoreURL, buildConfigHelper, websiteLauncher)
        // the model exposes the text read-only; the holder fills it in once the context is known
        (data.disclaimerText as MutableLiveData<CharSequence>).value =
            SpannableTextUtils.makeSpanTextClickable(
                context.getString(data.bannerSpannableResId, context.getString(AppResources.string.BRAND_NAME)),
                context,
                clickLinkSpan,
                AppResources.style.staysBannerReadMore
            )

        // Makes the layout re-read the model and apply it now, so a recycled row shows the new
        // text before it is drawn instead of a frame later.
        if (binding.hasPendingBindings()) {
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
