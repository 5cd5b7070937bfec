package com.pelratra.android.search.hotels.model.deals

import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.databinding.BannerPvLockedBinding

/**
 * Represents a locked private deals banner item, prompting users to sign in.
 *
 * @param signInAction Callback to be triggered when users click the sign-in action or the banner itself.
 */
class SignInBannerItem(
    private val signInAction: () -> Unit
) : AdapterItem {

    /**
     * One listener shared by the button and the whole banner, so both trigger the same sign-in
     * action.
     */
    private val clickAction = View.OnClickListener {
        signInAction()
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.banner_pv_locked, BR.model)

    override fun onBind(binding: ViewDataBinding?): Boolean {
        // Any other binding type falls back to the default onBind and wires no clicks.
        with(binding as? BannerPvLockedBinding ?: return super.onBind(binding)) {
            signInBtn.setOnClickListener(clickAction)
            bannerPVLocked.setOnClickListener(clickAction)
        }
        return true
    }
}
