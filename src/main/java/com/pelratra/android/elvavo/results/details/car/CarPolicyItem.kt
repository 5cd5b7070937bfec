/*
 * Adapter row for one car policy, bound as viewModel to the policy item layout. Its quality string
 * is mapped through CarQuality to an icon resource and a color resource.
 */
package com.pelratra.android.elvavo.results.details.car

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.model.car.CarQuality

class CarPolicyItem (val policyName: String?, val quality: String?) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            R.layout.elvavo_car_details_provider_policy_item,
            BR.viewModel
        )

    val policyIcon: Int = CarQuality.Companion.fromQuality(quality).icon
    /**
     * Both properties are computed once, at construction, each with its own fromQuality lookup.
     */
    val policyColor: Int = CarQuality.Companion.fromQuality(quality).color

    @ColorInt
    fun getPolicyTextColor(context: Context): Int {
        // Resolves the stored color resource id to an actual color int for the given context's
        // theme.
        return ContextCompat.getColor(context, policyColor)
    }
}
